/*
 * Shows a web page in a WebView and connects it to native screens. initView reads the URL, title
 * and type extras and loads the pinned certificates from raw resources before it installs the
 * clients and loads the URL with extra query parameters. The WebViewClient accepts an SSL error
 * only when the server certificate matches a pinned one. It sends a fixed list of URL prefixes to
 * other apps and keeps all other navigation inside this view. Pages call native code through the
 * PayCallBack bridge. File-chooser requests store a pending callback, which onActivityResult
 * answers or onResume cancels.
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
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.blankj.utilcode.util.SPUtils;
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

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.bank.BankListActivity;
import org.fc.yunpay.user.beans.WebShareWeiXinBean;
import org.fc.yunpay.user.beans.WebViewSaveBeans;
import org.fc.yunpay.user.beans.WebViewSaveRechargeBeans;
import org.fc.yunpay.user.beans.map.H5MapBeans;
import org.fc.yunpay.user.beans.map.H5MapTaoBaoBeans;
import org.fc.yunpay.user.constants.YbConstants;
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

public class WebViewActivity extends BaseActivityJava {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.rl_nav)
    LinearLayout rlNav;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    /**
     * These three fields are filled from the launch extras in initView and then read by the page
     * load, the login result handler and the WebViewClient's first Referer.
     */
    String url = "";
    String title = "";
    String type = "";
    private String typeString = "0";
    /**
     * Created once in initView. It is shown on every page start and on every progress value below
     * 100, and dismissed when progress reaches 100.
     */
    private LoadingDailog mDialog = null;

    WebSettings setting;
    private View mErrorView;
    /**
     * Set to true when the error view is inserted and back to false when it is removed.
     */
    boolean mIsErrorPage;
    /**
     * Pending single-URI chooser callback from the older openFileChooser path. It is cleared as
     * soon as it is answered so that a later chooser can store a new one.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser. WebView expects it to be answered exactly
     * once, with null meaning cancelled.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private int HEADER_START_PICK = 1011;
    private int HEADER_CAMERA = 1012;
    /**
     * Stays 0 until getLogin sets it to 1. onStop clears the stored intent content only while it
     * is 0.
     */
    private int typeInt = 0;

    /**
     * The NEW_TASK flag lets this be started from a non-activity context. An empty title or a type
     * of "0" hides the toolbar.
     */
    public static void startActivity(Context context, String title, String url,String type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("parameter_webview_url_title",title);
        intent.putExtra("parameter_webview_url", url);
        intent.putExtra("parameter_webview_url_type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Raw resource ids that loadSSLCertificates parses into certificates. onReceivedSslError
     * compares against these.
     */
    private static final int[] CERTIFICATES = {R.raw.bunionshop, R.raw.bunionshoptwo};   //声明Raw文件夹
    /**
     * Filled by loadSSLCertificates. Entries that fail to parse are skipped, so the list can be
     * shorter than CERTIFICATES.
     */
    private ArrayList<SslCertificate> certificates = new ArrayList<>();
    @Override
    protected void initView() {
        super.initView();
        if (mDialog == null){
            mDialog = new LoadingDailog.Builder(WebViewActivity.this).setMessage(getString(R.string.share_text_10)).create();
        }
        url = getIntent().getStringExtra("parameter_webview_url");
        title = getIntent().getStringExtra("parameter_webview_url_title");
        type = getIntent().getStringExtra("parameter_webview_url_type");
        // The nav bar is hidden when the title is null or empty, or when type is "0". type is read
        // only when the title is non-empty, and it must be non-null in that case.
        if ((title == null)||(TextUtils.isEmpty(title))||(type.equals("0"))){
            rlNav.setVisibility(View.GONE);
        }else {
            rlNav.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        }

        // Certificates are loaded before the clients are installed, so an SSL error on the very
        // first load is already compared against the pinned list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadSSLCertificates();
                mWebViewSettting();
                SWLog.e("URL=="+url);
                mWebView.loadUrl(addParams(url));
            }
        });
        if (url.contains("data=")){
            dataS = url.substring(url.indexOf("data=")+5,url.length());
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    protected void mWebViewSettting() {
        // The bridge is registered under the name "android", so page scripts call
        // window.android.paySuccess() and the other bridge methods.
        mWebView.addJavascriptInterface(new PayCallBack(), "android");
        mWebView.setWebViewClient(new myWebViewClick());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are enabled only on Lollipop and later, where the API exists.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        setJS();
    }

    /**
     * Requests camera permission before offering gallery or camera. On denial it only shows a
     * toast, and the pending upload callback stays set until onActivityResult or onResume answers
     * it.
     */
    private void openImageChooserActivity() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showSelectUserIcon();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.show(getString(R.string.permissions_no));
                    }
                })
                .start();
    }

    /**
     * Each choice dismisses the dialog before starting its intent, so the dialog does not remain
     * over the returned result.
     */
    private void showSelectUserIcon() {
        SelectUserIconDialog dialog = new SelectUserIconDialog(WebViewActivity.this);

        dialog.setListener(new SelectUserIconDialog.HeaderClickedListener() {
            @Override
            public void onGallery() {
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

    private void toGallery() {
        // Picks one image from external storage. The result comes back under HEADER_START_PICK.
        Intent imageStoreage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(imageStoreage, HEADER_START_PICK);
    }

    private void toCamera() {
        // No output URI is supplied, so the camera returns only a thumbnail bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent i =
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(i, HEADER_CAMERA);
    }

    /**
     * 显示网络出错时候的信息
     */
    protected void showErrorPage() {
        // Does nothing if the WebView is missing or detached, because the error view is inserted
        // into the WebView's parent.
        if (mWebView == null) {
            return;
        }
        if (mWebView.getParent() == null) {
            return;
        }

        // The cast requires the parent to be a LinearLayout.
        LinearLayout webParentView = (LinearLayout) mWebView.getParent();
        initErrorPage();
        // Removes every child except the last, which is assumed to be the WebView. The error view
        // then goes at index 0 at full size, so repeated errors never stack views.
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        webParentView.addView(mErrorView, 0, lp);

        mIsErrorPage = true;
    }


    /**
     * Removes all children but the last, which takes away the error view at index 0 and leaves the
     * WebView. The WebView must still have a parent here, because there is no null check.
     */
    protected void hideErrorPage() {
        LinearLayout webParentView = (LinearLayout) mWebView.getParent();
        mIsErrorPage = false;

        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
    }

    protected void initErrorPage() {
        // The view is inflated once and reused. Retry first removes the view and then reloads, and
        // the back arrow closes the screen.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.activity_webview_error, null);
            mErrorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideErrorPage();
                    mWebView.reload();
                }
            });
            mErrorView.findViewById(R.id.iv_left_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Setting even a null listener makes the view clickable, so taps on it are consumed
            // instead of reaching the views behind it.
            mErrorView.setOnClickListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and closes the screen only when there is no history.
        // Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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


    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The dialog is shown on each intermediate progress value and dismissed only when the
            // page reports 100.
            if (newProgress == 100) {
                dismissProgressDialog();
            } else {
                showProgressDialog();
            }

        }

        /**
         * None of the three overloads overrides anything. Older WebView versions call them by name
         * to request a file, and each one stores the single-URI callback.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMessage) {
            mUploadMessage = uploadMessage;

            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;

            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;

            openImageChooserActivity();
        }

        /**
         * Returning true means the app takes over the request and must later call
         * filePathCallback. The fileChooserParams argument, including accept types and multiple
         * selection, is ignored.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;

            openImageChooserActivity();

            return true;
        }
    }

    private class myWebViewClick extends WebViewClient {
        /**
         * Captures the activity's url when the client is created in initView. It is the first
         * Referer sent for the two special hosts below.
         */
        String referer = url;
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                showErrorPage();//仅针对加载主页才显示错误页面
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Trace: for each pinned certificate whose toString text equals the server's, the
            // saveState bundles are compared for each key of the pinned bundle. Byte arrays are
            // compared by content, other values by equals, and a key missing from the server
            // bundle counts as equal. The first full match proceeds; otherwise the load is
            // cancelled and the primary error code is logged.
            SslCertificate cer = error.getCertificate();
            Bundle cfBundle = SslCertificate.saveState(cer);

            for (SslCertificate ce2 : certificates) {
                if (TextUtils.equals(cer.toString(), ce2.toString())) {
                    Bundle bundle2 = SslCertificate.saveState(ce2);
                    boolean isEquals = true;
                    for (String key : bundle2.keySet()) {
                        Object oldObj = cfBundle.get(key);
                        Object newObj = bundle2.get(key);
                        if (oldObj instanceof byte[] && newObj instanceof byte[]) {
                            byte[] oldb = (byte[]) oldObj;
                            byte[] newb = (byte[]) newObj;
                            if (!Arrays.equals(oldb, newb)) {
                                isEquals = false;
                                break;
                            }
                        } else {
                            if (!(oldObj == null || oldObj.equals(newObj))) {
                                isEquals = false;
                                break;
                            }
                        }
                    }
                    if (isEquals) {
                        handler.proceed();
                        return;
                    }
                }
            }
            handler.cancel();
            SWLog.e("SSL Error " + error.getPrimaryError());
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only logs the request headers, method, path and status code. The page keeps whatever
            // error content the server returned.
            SWLog.e(" onReceivedHttpError ---->  " +request.getRequestHeaders().toString()+"===="+request.getMethod()+"==="+ request.getUrl().getPath()+"=="+ errorResponse.getStatusCode());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            SWLog.e("URL===3"+url);
            try {
                // These prefixes are handed to the system with ACTION_VIEW. If no app handles one,
                // ActivityNotFoundException is caught and false lets the WebView try the URL
                // itself.
                if (url.startsWith("pinbridge://request")
                        ||url.startsWith("weixin://wap/pay")
                        ||url.startsWith("alipays://platformapi/startApp")
                        ||url.startsWith("mqqwpa://im/chat")
                        ||url.startsWith("tbopen://")
                        ||url.startsWith("taobao://")
                        ||url.startsWith("openapp.jdmobile://")
                        ||url.startsWith("openapp.jdpingou://")
                        ||url.startsWith("pinduoduo://")
                        ||url.startsWith("tmall://")
                        ||url.startsWith("weixin://")
                        ||url.startsWith("imeituan://")
                        ||url.startsWith("https://t.vip.com")
                        ||url.startsWith("wechat://")
                ) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                SWLog.e("Exception=="+e.toString());
                return false;
            }
            // For these two hosts, the previous such URL (or the initial page URL) is sent as
            // Referer, and referer then moves on to this URL.
            if(url.contains("https://wx.tenpay.com")||url.contains("http://wpa.qq.com/msgrd")) {
                Map<String,String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer",referer);
                view.loadUrl(url,extraHeaders);
                referer = url;
                return true;
            }
            view.loadUrl(url);
            return true;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setJS() {
        // The user agent is replaced outright with a fixed string, so servers do not see the
        // default WebView agent. LOAD_NO_CACHE makes every load go to the network.
        setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);

        setting.setMediaPlaybackRequiresUserGesture(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        setting.setUserAgentString("bunionandroid");
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // Compatibility mode lets an HTTPS page load some HTTP subresources. The call is
            // guarded because the API starts at Lollipop.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setDisplayZoomControls(false);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        setting.setLoadsImagesAutomatically(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        setting.setAllowFileAccess(true); // 是否允许访问文件，默认允许
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setSavePassword(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick delivers null. The legacy callback is preferred, and otherwise
        // the array path in onActivityResultAboveL runs.
        if (requestCode == HEADER_START_PICK) {//从相册选择
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                onActivityResultAboveL(resultCode, data);
            }
        } else if (requestCode == HEADER_CAMERA) {//拍照
            // Only a successful shot is handled here. The thumbnail is inserted into MediaStore to
            // get a content URI, which is wrapped in an array for the newer callback.
            if (resultCode == RESULT_OK) {
                final Uri uri;
                Bitmap cameraBitmap = (Bitmap) data.getExtras().get("data");
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),cameraBitmap,null,null));
                Uri[] uris = new Uri[]{uri};
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                } else if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(uris);
                    uploadMessageAboveL = null;
                }
            }
        } else if (requestCode == 1003 ){
            if (resultCode == 1004){
                if (url.contains("/goods/")){
                    if (!UserInfoObject.INSTANCE.getUserToken().equals("YOUR_DEFAULT_USER_TOKEN")){
                        mWebView.loadUrl("javascript:setUserToken('" + UserInfoObject.INSTANCE.getUserToken() + "')");
                    }
                }
            }
        }
    }

    private void onActivityResultAboveL(int resultCode, Intent data) {
        // Returns early when no array callback is pending, which is the case when the legacy path
        // already answered.
        if (uploadMessageAboveL == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select fills one entry per clip item, but a non-null data string then
                // replaces it with a single URI. For example, two clip items and a null data
                // string give two URIs, while any data string gives one.
                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    result = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A null result tells the WebView that the chooser was cancelled. Clearing the callback
        // afterwards lets the next chooser store its own.
        uploadMessageAboveL.onReceiveValue(result);
        uploadMessageAboveL = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After getLogin sets typeInt to 1, it is never reset in this class, so later stops keep
        // the stored intent content.
        if (typeInt == 0) {
            UserInfoObject.INSTANCE.setIntentContent("");
            UserInfoObject.INSTANCE.setIntentContentH5Url("");
        }
    }
    /**
     * 关闭Loading框
     */
    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 打开Loading框
     */
    private void showProgressDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }



    /**
     * The toolbar back button closes the screen without walking the page history, unlike the
     * hardware back key.
     */
    @OnClick(R.id.toolbar_back)
    public void onFinishClicked() {
        finish();
    }


    @SuppressLint("SetJavaScriptEnabled")
    public class PayCallBack {
        @JavascriptInterface
        public void paySuccess() {
            finish();
        }

        @JavascriptInterface
        public void payFailed() {
            finish();
        }

        @JavascriptInterface
        public void SavePic(String shareImg){
            // The JSON is parsed before permission is asked. The dialog shows only when both
            // storage permissions are granted.
            WebViewSaveBeans webViewSaveBeans = new Gson().fromJson(shareImg, WebViewSaveBeans.class);
            AndPermission.with(WebViewActivity.this)
                    .runtime()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .onGranted(permissions -> {
                        NewsDialogFragmentHelper.showIsH5SaveDialog(getSupportFragmentManager(),s->{},true,webViewSaveBeans);
                    })
                    .onDenied(permissions -> ToastUtils.show(getString(R.string.permissions_no)))
                    .start();
        }
        @JavascriptInterface
        public void getSaveScreenshot() {//截图保存
            getSaveScreenshotW();

        }
        @JavascriptInterface
        public void getShowMap(String obj) {//地理位置导航
            getShowMapP(obj);

        }
        @JavascriptInterface
        public void openTaoBao(String obj) {//打开淘宝商品
            openTaoBaoApp(obj);
        }
        @JavascriptInterface
        public void copyTextToPasteboard(String obj) {//复制文案
            copyTextToPasteboardApp(obj);
        }
        @JavascriptInterface
        public void TopupSharePic(String obj) {//保存图片
            TopupSharePicApp(obj);
        }

        @JavascriptInterface
        public void justSavePhotoToLib(String imageUrl) {
            DonwloadSaveImg.donwloadImg(WebViewActivity.this,imageUrl);
        }

        @JavascriptInterface
        public void openWeiXin() {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast(WebViewActivity.this,"检查到您手机没有安装微信，请安装后使用该功能");
            }
        }

        @JavascriptInterface
        public void shareWeiXin(String obj) {//微信分享
            WebShareWeiXinBean webShareWeiXinBean = new Gson().fromJson(obj,WebShareWeiXinBean.class);
            ShareUtils.H5shareRigisterLinkToWechat(WebViewActivity.this,webShareWeiXinBean);
        }

        @JavascriptInterface
        public void payMemberSuccess() {//VIP成功返回
            IntentUtils.gotoActivity(WebViewActivity.this,VipActivity.class);
            finish();
        }

        @JavascriptInterface
        public void payBankCardSuccess() {//绑卡成功支付
            IntentUtils.gotoActivity(WebViewActivity.this,BankListActivity.class);
            finish();
        }

        @JavascriptInterface
        public void useAppLogin() {//调用App登录
            getLogin();
        }

    }

    /**
     * Field initializers run during construction, before initView, so the value assigned there is
     * kept.
     */
    private String dataS = "";

    /**
     * Needs both storage permissions. The capture is posted to the UI thread because the bridge
     * calls this from another thread.
     */
    private void getSaveScreenshotW(){
        AndPermission.with(WebViewActivity.this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permissions -> runOnUiThread(this::getSnapshot))
                .onDenied(permissions -> ToastUtils.show(getString(R.string.permissions_no)))
                .start();
    }

    private void getSnapshot() {
        Bitmap bitmap = captureWebViewLollipop(mWebView);
        // The file name is "invite" followed by the MD5 of the current milliseconds, so saves made
        // in different milliseconds get different names.
        final String md5Url = EncryptionUtils.md5(System.currentTimeMillis()+"");
        boolean saveSuccess = ShareFromAcivityUtil.saveImageToGallery(WebViewActivity.this, "invite" + md5Url, bitmap);
        if (saveSuccess){
            ToastUtils.show(R.string.Save_Successful);
        } else {
            ToastUtils.show(R.string.failed);
        }
    }

    private Bitmap captureWebViewLollipop(WebView webView) {
        // Measuring with UNSPECIFIED gives the full content size rather than the visible size, and
        // layout then resizes the view to match before drawing.
        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        // ARGB_4444 uses 2 bytes per pixel. For example, a 1080×5000 capture needs about 10.8 MB
        // instead of 21.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(
                webView.getMeasuredWidth(),
                webView.getMeasuredHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, webView.getMeasuredHeight(), paint);
        // Renders the whole laid-out WebView into the bitmap that is returned.
        webView.draw(canvas);
        return bitmap;
    }


    private void getShowMapP(String obj){
        // Gson returns null for empty input, which the outer check covers. All four fields must be
        // non-null and non-empty, and any other case shows the same toast.
        H5MapBeans h5MapBeans = new Gson().fromJson(obj,H5MapBeans.class);
        if(h5MapBeans != null) {
            if((h5MapBeans.getLatitude()!=null)&&(h5MapBeans.getLongitude()!=null)&&(h5MapBeans.getFcAddress() != null)&&(h5MapBeans.getFcTitle() != null)){
                if((!h5MapBeans.getLatitude().equals("")) && (!h5MapBeans.getLongitude().equals("")) && (!h5MapBeans.getFcAddress().equals("")) && (!h5MapBeans.getFcTitle().equals(""))) {
                    Intent intent = new Intent(WebViewActivity.this, NavigationActivity.class);
                    intent.putExtra("lat", h5MapBeans.getLatitude());//纬度
                    intent.putExtra("lnt", h5MapBeans.getLongitude());//经度
                    intent.putExtra("address", h5MapBeans.getFcAddress());//地址
                    intent.putExtra("shopName", h5MapBeans.getFcTitle());//商品名称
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
    private void openTaoBaoApp(String obj) {
        H5MapTaoBaoBeans h5MapTaoBaoBeans = new Gson().fromJson(obj,H5MapTaoBaoBeans.class);
        // The page's open URL is appended as is to the fixed deep-link prefix.
        String taobaoUrl = "tbopen://m.taobao.com/tbopen/index.html?h5Url=" + h5MapTaoBaoBeans.getOpenURL();
        // The launch goes through JumpToTianMaoUtils only when that package is installed. The
        // one-second sleep blocks the calling bridge thread before the toast.
        if(JumpToTianMaoUtils.isExist("com.taobao.taobao")){
            try {
                Thread.sleep(1000);//休眠1秒
                Toast.makeText(getApplicationContext(), "即将跳转淘宝界面", Toast.LENGTH_SHORT).show();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            JumpToTianMaoUtils.toTaoBao(getApplicationContext(),taobaoUrl);
        } else {
            Toast.makeText(getApplicationContext(), "请先安装淘宝", Toast.LENGTH_SHORT).show();
        }
    }

    //复制文案
    private void copyTextToPasteboardApp(String obj) {
            // Only the text field of the parsed object is used. A malformed JSON string makes Gson
            // throw before anything is copied.
            H5MapTaoBaoBeans h5MapTaoBaoBeans = new Gson().fromJson(obj,H5MapTaoBaoBeans.class);
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(h5MapTaoBaoBeans.getText()); //赋值剪贴板
            ToastUtilsjava.showSuccessfulBlackToast(getString(R.string.share_poster_text_9));
    }

    private void TopupSharePicApp(String obj) {
        // Same permission-then-dialog pattern as SavePic, using the recharge save dialog and its
        // bean.
        WebViewSaveRechargeBeans h5MapTaoBaoBeans = new Gson().fromJson(obj,WebViewSaveRechargeBeans.class);
        AndPermission.with(WebViewActivity.this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    NewsDialogFragmentHelper.showIsH5SaveRechargeDialog(getSupportFragmentManager(), s->{},true,h5MapTaoBaoBeans);
                })
                .onDenied(permissions -> ToastUtils.show(getString(R.string.permissions_no)))
                .start();
    }

    private void getLogin(){
        // typeInt is set first so that onStop, which runs as the login screen covers this one,
        // keeps the stored intent content. The preference value marks this login as started from
        // H5.
        typeInt = 1;
        SPUtils.getInstance().put("KEY_INTENT_COTENT","H5Login");
        Intent intent = new Intent(WebViewActivity.this, LoginActivityJava.class);
        startActivityForResult(intent,1003);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected BasePresenterjava createPresenter() {
        return null;
    }

    @Override
    protected void Destroy() {
        CookieSyncManager.createInstance(WebViewActivity.this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    private String addParams(String url) {
        // Adds version, token, language and platform as query parameters through XcUrlParse, so
        // the page receives the user token in its URL.
        XcUrlParse xcUrlParseStr = new XcUrlParse(url);
        // 传递给H5版本号
        xcUrlParseStr.putParamter("versionflag", "00");
        xcUrlParseStr.putParamter("Authorization", UserInfoObject.INSTANCE.getUserToken());
        xcUrlParseStr.putParamter("UI-Language", YbConstants.INSTANCE.getNET_LAN());
        xcUrlParseStr.putParamter("Plat", YbConstants.INSTANCE.getNET_PLAT());
        return xcUrlParseStr.toFullUrl();
    }

    /**
     * 读取raw中的证书文件
     * <p>
     * 生成证书
     */
    private void loadSSLCertificates() {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (int cert : CERTIFICATES) {
                InputStream certificate = getResources().openRawResource(cert);
                BufferedInputStream bis = new BufferedInputStream(certificate);
                try {
                    Certificate ca = cf.generateCertificate(bis);
                    if (ca instanceof X509Certificate) {
                        X509Certificate x509Certificate = (X509Certificate) ca;
                        SslCertificate sslCertificate = new SslCertificate(x509Certificate);
                        certificates.add(sslCertificate);
                    } else {
                        SWLog.e("Wrong Certificate format: " + cert);
                    }
                } catch (CertificateException e) {
                    SWLog.e("Cannot read certificate: " + cert);
                } finally {
                    try {
                        bis.close();
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }
}
