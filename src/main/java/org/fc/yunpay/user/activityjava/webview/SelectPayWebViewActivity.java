/*
 * Hosts a payment web page in a WebView and bridges it to native features. The launch intent
 * supplies a URL, title, type and bank card id. initView loads the bundled certificates,
 * configures the WebView with a JavaScript bridge and clients, adds session query parameters and
 * loads the page. Page scripts then call PayCallBack to finish, save images, share, copy text,
 * open maps or launch other apps. File inputs are answered through a gallery or camera flow that
 * stores the WebView's pending callback in a field until a result arrives. The toolbar back icon
 * posts a bank card request and closes once it returns.
 */
package org.fc.yunpay.user.activityjava.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.android.tu.loadingdialog.LoadingDailog;
import com.basiclib.utils.SWLog;
import com.basiclib.utils.XcUrlParse;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.activityjava.bank.BankListActivity;
import org.fc.yunpay.user.beans.WebShareWeiXinBean;
import org.fc.yunpay.user.beans.WebViewSaveBeans;
import org.fc.yunpay.user.beans.WebViewSaveRechargeBeans;
import org.fc.yunpay.user.beans.bank.TradePbsxyubcBeans;
import org.fc.yunpay.user.beans.map.H5MapBeans;
import org.fc.yunpay.user.beans.map.H5MapTaoBaoBeans;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.TradePbuwdaResp;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.threePart.umeng.ShareUtils;
import org.fc.yunpay.user.ui.activity.NavigationActivity;
import org.fc.yunpay.user.ui.activity.VipActivity;
import org.fc.yunpay.user.ui.view.SelectUserIconDialog;
import org.fc.yunpay.user.utils.DonwloadSaveImg;
import org.fc.yunpay.user.utils.EncryptionUtils;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JumpToTianMaoUtils;
import org.fc.yunpay.user.utils.ShareFromAcivityUtil;
import org.fc.yunpay.user.utils.ToastUtilsjava;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides the initView, getLayoutResId, createPresenter and Destroy hooks of BaseActivityJava;
 * createPresenter returns null, so no presenter backs this screen.
 */
public class SelectPayWebViewActivity extends BaseActivityJava {
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Single-Uri file chooser callback stored by the openFileChooser overloads; it must be
     * answered once and then cleared, which onActivityResult and onResume both do.
     */
    private ValueCallback<Uri> mUploadMessage;
    WebSettings setting;
    /**
     * Holds the intent URL until initView replaces it with the result of addParams; myWebViewClick
     * reads it once, when it is constructed, as its first referer.
     */
    String url = "";
    String title = "";
    /**
     * Compared with "0" in initView, where "0" hides the navigation bar whatever the title is.
     */
    String type = "";
    /**
     * Sent by getAddBankPbsxybcq and folded into the request signature by getSign.
     */
    String bankId = "";//银行卡id
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_nav)
    LinearLayout rlNav;
    /**
     * Created once in initView; showProgressDialog and dismissProgressDialog check for null, so
     * calls made before initView do nothing.
     */
    private LoadingDailog mDialog = null;
    /**
     * Puts the four values under the same extra keys that initView reads back, so a key renamed
     * here must be renamed there too. FLAG_ACTIVITY_NEW_TASK lets a context that is not an
     * Activity start this screen.
     */
    public static void startActivity(Context mContext, String mTitle, String mUrl, String mType, String bankId) {
        Intent intent = new Intent(mContext, SelectPayWebViewActivity.class);
        intent.putExtra("parameter_webview_url_title", mTitle);
        intent.putExtra("parameter_webview_url", mUrl);
        intent.putExtra("parameter_webview_url_type", mType);
        intent.putExtra("PARAMETER_WEBVIEW_TYPE_TWO", bankId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public class PayCallBack {
        /**
         * 充值成功
         */
        @JavascriptInterface
        public void paySuccess() {
            // paySuccess and payFailed both just close the page, so the web side alone decides how
            // the outcome is shown.
            finish();
        }

        /**
         * 充值失败
         */
        @JavascriptInterface
        public void payFailed() {
            finish();
        }

        /**
         * 保存图片
         *
         * @param jsonStr
         */
        @JavascriptInterface
        public void SavePic(String jsonStr) {
            // The JSON is parsed before the permission request, and the parsed bean is handed to
            // the save dialog once access is granted.
            WebViewSaveBeans mData = new Gson().fromJson(jsonStr, WebViewSaveBeans.class);
             AndPermission.with(SelectPayWebViewActivity.this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    // getOuterActivity is used because inside the anonymous Action, this refers to
                    // the Action and not to the activity. The result callback passed here is
                    // empty.
                    NewsDialogFragmentHelper.showIsH5SaveDialog(getOuterActivity().getSupportFragmentManager(), result -> {

                    }, true, mData);
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    ToastUtils.show(getOuterActivity().getString(R.string.permissions_no));
                }
            }).start();
        }

        @JavascriptInterface
        public void getSaveScreenshot() {
            // Delegates to getSaveScreenshotW, which asks for storage access before taking the
            // snapshot.
            getSaveScreenshotW();
        }

        /**
         * 地图
         *
         * @param jsonData
         */
        @JavascriptInterface
        public void getShowMap(String jsonData) {
            getShowMapP(jsonData);
        }

        @JavascriptInterface
        public void openTaoBao(String jsonData) {
            openTaoBaoApp(jsonData);
        }

        @JavascriptInterface
        public void copyTextToPasteboard(String jsonData) {
            copyTextToPasteboardApp(jsonData);
        }

        @JavascriptInterface
        public void TopupSharePic(String jsonData) {
            TopupSharePicApp(jsonData);
        }

        @JavascriptInterface
        public void justSavePhotoToLib(String url) {
            SWLog.e(url);
            DonwloadSaveImg.donwloadImg(SelectPayWebViewActivity.this, url);
        }

        @JavascriptInterface
        public void openWeiXin() {
            try {
                // Builds an explicit launcher intent for a fixed external package. If that package
                // is not installed, startActivity throws ActivityNotFoundException, and the catch
                // block turns this into a toast.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast(SelectPayWebViewActivity.this,
                        "检查到您手机没有安装微信，请安装后使用该功能");
            }
        }

        @JavascriptInterface
        public void shareWeiXin(String jsonData) {
            // Parses the page's share data and hands the resulting bean straight to ShareUtils.
            WebShareWeiXinBean mWebShareWeiXinBean = new Gson().fromJson(jsonData, WebShareWeiXinBean.class);
            ShareUtils.H5shareRigisterLinkToWechat(SelectPayWebViewActivity.this, mWebShareWeiXinBean);
        }


        @JavascriptInterface
        public void payMemberSuccess() {
            // Opens the membership screen, then finishes so that pressing back does not return to
            // the finished payment page.
            IntentUtils.gotoActivity(SelectPayWebViewActivity.this, VipActivity.class);
            finish();

        }

        @JavascriptInterface
        public void payBankCardSuccess() {
            // Same pattern as payMemberSuccess, but the next screen is the bank card list.
            IntentUtils.gotoActivity(SelectPayWebViewActivity.this, BankListActivity.class);
            finish();
        }

        private SelectPayWebViewActivity getOuterActivity() {
            return SelectPayWebViewActivity.this;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void mWebViewSettting() {
        // The bridge and both clients are installed here, and initView runs this before loadUrl,
        // so the very first page already sees window.android. The name "android" must match what
        // the page's scripts call.
        mWebView.addJavascriptInterface(new PayCallBack(), "android");
        mWebView.setWebViewClient(new myWebViewClick());
        mWebView.setWebChromeClient(new MyWebChromeClient());
          // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
          if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        setJS();
    }

    @Override
    protected void initView() {
        super.initView();
        // The guard keeps an existing dialog if initView runs again, instead of building a second
        // one.
        if (mDialog == null) {
            mDialog = new LoadingDailog.Builder(this)
                    .setMessage(getString(R.string.share_text_10))
                    .create();
        }
        url = getIntent().getStringExtra("parameter_webview_url");
        title = getIntent().getStringExtra("parameter_webview_url_title");
        type = getIntent().getStringExtra("parameter_webview_url_type");
        bankId = getIntent().getStringExtra("PARAMETER_WEBVIEW_TYPE_TWO");
        // The navigation bar shows only when the title is non-empty and type is not "0". For
        // example, title "Pay" with type "0" still hides it.
        if (title == null || TextUtils.isEmpty(title) || type.equals("0")) {
            rlNav.setVisibility(View.GONE);
        } else {
            rlNav.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        }
         // The order inside matters. Certificates are loaded first so that onReceivedSslError can
         // compare against them. The WebView is configured next, which also builds myWebViewClick
         // from the still-unmodified url. Only then are the parameters added and the page loaded.
         runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadSSLCertificates();
                mWebViewSettting();
                SWLog.e("URL===1" + url);
                // The field is overwritten with the parameterised URL, but the referer held by
                // myWebViewClick keeps the value the field had before this line.
                url = addParams(url);
                mWebView.loadUrl(url);
            }
        });
    }

    /**
     * Camera permission is required before either source, the gallery or the camera, can be
     * chosen. On denial only a toast appears here; the pending upload callback stays stored until
     * onResume or onActivityResult answers it.
     */
    private void openImageChooserActivity() {
        AndPermission.with(this).runtime().permission("android.permission.CAMERA").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                showSelectUserIcon();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.show(getString(R.string.permissions_no));
            }
        }).start();
    }

    /**
     * 选择图片来源（相册或相机）
     */
    private void showSelectUserIcon() {
        SelectUserIconDialog dialog = new SelectUserIconDialog(SelectPayWebViewActivity.this);
        dialog.setListener(new SelectUserIconDialog.HeaderClickedListener() {
            @Override
            public void onGallery() {
                // The dialog is dismissed before the next activity starts in both branches, so it
                // is not left on screen when the user comes back.
                dialog.dismiss();
                toGallery();
            }

            @Override
            public void onCamera() {
                dialog.dismiss();
                toCamera();
            }
        });
        dialog.show();
    }

    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result; the
     * two must stay distinct.
     */
    private int HEADER_START_PICK = 1011;
    private int HEADER_CAMERA = 1012;

    /**
     * 去打开相册
     */
    private void toGallery() {
        // ACTION_PICK over external images returns the chosen item's content Uri in the result
        // intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, HEADER_START_PICK);
    }

    /**
     * 去打开相机
     */
    private void toCamera() {
        // With no EXTRA_OUTPUT set, the camera returns only a small thumbnail Bitmap, under the
        // extra key "data", which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, HEADER_CAMERA);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent mEvent) {
        // Back first walks the WebView history, and the activity finishes only at the first page.
        // Both branches return true, so the key is consumed; any other key returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//------>>>拦截回退事件
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }

    @RequiresApi(api = 16)
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setJS() {
        // Every setting is applied before initView calls loadUrl.
        setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setMediaPlaybackRequiresUserGesture(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // Replaces the whole default user agent with this fixed token, so the server sees only
        // this value.
        setting.setUserAgentString("bunionandroid");
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; the constant
            // exists only from API 21.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setDisplayZoomControls(false);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setAllowContentAccess(true);
        setting.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAllowFileAccess(true);
        // Pages loaded from file URLs still cannot read other file URLs or reach other origins,
        // even though general file access is allowed by the previous line.
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick, or one with no result intent, leaves uri null. That null is still
        // delivered, because the WebView reads a null answer as a cancel. The legacy single-Uri
        // callback takes priority over the array callback.
        if (requestCode == HEADER_START_PICK) {
            Uri uri = null;
            if (intent != null && resultCode == RESULT_OK) {
                uri = intent.getData();
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            } else {
                onActivityResultAboveL(resultCode, intent);
            }
        } else if (requestCode == HEADER_CAMERA && resultCode == RESULT_OK) {
            Bundle extras = intent.getExtras();
            Bitmap mBitmap = (Bitmap) extras.get("data");
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, null, null));
            Uri[] uris = new Uri[]{Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, null, null))};
            // Only one of the two callbacks is answered, the single-Uri one first, and each is
            // cleared right after use.
            if (this.mUploadMessage != null) {
                this.mUploadMessage.onReceiveValue(uri);
                this.mUploadMessage = null;
            } else if (this.uploadMessageAboveL != null) {
                this.uploadMessageAboveL.onReceiveValue(uris);
                this.uploadMessageAboveL = null;
            }
        }
    }

    /**
     * Array-form chooser callback stored by onShowFileChooser and answered by onActivityResult or
     * onResume.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private void onActivityResultAboveL(int resultCode, Intent intent) {
        if (this.uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        this.uploadMessageAboveL.onReceiveValue(results);
        this.uploadMessageAboveL = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume and clears what it answers, so only a callback
        // still pending, such as one from a cancelled camera, is reset with null here.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null); // 值传空，就不会再接着打开文件夹，达到复位阻塞状态，以便重新开启一个新的打开文件夹的事件。
            mUploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null); // 同上
            uploadMessageAboveL = null;
        }
    }

    @Override
    protected BasePresenterjava createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_web_view;
    }

    /**
     * Routes navigations: app-specific schemes go to external apps, two hosts are reloaded with a
     * manual Referer header, and every other URL stays in this WebView.
     */
    private class myWebViewClick extends WebViewClient {
        /**
         * Captured at construction from the outer url field. That happens before addParams runs,
         * so it starts as the URL without the added parameters, and it is moved forward after each
         * Referer-bearing load.
         */
        String referer = url;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
             // Shown on every page start; MyWebChromeClient hides it when progress reaches 100.
             showProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
             super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Accepts the connection only if the server certificate matches one loaded by
            // loadSSLCertificates. The first filter is equal toString text. After that, the
            // saveState bundles are compared key by key over the local bundle's keys: byte arrays
            // by content through Arrays.equals, other values by equals, and a null server value
            // counts as a match. With no match, or with an empty certificate list, the load is
            // cancelled.
            final SslCertificate serverCertificate = error.getCertificate();
            Bundle serverBundle = SslCertificate.saveState(serverCertificate);
            for (SslCertificate certificate : certificates) {
                if (!TextUtils.equals(serverCertificate.toString(), certificate.toString())) {
                    continue;
                }
                // 逐项比较本地证书与服务器证书的内容
                Bundle localBundle = SslCertificate.saveState(certificate);
                boolean same = true;
                for (String key : localBundle.keySet()) {
                    Object value1 = serverBundle.get(key);
                    Object value2 = localBundle.get(key);
                    boolean equal = value1 instanceof byte[] && value2 instanceof byte[]
                            ? Arrays.equals((byte[]) value1, (byte[]) value2)
                            : value1 == null || value1.equals(value2);
                    if (!equal) {
                        same = false;
                        break;
                    }
                }
                if (same) {
                    handler.proceed();
                    return;
                }
            }
            handler.cancel();
            SWLog.e("SSL Error " + error.getPrimaryError());
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Logs the request headers, method, path and status code; the WebResourceRequest
            // overload used here exists only from API 21.
            Log.e("dyy", " onReceivedHttpError ---->  " + request.getRequestHeaders().toString() + "====" + request.getMethod() + "===" + request.getUrl().getPath() + "==" + errorResponse.getStatusCode());
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // No interception is done here; every resource request falls through to the default
            // handling.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            SWLog.e("URL===2" + url);
            try {
                if (url.startsWith("pinbridge://request") || url.startsWith("weixin://wap/pay")
                        || url.startsWith("alipays://platformapi/startApp") || url.startsWith("mqqwpa://im/chat") || url.startsWith("tbopen://") || url.startsWith("taobao://") || url.startsWith("openapp.jdmobile://") || url.startsWith("pinduoduo://") || url.startsWith("tmall://") || url.startsWith("weixin://") || url.startsWith("wechat://")) {//判断是否以这些头的链接，如果是这些头的就跳转去对应的app
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // These two hosts are reloaded with a Referer header set to the previous referer, and
            // then that URL becomes the referer for the next match.
            if (url.contains("https://wx.tenpay.com") || url.contains("http://wpa.qq.com/msgrd")) {

                Map<String, String> extraHeaders = new HashMap<>();// 设置手动加Referer
                extraHeaders.put("Referer", referer);
                view.loadUrl(url, extraHeaders);
                referer = url;
                return true;
            }
            // Loading the URL in this same view and returning true keeps every other navigation
            // inside the activity.
            view.loadUrl(url);
            return true;
        }

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any progress below 100 re-shows the loading dialog, and exactly 100 hides it, so the
            // dialog follows each page load.
            if (newProgress == 100) {
                dismissProgressDialog();
            } else {
                showProgressDialog();
            }
        }

        /**
         * @param uploadMsg 上传图片的回调接口
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            SelectPayWebViewActivity.this.openImageChooserActivity();
        }

        /**
         * @param uploadMsg
         * @param acceptType
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            SelectPayWebViewActivity.this.openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            SelectPayWebViewActivity.this.openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    }

    @OnClick(R.id.iv_back)
    public void onFinishClicked() {
        getAddBankPbsxybcq();
    }


    @Override
    protected void Destroy() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Adds versionflag, the user token as Authorization, the UI language and the platform as query
     * parameters via XcUrlParse, and returns the rebuilt full URL.
     */
    private String addParams(String url) {
        XcUrlParse xcUrlParse = new XcUrlParse(url);
        xcUrlParse.putParamter("versionflag", "00");
        xcUrlParse.putParamter("Authorization", UserInfoObject.INSTANCE.getUserToken());
        xcUrlParse.putParamter("UI-Language", YbConstants.INSTANCE.getNET_LAN());
        xcUrlParse.putParamter("Plat", YbConstants.INSTANCE.getNET_PLAT());
        return xcUrlParse.toFullUrl();
    }

    /**
     * Filled by loadSSLCertificates and read by onReceivedSslError; it holds only the certificates
     * that parsed as X.509.
     */
    private ArrayList<SslCertificate> certificates = new ArrayList();
    private static final int[] CERTIFICATES = new int[]{R.raw.bunionshop, R.raw.bunionshoptwo};

    /**
     * Each resource has its own try, so a file that cannot be parsed is logged and skipped while
     * the rest still load, and finally closes both streams for each one. The outer catch covers
     * only a failure of CertificateFactory.getInstance, which leaves the list empty.
     */
    private void loadSSLCertificates() {
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            int[] resIds = CERTIFICATES;
            int count = resIds.length;

            for (int index = 0; index < count; ++index) {
                int resId = resIds[index];
                InputStream caInput = this.getResources().openRawResource(resId);
                BufferedInputStream bis = new BufferedInputStream(caInput);

                try {
                    Certificate cert = certFactory.generateCertificate(bis);
                    if (cert instanceof X509Certificate) {
                        X509Certificate x509cert = (X509Certificate) cert;
                        SslCertificate sslCert = new SslCertificate(x509cert);
                        this.certificates.add(sslCert);
                    } else {
                        SWLog.e("Wrong Certificate format: " + resId);
                    }
                } catch (CertificateException e) {
                    SWLog.e("Cannot read certificate: " + resId);
                } finally {
                    try {
                        bis.close();
                        caInput.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }

                }
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存截屏
     */
    private void getSaveScreenshotW() {
        // The snapshot is posted to the UI thread because the bridge call that reaches this method
        // arrives on a WebView background thread, and views must be drawn on the UI thread.
        AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").onGranted(permissions -> runOnUiThread(this::getSnapshot)).onDenied(permissions -> ToastUtils.show(getString(R.string.permissions_no))).start();
    }

    private void getSnapshot() {
        Bitmap bt = null;
        bt = captureWebViewLollipop(mWebView);
        // The file name is "invite" plus the MD5 of the current time in milliseconds, so saves
        // made in different milliseconds get different names.
        boolean bRet = ShareFromAcivityUtil.saveImageToGallery(this, "invite" + EncryptionUtils.md5(System.currentTimeMillis() + ""), bt);
        if (bRet == true) {
            ToastUtils.show(R.string.Save_Successful);
        } else {
            ToastUtils.show(R.string.failed);
        }
    }

    private Bitmap captureWebViewLollipop(WebView webView) {
        // Measures the view with no size limits, then lays it out at that measured size before
        // drawing it into a bitmap of the same size.
        webView.measure(View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();

        // ARGB_4444 uses two bytes per pixel, so a 1080×5000 capture takes 1080×5000×2 =
        // 10,800,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(),
                webView.getMeasuredHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        int iHeight = bitmap.getHeight();
        canvas.drawBitmap(bitmap, 0, iHeight, paint);

        webView.draw(canvas);

        return bitmap;
    }

    private void getShowMapP(String jsonData) {
        H5MapBeans mData = new Gson().fromJson(jsonData, H5MapBeans.class);
        // NavigationActivity opens only when latitude, longitude, address and title are all
        // non-null and non-empty. For example, an empty latitude shows toast_text_4, the same
        // toast used for a null bean.
        if (mData != null) {
            if (mData.getLatitude() != null && mData.getLongitude() != null && mData.getFcAddress() != null && mData.getFcTitle() != null) {
                if (!mData.getLatitude().equals("") && !mData.getLongitude().equals("") && !mData.getFcAddress().equals("") && !mData.getFcTitle().equals("")) {
                    Intent intent = new Intent(this, NavigationActivity.class);
                    // The extra keys lat, lnt, address and shopName must match what
                    // NavigationActivity reads.
                    intent.putExtra("lat", mData.getLatitude());
                    intent.putExtra("lnt", mData.getLongitude());
                    intent.putExtra("address", mData.getFcAddress());
                    intent.putExtra("shopName", mData.getFcTitle());
                    startActivity(intent);
                } else {
                    ToastUtils.show(R.string.toast_text_4);
                }
            } else {
                ToastUtils.show(R.string.toast_text_4);
            }
        } else {
            ToastUtils.show(R.string.toast_text_4);
        }
    }

    private void openTaoBaoApp(String data) {
        // The page's openURL is appended as-is as the h5Url value of the tbopen link.
        String taoBaoData = new Gson().fromJson(data, H5MapTaoBaoBeans.class).getOpenURL();
        String url = "tbopen://m.taobao.com/tbopen/index.html?h5Url=" + taoBaoData;
        if (JumpToTianMaoUtils.isExist("com.taobao.taobao")) {
            try {
                // This sleep blocks the thread that made the bridge call for one second before the
                // toast and the launch.
                Thread.sleep(1000);
                Toast.makeText(getApplicationContext(), "即将跳转淘宝界面", Toast.LENGTH_SHORT).show();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            JumpToTianMaoUtils.toTaoBao(getApplicationContext(), url);
        } else {
            Toast.makeText(getApplicationContext(), "请先安装淘宝", Toast.LENGTH_SHORT).show();
        }
    }

    private void copyTextToPasteboardApp(String jsonData) {
        H5MapTaoBaoBeans mData = new Gson().fromJson(jsonData, H5MapTaoBaoBeans.class);

        // The copied text comes from the bean's text field, parsed with the same bean class as
        // openTaoBaoApp.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(mData.getText());
        ToastUtilsjava.showSuccessfulBlackToast(getString(R.string.share_poster_text_9));
    }

    private void TopupSharePicApp(String data) {
        // Same permission-then-dialog flow as SavePic, but with the recharge bean and the recharge
        // save dialog.
        WebViewSaveRechargeBeans mData = new Gson().fromJson(data, WebViewSaveRechargeBeans.class);

        AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                NewsDialogFragmentHelper.showIsH5SaveRechargeDialog(getSupportFragmentManager(), result -> {

                }, true, mData);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.show(getString(R.string.permissions_no));
            }
        }).start();
    }

    /**
     * 提交银行卡请求后关闭页面
     */
    private void getAddBankPbsxybcq() {
        // The activity finishes in both onResponse and onFailure, so the page closes whatever the
        // HTTP status or response body is. Objects.requireNonNull throws if ConvertToBody returns
        // null.
        showProgressDialog();
        TradePbsxyubcBeans mTradePbsxyubcBeans = new TradePbsxyubcBeans();
        mTradePbsxyubcBeans.setBindCardId(bankId);
        mTradePbsxyubcBeans.setSign(getSign(bankId));
        RetrofitClient.getPayApi().tradePbsxyubcq(Objects.requireNonNull(ConvertToBody.convertToBody(mTradePbsxyubcBeans))).enqueue(new Callback<TradePbuwdaResp>() {
            @Override
            public void onResponse(Call<TradePbuwdaResp> call, Response<TradePbuwdaResp> response) {
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onFailure(Call<TradePbuwdaResp> call, Throwable t) {
                dismissProgressDialog();
                finish();
            }
        });
    }

    private String getSign(String bindCardId) {
        // The signed text is "bindCardId=" followed by the id and the fixed open_key pair. It is
        // hashed with sha1, and that result is hashed again with md5. A null id becomes the
        // literal text "null" through string concatenation.
        String sign = "bindCardId=" + bindCardId;
        return EncryptionUtils.md5(EncryptionUtils.sha1(sign + "&open_key=YOUR_OPEN_KEY"));
    }

    /**
     * 隐藏加载中
     */
    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 显示加载中
     */
    private void showProgressDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

}
