package org.fc.yunpay.user.ui.activity

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import org.fc.yunpay.user.R

/**
 * The web cashier of a recharge payment. The page address comes in the "parameter_webview_url"
 * extra (web_cash_address of trade/pbpay.do); the page reports back through PayCallBack
 * ("android" in JavaScript).
 */
class PayWebActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_web
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        setTitleText(R.string.si_pay_web_title)
        setLeftImageOnclick {
            finish()
        }
        webView = findViewById<WebView>(R.id.wv_pay)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links of the cashier stay inside this view.
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(PayCallBack(), "android")
    }

    override fun loadData() {
        val url = intent.getStringExtra("parameter_webview_url")
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }

    override fun onNoShakeClick(v: View) {
    }

    /** Back steps back inside the cashier before it leaves the screen. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        webView.removeJavascriptInterface("android")
        webView.destroy()
        super.onDestroy()
    }
}
