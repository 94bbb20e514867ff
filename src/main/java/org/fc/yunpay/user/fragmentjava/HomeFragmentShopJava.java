/*
 * Shows the shop home screen and hands most of its work to HomeFragmentShopPresenter: view setup,
 * data loading, indicator refresh, login and stopping the refresh all go through mPresenter. Views
 * arrive through ButterKnife's @BindView, and the public getters expose them so the presenter can
 * fill them. The fragment also listens on EventBus for string codes and MainEventBusBeans,
 * reacting to a few specific values. Its click handlers ignore fast repeat taps, then either open
 * a screen for a logged-in user or ask the presenter to start login.
 */
package org.fc.yunpay.user.fragmentjava;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.SPUtils;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.yanzhenjie.permission.AndPermission;
import com.zaaach.transformerslayout.TransformersLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.MyReturnActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.activityjava.zxing.EasyCaptureActivity;
import org.fc.yunpay.user.beans.MainEventBusBeans;
import org.fc.yunpay.user.presenterjava.HomeFragmentShopPresenter;
import org.fc.yunpay.user.ui.activity.SignActivity;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.NoLeftRightScrollViewPager;
import org.fc.yunpay.user.view.JudgeNestedScrollView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragmentShopJava extends BaseFragment<HomeFragmentShopPresenter> {

    @BindView(R.id.home_iv_sign)               ImageView homeIvSign;
    @BindView(R.id.iv_red_envelopes)           ImageView ivRedEnevelopes;
    @BindView(R.id.iv_header)                  ImageView ivHeader;
    @BindView(R.id.banner)                     XBanner banner;
    @BindView(R.id.magic_indicator)            MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)                 NoLeftRightScrollViewPager viewPager;
    @BindView(R.id.scrollView)                 JudgeNestedScrollView scrollView;
    @BindView(R.id.home_shop_ad_iv_one)        ImageView homeShopAdIvOne;
    @BindView(R.id.home_shop_ad_iv_two)        ImageView homeShopAdIvTwo;
    @BindView(R.id.home_shop_ad_iv_three)      ImageView homeShopAdIvThree;
    @BindView(R.id.home_trans_formers_layout)     TransformersLayout mTransformersLayout;
    @BindView(R.id.home_trans_formers_layout_two) TransformersLayout mTransformersLayoutTwo;
    @BindView(R.id.magic_indicator_title)      MagicIndicator magicIndicatorTitle;
    @BindView(R.id.toolbar)                    Toolbar toolbar;
    @BindView(R.id.home_shop_vf)               ViewFlipper homeShopVf;
    @BindView(R.id.refreshLayout)              SmartRefreshLayout refreshLayout;

    public static HomeFragmentShopJava newInstance() {return new HomeFragmentShopJava();}

    @Override protected void initView() {mPresenter.initView();}

    @Override protected void loadData() {mPresenter.initDate();}

    /**
     * The presenter receives this fragment, which it reaches through the public getters, together
     * with the inherited mComposeSubscription.
     */
    @Override protected HomeFragmentShopPresenter createPresenter() {return new HomeFragmentShopPresenter(this, mComposeSubscription);}

    @Override protected int getLayoutResId() {return R.layout.fragment_home_shop_java;}

    /**
     * Runs on every return to the foreground, not just the first, so the indicator is requested
     * again each time the fragment resumes.
     */
    @Override public void onResume() {
        super.onResume();
        mPresenter.getIndicator();
    }

    /**
     * 签到图片
     */
    public ImageView getHomeIvSign() {return homeIvSign;}

    /**
     * 红包图片
     */
    public ImageView getIvRedEnevelopes() {return ivRedEnevelopes;}

    /**
     * 头像图片
     */
    public ImageView getIvHeader() {return ivHeader;}

    /**
     * 头部轮播图
     */
    public XBanner getBanner() {return banner;}

    public MagicIndicator getMagicIndicator() {return magicIndicator;}

    public NoLeftRightScrollViewPager getViewPager() {return viewPager;}

    public JudgeNestedScrollView getScrollView() {return scrollView;}

    /**
     * 下拉刷新
     */
    public SmartRefreshLayout getRefreshLayout() {return refreshLayout;}

    /**
     * 广告位置图1
     */
    public ImageView getHomeShopAdIvOne() {return homeShopAdIvOne;}

    /**
     * 广告位置图2
     */
    public ImageView getHomeShopAdIvTwo() {return homeShopAdIvTwo;}

    /**
     * 广告位置图3
     */
    public ImageView getHomeShopAdIvThree() {return homeShopAdIvThree;}

    public TransformersLayout getTransformersLayout() {return mTransformersLayout;}

    public TransformersLayout getTransformersLayoutTwo() {return mTransformersLayoutTwo;}

    /**
     * 刷新数据
     */
    public void loaddata() {mPresenter.initDate();}

    public Toolbar getToolbar() { return toolbar; }


    public MagicIndicator getMagicIndicatorTitle() { return magicIndicatorTitle; }

    public ViewFlipper getHomeShopVf() {return homeShopVf;}

    /**
     * String codes: "3" marks load-more finished with no more data, "4" asks the presenter to stop
     * refreshing, and "10" scrolls to the top and then stops refreshing. Any other string is
     * ignored. ThreadMode.MAIN delivers on the main thread, which these view calls need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String messageEvent) {
        if (messageEvent.equals("3")) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else if (messageEvent.equals("4")) {
            mPresenter.onStopRefreshLayout();
        } else if (messageEvent.equals("10")) {       //滑动到顶部
            // scrollView is null-checked before scrolling, while the presenter call after it runs
            // either way.
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
            mPresenter.onStopRefreshLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainEventBusBeans event) {
        // Only a type equal to the literal "detele", spelled exactly as here, reloads the user's
        // information; other types are ignored.
        if (event.getType().equals("detele")) {
            mPresenter.getMyInformation();
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Autoplay starts in onStart and stops in onStop, so the banner cycles only while the
        // fragment is started; the two calls need to stay paired.
        banner.startAutoPlay();
    }

    @Override public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * For a logged-in user, opens the URL that SPUtils holds under this key in a WebViewActivity.
     * If the key is missing, the empty default makes the tap do nothing. A logged-out user is sent
     * to login through the presenter instead.
     */
    @OnClick(R.id.rl_search) public void onIvHomeUserSearchClicked() {
        // When FastClickUtil reports a fast click, the handler returns before any check, so a
        // quick repeat tap does nothing; the other handlers start the same way.
        if (FastClickUtil.isFastClick()) { return; }
        if (UserInfoObject.INSTANCE.isLogin()) {
            String url = SPUtils.INSTANCE.getString("HOME_SHOP_H5_PDD_URL", "");
            if (!TextUtils.isEmpty(url)) { WebViewActivity.startActivity(getContext(), "", url, ""); }
        } else {
            mPresenter.getLogin();
        }
    }

    @OnClick(R.id.home_rl_sign_in) public void onRlSignIn() {
        if (FastClickUtil.isFastClick()) { return; }
        if (UserInfoObject.INSTANCE.isLogin()) {
            IntentUtils.gotoActivity(getContext(), SignActivity.class);
        } else {
            mPresenter.getLogin();
        }
    }

    @OnClick(R.id.home_tv_scan) public void onTvScan() {
        if (FastClickUtil.isFastClick()) { return; }
        if (UserInfoObject.INSTANCE.isLogin()) {
            // Scanning needs the camera permission at runtime. The scanner opens only once the
            // permission is granted, and a denial shows the permissions_no string as a toast.
            AndPermission.with(getActivity())
                    .runtime()
                    .permission("android.permission.CAMERA")
                    .onGranted(data -> { IntentUtils.gotoActivity(this.getActivity(), EasyCaptureActivity.class); })
                    .onDenied(data -> { ToastUtils.show(getString(R.string.permissions_no)); })
                    .start();
        } else {
            mPresenter.getLogin();
        }
    }

    /**
     * Uses the same login gate as the other handlers and opens MyReturnActivity for a logged-in
     * user.
     */
    @OnClick(R.id.home_tv_qr) public void onTvQr() {
        if (FastClickUtil.isFastClick()) { return; }
        if (UserInfoObject.INSTANCE.isLogin()) {
            IntentUtils.gotoActivity(getContext(), MyReturnActivity.class);
        } else {
            mPresenter.getLogin();
        }
    }
}
