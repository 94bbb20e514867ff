/*
 * Shows one shop offer. Its views are injected by @BindView, and the presenter fills them through
 * the public getters. initView stores the shopId extra from the launching Intent and calls the
 * presenter's initView. loadData then passes that id to initDate; if loadData ran before initView,
 * the presenter would receive null. The call, buy and star clicks forward to the presenter. The
 * lifecycle overrides keep the WebView and the banner autoplay in step with the activity's
 * visibility.
 */
package org.fc.yunpay.user.activityjava;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.ShopDetailsPresenter;

public class ShopDetailsActivity extends BaseActivityJava<ShopDetailsPresenter>  {
    //-----------------------优惠劵金额
    @BindView(R.id.shop_tv_money)
    TextView shopTvMoney;
    //-----------------------优惠劵类型
    @BindView(R.id.tv_shop_details_symbol)
    TextView shopTvSymbol;
    //-----------------------优惠劵详情
    @BindView(R.id.shop_tv_name)
    TextView shopTvName;
    //-----------------------优惠劵描述
    @BindView(R.id.shop_tv_details)
    TextView shopTvDetails;
    //-----------------------详情轮播图
    @BindView(R.id.banner)
    XBanner banner;
    //-----------------------正方形图片
    @BindView(R.id.home_selected_item_riv)
    RoundedImageView homeSelectedItemRiv;
    //-----------------------地址
    @BindView(R.id.tv_address)
    TextView tvAddress;
    //-----------------------距离
    @BindView(R.id.tv_distance)
    TextView tvDistance;
//-----------------------网页详情
    @BindView(R.id.webview)
    WebView webview;
//-----------------------滑动详情
    @BindView(R.id.sv_scrollview)
    ScrollView svScrollview;
//-----------------------收藏
    @BindView(R.id.rb_star)
    TextView rbStar;
    //-----------------------返回按钮
    @BindView(R.id.iv_return)
    ImageView ivRturn;
    //-----------------------购买
    @BindView(R.id.btn_buy)
    Button btnBuy;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_details;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // A touch listener fires on the first touch event (the press), not on a completed click,
        // so finish runs as soon as the icon is touched; returning false leaves the event
        // unconsumed.
        ivRturn.setOnTouchListener((v, event)->{
            this.finish();
            return false;
        });
        // Null if the launching Intent carries no shopId extra; the value goes unchecked to the
        // presenter in loadData.
        shopId = getIntent().getStringExtra("shopId");
        mPresenter.initView();
    }

    /**
     * These getters are how the presenter, which holds this activity, reaches the bound views.
     */
    public TextView getShopTvMoney() {
        return shopTvMoney;
    }

    public TextView getShopTvSymbol() {
        return shopTvSymbol;
    }

    public TextView getShopTvName() {
        return shopTvName;
    }

    public TextView getTvAddress() {
        return tvAddress;
    }

    public TextView getTvDistance() {
        return tvDistance;
    }

    public XBanner getBanner() {
        return banner;
    }

    public RoundedImageView getHomeSelectedItemRiv() {
        return homeSelectedItemRiv;
    }

    public WebView getWebview() {
        return webview;
    }

    public TextView getRbStar() {
        return rbStar;
    }

    @Override
    protected ShopDetailsPresenter createPresenter() {
        // The presenter gets this activity for view access and the base class's
        // mComposeSubscription.
        return new ShopDetailsPresenter(this,mComposeSubscription);
    }

    /**
     * Written in initView and read in loadData; nothing else changes it.
     */
    private String shopId;

    @Override
    protected void loadData() {
        // Uses the id stored by initView.
        mPresenter.initDate(shopId);
    }

    @OnClick(R.id.ll_call)
    public void onCallClicked(){
        mPresenter.onCallClicked();
    }

    @OnClick(R.id.btn_buy)
    public void onBuyClicked(){
        mPresenter.intentOrder();
    }
    @OnClick(R.id.rb_star)
    public void onStarClicked(){
        mPresenter.onStarClicked();
    }
    /*----------------------------------------------生命周期------------------------------------------------
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView's own processing after the activity resumes; onPause below is its
        // counterpart.
        webview.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses WebView work while the activity is not in the foreground.
        webview.onPause();
    }

    public TextView getShopTvDetails() {
        return shopTvDetails;
    }

    public Button getBtnBuy() {
        return btnBuy;
    }

    @Override
    public void onStart() {
        // Autoplay runs only between onStart and onStop, so the banner does not cycle while the
        // screen is hidden.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }
}
