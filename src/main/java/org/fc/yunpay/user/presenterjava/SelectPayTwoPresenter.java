package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import java.util.HashMap;
import java.util.Map;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BuUploadOrderActivity;
import org.fc.yunpay.user.activityjava.SelectPay;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.beans.AcknowledgementOfOrderBuybeans;
import org.fc.yunpay.user.beans.PayOrderRsp;
import org.fc.yunpay.user.beans.SelectPayRoyalCityBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.SelectPayModeljava;
import org.fc.yunpay.user.utils.StringUtils;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.ProgressDialogManage;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SelectPayTwoPresenter extends BasePresenterjava<SelectPay, SelectPayModeljava> {

    //单选按钮
    private RadioButton rbAli;
    private RadioButton rbBalance;
    private RadioButton rbRed;
    private RadioButton rbTapay;
    private RadioButton rbWechat;
    private RadioButton rbAtm;
    private RadioButton rbBank;
    /**
     * Set by loadData; the WebView confirm step uses it for option 300, not the orderId argument
     * passed to getPayOrder.
     */
    String orderId;
    private String goodsName;
    /**
     * Id passed to isPayYes after confirmation; for an option other than 300 or 301 it keeps
     * whatever value it last held.
     */
    String orderIdString;

    private WebView payWebView;

    public SelectPayTwoPresenter(SelectPay view, CompositeSubscription mCompositeSubscription) {
        super(view, mCompositeSubscription);
        // The model is created here and reached through mModel by getPayOrder and isPayYes.
        mModel = new SelectPayModeljava();
    }

    /**
     * @Description 初始化View
     */

    public void initView() {
        // Every field read here is dereferenced later without a null check, so the view's getters
        // must return inflated widgets before this call.
        rbAli = mView.getRbAli();
        rbBalance = mView.getRbBalance();
        rbRed = mView.getRbRed();
        rbTapay = mView.getRbTapay();
        rbWechat = mView.getRbWechat();
        rbAtm = mView.getRbAtm();
        rbBank = mView.getRbBank();
        payWebView = mView.getPayWebView();
    }

    /**
     * @Description 处理逻辑数据
     */

    public void loadData(String goodsName, String orderId) {
        this.goodsName = goodsName;
        this.orderId = orderId;
    }

    /**
     * @Description 下单
     */
    public void getPayOrder(String orderId, String payOption, String money, String moneyType) {
        PayOrderRsp payOrderRsp = new PayOrderRsp();
        payOrderRsp.setOrderId(orderId);
        payOrderRsp.setPayOption(payOption);
        // Timestamp is the current epoch time in milliseconds turned into a decimal string.
        payOrderRsp.setRequestTimestamp(System.currentTimeMillis() + "");

        // payOption must not be null, since equals is called on it directly in each branch and
        // inside the callbacks.
        if (payOption.equals("301")) {

            // When WeChat is not available a dialog is shown, and its result only closes the
            // screen; nothing is loaded.
            if ((StringUtils.isWeixinAvilible(mView)) == false) {
                EditSystemDialogFragmentHelper.showIsAlOrWxDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String data) {
                        mView.finish();
                    }
                }, false, mView.getString(R.string.web_view_text_2));
            } else {
                // Query values are joined without URL encoding; the token comes from the shared
                // UserInfoObject singleton.
                String url = UserInfoObject.INSTANCE.getWXH5() + "/wxtwo?appId="+payOrderRsp.getAppId()+"&currencyType="+
                        payOrderRsp.getCurrencyType()+"&orderId="+
                        payOrderRsp.getOrderId()+"&payOption="+
                        payOrderRsp.getPayOption()+"&requestTimestamp="+
                        payOrderRsp.getRequestTimestamp() +"&sign="+
                        payOrderRsp.getSign()+"&token="+
                        UserInfoObject.INSTANCE.getUserToken();
                initViewWebView(url, payOption);
            }

        } else if (payOption.equals("200")) {
            // The 200 and 201 branches differ only in the title extra; both pass amount, order id,
            // option code and money type to the upload screen, then close this one.
            Intent intent = new Intent(mView, BuUploadOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("money", money);
            bundle.putString("orderId", payOrderRsp.getOrderId());
            bundle.putString("PAYCODE", payOption);
            bundle.putString("money_type",moneyType);
            bundle.putString("title", mView.getString(R.string.blue_text_1));
            intent.putExtras(bundle);
            mView.startActivity(intent);
            mView.finish();
        }else if (payOption.equals("201")){
            Intent intent = new Intent(mView, BuUploadOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("money", money);
            bundle.putString("orderId", payOrderRsp.getOrderId());
            bundle.putString("PAYCODE", payOption);
            bundle.putString("money_type",moneyType);
            bundle.putString("title","AMT");
            intent.putExtras(bundle);
            mView.startActivity(intent);
            mView.finish();
        }else {
            // Every other option goes through the payOrder request; the listener toasts the server
            // message whether or not the result succeeded.
            AbstractSubscriberListener mSubscriberListener = new AbstractSubscriberListener<String>() {
                @Override
                public void onSuccess(String tag, HttpResultjava<String> result) {
                    ToastUtils.show(result.getMessage());
                    if (result.isSuccess()) {
                        String json = result.getData();
                        AcknowledgementOfOrderBuybeans itme = new Gson().fromJson(json, AcknowledgementOfOrderBuybeans.class);
                        if (payOption.equals("1")) {
                            // Option 1 opens the returned cashier address in a separate
                            // WebViewActivity titled with the goods name from loadData.
                            WebViewActivity.startActivity(mView, goodsName, itme.getWeb_cash_address(), "1");
                        } else if (payOption.equals("300")) {

                            //三方支付
                            if (!StringUtils.checkAliPayInstalled(mView)) {
                                // For 300, if the Alipay check fails, a dialog whose result closes
                                // the screen is shown instead of loading the page.
                                EditSystemDialogFragmentHelper.showIsAlOrWxDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                                    @Override
                                    public void onDataResult(String data) {
                                        mView.finish();
                                    }
                                }, false, mView.getString(R.string.web_view_text_1));
                            } else {
                                // The returned address is later rendered as HTML content rather
                                // than fetched, because initViewWebView treats option 300 that
                                // way.
                                String url = itme.getWeb_cash_address();
                                initViewWebView(url, payOption);
                            }

                        } else {
                            // A successful reply for any other option closes the screen and shows
                            // the fixed royal_city_pay_1 message.
                            mView.finish();
                            ToastUtils.show(R.string.royal_city_pay_1);
                        }
                    } else {
                        // On an unsuccessful result only option 1 with code "20000" closes the
                        // screen; other failures leave it open after the toast.
                        if (payOption.equals("1")) {
                            if (result.getCode().equals("20000")) {
                                mView.finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String tag, Throwable e) {
                    ToastUtils.show(e.getMessage());
                }
            };
            ProgressSubscriber subscriber;
            subscriber = new ProgressSubscriber<>("trade/pbpyw.do", mSubscriberListener, mView);
            Subscription mSubscription = mModel.payOrder(payOrderRsp.getOrderId(), payOrderRsp.getPayOption(),
                    payOrderRsp.getCurrencyType(), payOrderRsp.getRequestTimestamp(),
                    payOrderRsp.getSign(), subscriber);
            // Adding the subscription to the composite ties the request to the presenter's
            // CompositeSubscription.
            addToCompose(mSubscription);
        }
    }

    /**
     * @Description 初始化单选按钮状态
     */
    public void showSelect(int tag) {
        // Each button is checked only when tag equals its code, so a matching tag checks exactly
        // one and any other tag unchecks all seven; for example showSelect(300) checks only rbAli.
        rbBalance.setChecked(tag == 101);
        rbRed.setChecked(tag == 100);
        rbTapay.setChecked(tag == 1);
        rbWechat.setChecked(tag == 301);
        rbAli.setChecked(tag == 300);
        rbAtm.setChecked(tag == 201);
        rbBank.setChecked(tag == 200);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViewWebView(String url, String payOption) {
        // The progress dialog opens before loading. It closes when a page finishes loading
        // or when an app-scheme link is caught.
        ProgressDialogManage.getInstance().createDialog(mView);
        WebSettings settings = payWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        settings.setAppCacheEnabled(false); // 是否使用缓存
        settings.setBuiltInZoomControls(false); // 设置是否支持缩放
        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);// 缩放至屏幕的大小
        //加载页面至占满
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持使用javascript打开新的window
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // File access is off while DOM storage is on, so loaded pages can use localStorage and
        // sessionStorage.
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        payWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        payWebView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条

        payWebView.setWebViewClient(new WebViewClient() {
            // Starts as the initial URL and moves to each tenpay URL loaded, so each tenpay
            // request carries the previous tenpay page, or the start URL, as its Referer.
            private String referer = url;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogManage.getInstance().dismissDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                try {
                    // contains rather than startsWith, so a URL holding either scheme anywhere in
                    // it is treated as an app link and opened with ACTION_VIEW.
                    if (url.contains("weixin://") || url.contains("alipays://")) {
                        ProgressDialogManage.getInstance().dismissDialog();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mView.startActivity(intent);
                        EditSystemDialogFragmentHelper.showIsPayYesDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                            @Override
                            public void onDataResult(String data) {
                                // An empty dialog result skips the check; any non-empty one picks
                                // the order id by option and runs isPayYes.
                                if (data.length() > 0) {
                                    if (payOption.equals("300")){
                                        // 300 confirms with the id from loadData, 301 with the id
                                        // the page pushed into UserInfoObject through the
                                        // JavaScript bridge.
                                        orderIdString = orderId;
                                    }else if (payOption.equals("301")){
                                        orderIdString = UserInfoObject.INSTANCE.getOrderIdJs();
                                    }
                                    isPayYes(orderIdString);
                                }
                            }
                        }, false);
                        // Returning true stops the WebView from loading the app-scheme URL itself.
                        return true;
                    }
                } catch (Exception e) {
                    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                //处理http和https开头的url
                if (url.contains("https://wx.tenpay.com")) {
                    // Tenpay URLs are reloaded with an explicit Referer header; other URLs load
                    // plainly, and both paths return true because the load is issued manually.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);
                    referer = url;
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // For 300 the string is page markup: loadDataWithBaseURL with a null base renders it as
        // HTML, while other options fetch it as an address.
        if (payOption.equals("300")) {
            payWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            payWebView.loadUrl(url);
        }
        // Page scripts reach the bridge as the global object android; its methods store the order
        // id in UserInfoObject.
        payWebView.addJavascriptInterface(new SelectPayPresenter.JavaScriptInterface(), "android");
    }

    /*******************************第三方处理成功后确认是否也处理成功*************************************************/
    public void isPayYes(String orderId) {
        // Any server reply closes the screen: tradeState "1" toasts the server message, while
        // another state or an unsuccessful result toasts pay_text_19. A request failure only
        // toasts and keeps the screen open.
        AbstractSubscriberListener mSubscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> result) {
                if (result.isSuccess()) {
                    String json = result.getData();
                    SelectPayRoyalCityBeans itme = new Gson().fromJson(json, SelectPayRoyalCityBeans.class);
                    if (itme.getTradeState().equals("1")) {
                        ToastUtils.show(result.getMessage());
                        mView.finish();
                    }else {
                        ToastUtils.show(R.string.pay_text_19);
                        mView.finish();
                    }
                } else {
                    ToastUtils.show(R.string.pay_text_19);
                    mView.finish();
                }
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("trade/pbpyw.do", mSubscriberListener, mView);
        // The status query takes only the order id, and its data is parsed as
        // SelectPayRoyalCityBeans to read tradeState.
        Subscription mSubscription = mModel.tradePbxfbso(orderId, subscriber);
        addToCompose(mSubscription);
    }

    /**
     * Methods marked with JavascriptInterface are called from page scripts on a WebView background
     * thread, not the UI thread, and write into the shared UserInfoObject singleton.
     */
    public static class JavaScriptInterface {
        /**
         * Per-instance counter: after the first jsInvokeAndroidTwo call it is non-zero and later
         * ids are ignored.
         */
        private int intType = 0;
        @JavascriptInterface
        public void jsInvokeAndroid(String orderId) {
            // Unlike jsInvokeAndroidTwo, this overwrites the stored id on every call.
            UserInfoObject.INSTANCE.setOrderIdJs(orderId);
        }

        @JavascriptInterface
        public void jsInvokeAndroidTwo(String orderId) {
            // 只记录第一次传入的订单号
            if (intType == 0){
                UserInfoObject.INSTANCE.setOrderIdJs(orderId);
                intType++;
            }
        }
    }

}
