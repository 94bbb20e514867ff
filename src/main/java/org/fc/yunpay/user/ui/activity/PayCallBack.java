/*
 * Methods marked @JavascriptInterface can be called from page JavaScript once an instance is added
 * to a WebView; payFailed responds with a toast.
 */
package org.fc.yunpay.user.ui.activity;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.hjq.toast.ToastUtils;

public class PayCallBack {

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void paySuccess() {

    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void payFailed() {

        ToastUtils.show("payFailed()");

    }
}
