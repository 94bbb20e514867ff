/*
 * Runs a payment-method picker: it loads the available pay options into a list, remembers the
 * tapped option's code, and starts payment when the user confirms. getOrderId fills the order id,
 * raw amount and formatted money from an async response, and getselect later reads that id. The
 * chosen code selects the path: 301 and 300 render a page in the embedded WebView, 303 opens a
 * separate WebView activity, and the others open a page or close the screen. initView must run
 * first, because the list and WebView fields it sets are used by every later step. After a wallet
 * app is launched from the WebView, a dialog lets the user call isPayYes, which queries the trade
 * state and closes the screen.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aliyun.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.SelectPayActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.adapter.SelectPayAdapter;
import org.fc.yunpay.user.beans.AcknowledgementOfOrderBuybeans;
import org.fc.yunpay.user.beans.MarkOrderRsp;
import org.fc.yunpay.user.beans.OrderIdEntity;
import org.fc.yunpay.user.beans.PayOrderRsp;
import org.fc.yunpay.user.beans.QuickPayBeans;
import org.fc.yunpay.user.beans.SeletePayBean;
import org.fc.yunpay.user.beans.SelectPayRoyalCityBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.SelectPayModeljava;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.utils.StringUtils;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.ProgressDialogManage;

import rx.subscriptions.CompositeSubscription;

public class SelectPayPresenter extends BasePresenterjava<SelectPayActivity, SelectPayModeljava> {
    /**
     * Stays null until initView copies it from the activity, like payWebView.
     */
    RecyclerView selectPayLv;
    SelectPayAdapter selectPayAdapter;
    private WebView payWebView;
    /**
     * Code of the tapped row; getselect rejects null or empty with the same toast.
     */
    String payOption;
    /**
     * Set only when a getOrderId response succeeds; getselect passes it on unchecked, so it is
     * still null if that response has not arrived.
     */
    String orderId;
    /**
     * getOrderId overwrites the value passed to loadData with the order's rate amount divided by
     * 100.
     */
    private String moneyString;
    private String goodsName;
    private String goodsNumber;
    /**
     * Raw amount string from the order response, sent unformatted as amt on the 303 path.
     */
    private String rateAmount;
    //查询支付结果时使用的订单号
    String orderIdString;


    /**
     * The view and subscription container go to the base presenter, where addToCompose collects
     * the requests. The model is created here.
     */
    public SelectPayPresenter(SelectPayActivity mView, CompositeSubscription CompositeSubscription) {
        super(mView, CompositeSubscription);
        mModel = new SelectPayModeljava();
    }

    public void initView() {
        selectPayLv = mView.getSelectPayLv();
        payWebView = mView.getPayWebView();

        // Vertical list with a divider between rows.
        selectPayLv.setLayoutManager(new LinearLayoutManager(mView));
        selectPayLv.addItemDecoration(new DividerItemDecoration(mView, DividerItemDecoration.VERTICAL));

    }

    /**
     * goodsName is kept because the code-1 path uses it as the page title.
     */
    public void loadData(String tradePlatform, String payScope, String goodsName, String goodsNumber, String moneyString) {
        this.goodsName = goodsName;
        this.goodsNumber = goodsNumber;
        this.moneyString = moneyString;
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> t) {
                // A non-success result is ignored, so the list stays empty and no option can be
                // picked.
                if (t.isSuccess()) {
                    Gson gson = new Gson();
                    // The data field holds a JSON array string; a TypeToken carries the element
                    // type that a plain List class would lose.
                    List<SeletePayBean.DataBean> datas = gson.fromJson(t.getData(), new TypeToken<List<SeletePayBean.DataBean>>() {
                    }.getType());
                    if (datas != null) {
                        selectPayAdapter = new SelectPayAdapter(datas, mView);
                        selectPayLv.setAdapter(selectPayAdapter);
                        // The listener captures this same datas list, so position always indexes
                        // the rows on screen. Tapping only highlights and stores the code; nothing
                        // is sent until getselect.
                        selectPayAdapter.setOnItemClickListener((view, position) -> {
                            selectPayAdapter.select(position);
                            payOption = datas.get(position).getCode();
                        });
                    }
                }
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<String> observer = new ProgressSubscriber<>("trade/pbpyw.do", listener, mView);
        // Registering the subscription ties the request to the presenter's CompositeSubscription.
        addToCompose(mModel.payType(tradePlatform, payScope, observer));
    }

    public void getselect() {
        if (payOption == null) {
            ToastUtils.show(mView.getString(R.string.toast_text_2));
        } else if (payOption.length() == 0) {
            ToastUtils.show(mView.getString(R.string.toast_text_2));
        } else {
            // Uses whatever orderId the last getOrderId response stored.
            getPayOrder(orderId, payOption);
        }
    }


    private void getPayOrder(String orderIds, String payOptions) {
        PayOrderRsp quick = new PayOrderRsp();
        quick.setOrderId(orderIds);
        quick.setPayOption(payOptions);
        // Timestamp is epoch milliseconds turned into a decimal string.
        quick.setRequestTimestamp(System.currentTimeMillis() + "");
        if (payOptions.equals("301")) {
            // When this check fails, the dialog finishes the activity on any result, and the
            // return skips loading the page.
            if (!StringUtils.isWeixinAvilible(mView)) {
                EditSystemDialogFragmentHelper.showIsAlOrWxDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        mView.finish();
                    }
                }, false, mView.getString(R.string.web_view_text_2));
                return;
            }

            // appId, currencyType and sign are read from getters on quick, which this method never
            // sets; only orderId, payOption and the timestamp come from here. Passing "301" makes
            // initViewWebView call loadUrl, and the paid dialog then takes the order id pushed by
            // JavaScript.
            initViewWebView(UserInfoObject.INSTANCE.getWXH5() + "/wxtwo?appId=" + quick.getAppId() +
                    "&currencyType=" + quick.getCurrencyType() +
                    "&orderId=" + quick.getOrderId() +
                    "&payOption=" + quick.getPayOption() +
                    "&requestTimestamp=" + quick.getRequestTimestamp() +
                    "&sign=" + quick.getSign() + "&token=" + UserInfoObject.INSTANCE.getUserToken(), payOptions);
        } else if (payOptions.equals("303")) {
            // This path makes no request through the model. The bean is filled and signed, then
            // the cashier base URL arrives through the loadCaShiErHome callback.
            QuickPayBeans quickPayBeans = new QuickPayBeans();
            quickPayBeans.setAppId("1");
            quickPayBeans.setAmt(rateAmount);
            quickPayBeans.setCurrencyType("1");
            quickPayBeans.setOrderId(orderIds);
            quickPayBeans.setPayOption("303");
            quickPayBeans.setRequestTimestamp(System.currentTimeMillis() + "");
            quickPayBeans.setPayType("1");
            quickPayBeans.setToken(UserInfoObject.INSTANCE.getUserToken());
            quickPayBeans.setAppId("1");
            quickPayBeans.sign();
            AppH5UrlConfig.INSTANCE.loadCaShiErHome(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    // Example: a base s of "B" gives "B?appId=1&currencyType=1&orderId=..." with
                    // the token last. The title is empty and the flag is "0". Finishing afterwards
                    // removes the picker from the back stack.
                    WebViewActivity.startActivity(mView, "", s + "?" +
                            "appId=" + quickPayBeans.getAppId() +
                            "&currencyType=" + quickPayBeans.getAppId() +
                            "&orderId=" + orderIds +
                            "&payOption=" + quickPayBeans.getPayOption() +
                            "&payType=" + quickPayBeans.getPayType() +
                            "&requestTimestamp=" + quickPayBeans.getRequestTimestamp() +
                            "&amt=" + rateAmount +
                            "&sign=" + quickPayBeans.sign() +
                            "&token=" + UserInfoObject.INSTANCE.getUserToken(), "0");
                    mView.finish();

                    return null;
                }
            });
        } else {
            // Every code other than 301 and 303 sends a payOrder request and branches on the code
            // inside its response.
            AbstractSubscriberListener<String> listenerr = new AbstractSubscriberListener<String>() {
                @Override
                public void onSuccess(String tag, HttpResultjava<String> t) {
                    if (t.isSuccess()) {
                        Gson gson = new Gson();
                        AcknowledgementOfOrderBuybeans orderBuybeans =
                                gson.fromJson(t.getData(), AcknowledgementOfOrderBuybeans.class);
                        if (payOptions.equals("1")) {
                            // Code 1 opens the returned cash address in a new activity titled with
                            // goodsName. The picker stays open.
                            WebViewActivity.startActivity(mView, goodsName, orderBuybeans.getWeb_cash_address(), "1");

                        } else if (payOptions.equals("300")) {
                            // As on the 301 path, a failed app check shows a dialog that finishes
                            // the activity on any result.
                            if (!StringUtils.checkAliPayInstalled((mView))) {
                                EditSystemDialogFragmentHelper.showIsAlOrWxDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                                    @Override
                                    public void onDataResult(String result) {
                                        mView.finish();
                                    }
                                }, false, mView.getString(R.string.web_view_text_1));

                            } else {
                                String WXH5 = orderBuybeans.getWeb_cash_address();
                                // For code 300 the returned field is rendered as HTML markup,
                                // because initViewWebView uses loadDataWithBaseURL for "300".
                                initViewWebView(WXH5, payOptions);
                            }
                        } else {
                            // Any other code closes the screen with a fixed toast.
                            mView.finish();
                            ToastUtils.show(R.string.royal_city_pay_1);
                        }
                    } else {
                        // A non-success response only shows the server message, so the user can
                        // pick again.
                        ToastUtils.show(t.getMessage());
                    }
                }

                @Override
                public void onFailure(String tag, Throwable e) {
                    ToastUtils.show(e.getMessage());
                }
            };
            ProgressSubscriber<String> observer = new ProgressSubscriber<>("trade/pbpyw.do", listenerr, mView);
            addToCompose(mModel.payOrder(quick.getOrderId(), quick.getPayOption(), quick.getCurrencyType(),
                    quick.getRequestTimestamp(), quick.getSign(), observer));
        }
    }

    /**
     * Must finish before getselect is used, because its callback alone sets orderId, rateAmount
     * and moneyString. Nothing here enforces that order.
     */
    public void getOrderId(MarkOrderRsp quick) {
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> t) {
                if (t.isSuccess()) {
                    Gson gson = new Gson();
                    OrderIdEntity orderIdEntity = gson.fromJson(t.getData(), OrderIdEntity.class);
                    orderId = orderIdEntity.getOrderid();
                    rateAmount = orderIdEntity.getRateAmount();
                    // Example: "12345" becomes 123.45 and is formatted "123.45"; "5" becomes 0.05
                    // and "0.05", because "#0.00" keeps one leading digit and two decimals. A
                    // non-numeric amount makes Double.valueOf throw inside the callback.
                    Double amounts = Double.valueOf(orderIdEntity.getRateAmount()) / 100;
                    DecimalFormat df = new DecimalFormat("#0.00");
                    moneyString = df.format(amounts);
                } else ToastUtil.showToast(mView, t.getMessage());
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        ProgressSubscriber<String> observer = new ProgressSubscriber<>("trade/pbpyw.do", listener, mView);
        // Fields of quick are forwarded in order, except the user id, which comes from
        // UserInfoObject.
        addToCompose(mModel.getOrderId(quick.getAmt(), quick.getBuyNum(), quick.getConsigneeAddress(), quick.getConsigneeName(),
                quick.getConsigneePhone(), quick.getDeliverType(), quick.getGoodid(), quick.getGoodname(),
                quick.getMark(), quick.getMerchantid(), UserInfoObject.INSTANCE.getUserId(), quick.getRequestTimestamp(),
                quick.getServiceType(), quick.getAppId(), quick.getSign(), observer));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViewWebView(String url, String orders) {
        // The progress dialog opened here is closed in onPageFinished or when a wallet link is
        // intercepted.
        ProgressDialogManage.getInstance().createDialog(mView);
        WebSettings webSettings = payWebView.getSettings();
        // JavaScript is needed for the payment page and for the "android" bridge added at the end.
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);// 设置默认缩放方式

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        webSettings.setBuiltInZoomControls(false);//关闭内置缩放控件
        webSettings.setUseWideViewPort(true); // 使用宽视口
        webSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setDomStorageEnabled(true);
        payWebView.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
        payWebView.setVerticalScrollBarEnabled(false);// 垂直不显示滚动条

        // Each call replaces any earlier client. The referer field starts as the url argument and
        // advances as tenpay pages load.
        payWebView.setWebViewClient(new WebViewClient() {
            String referer = url;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogManage.getInstance().dismissDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                try {
                    // Wallet links go to the system through ACTION_VIEW. If no app handles one,
                    // startActivity throws, the catch returns false and the WebView keeps the
                    // link.
                    if (str.contains("weixin://") || str.contains("alipays://")) {
                        ProgressDialogManage.getInstance().dismissDialog();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(str));
                        mView.startActivity(intent);
                        // A non-empty dialog result starts the trade-state query with the id
                        // chosen below.
                        EditSystemDialogFragmentHelper.showIsPayYesDialog(mView.getSupportFragmentManager(),
                                text -> {
                                    if (text.length() > 0) {
                                        // Code 300 uses orderId from getOrderId, and 301 uses the
                                        // id JavaScript stored. Any other code would reuse the
                                        // previous orderIdString.
                                        if (orders.equals("300")) {
                                            orderIdString = orderId;
                                        } else if (orders.equals("301")) {
                                            orderIdString = UserInfoObject.INSTANCE.getOrderIdJs();
                                        }
                                        isPayYes(orderIdString);
                                    }
                                }, false);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                // Each tenpay URL is loaded with the previous URL as Referer, and then becomes the
                // next Referer. Example: the first gets the starting url, the second gets the
                // first tenpay URL.
                if (str.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    webView.loadUrl(str, extraHeaders);
                    referer = str;
                    return true;
                }

                // Every other URL loads in the same WebView instead of an external browser.
                webView.loadUrl(str);
                return true;
            }
        });
        // For 300, url holds HTML markup rather than an address.
        if (orders.equals("300")) {
            payWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            payWebView.loadUrl(url);
        }
        // Exposes a fresh bridge instance to the page as "android". It is registered after the
        // load call.
        payWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
    }


    public static class JavaScriptInterface {
        /**
         * Counter for jsInvokeAndroidTwo. Each initViewWebView call creates a new bridge, so it
         * starts at 0 for every page setup.
         */
        private int intType = 0;

        @JavascriptInterface
        public void jsInvokeAndroid(String orderId) {
            // Overwrites the stored id on every call.
            UserInfoObject.INSTANCE.setOrderIdJs(orderId);
        }

        @JavascriptInterface
        public void jsInvokeAndroidTwo(String orderId) {
            // Stores only the first id per bridge instance; later calls are ignored.
            if (intType == 0) {
                UserInfoObject.INSTANCE.setOrderIdJs(orderId);
                intType++;
            }
        }
    }

    /**
     * Every response that reaches onSuccess ends with finish; a failure only shows the error, so
     * the screen stays open.
     */
    public void isPayYes(String orderIds) {
        AbstractSubscriberListener<String> listenerr = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> t) {
                if (t.isSuccess()) {
                    Gson gson = new Gson();
                    SelectPayRoyalCityBeans orderBuybeans =
                            gson.fromJson(t.getData(), SelectPayRoyalCityBeans.class);
                    // State "1" shows the server message; any other state shows a fixed toast.
                    // Calling equals on the state means a null state throws.
                    if (orderBuybeans.getTradeState().equals("1")) {
                        ToastUtils.show(t.getMessage());
                        mView.finish();
                    } else {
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
        ProgressSubscriber<String> observer = new ProgressSubscriber<>("trade/pbpyw.do", listenerr, mView);
        // The query result is handled by the same kind of progress subscriber as the other
        // requests.
        addToCompose(mModel.tradePbxfbso(orderIds, observer));
    }
}
