/*
 * Drives the shop home screen of a fragment: initView takes the fragment's views and wires
 * pull-to-refresh, scroll and ad-click listeners, and initDate starts the requests that fill the
 * top banner, two module grids, three ad image slots, a notice flipper and the category tabs with
 * their pager. Each response is parsed with Gson or JsonHelper into beans, shown, and kept in
 * fields that the click handlers read later. The pull offset and the scroll position are shared
 * through mOffset and mScrollY to move the header image and fade the toolbar in. The header
 * background also follows the banner's per-page colours. Most clicks check UserInfoObject.isLogin
 * and otherwise open the login screen and finish the host activity. initView has to run before
 * initDate, because the loaders use the views it assigns.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.listener.FRDialogBtnListener;
import com.basiclib.utils.LibAppUtils;
import com.common.SPUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stx.xhb.xbanner.XBanner;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.AddressBookActivity;
import org.fc.yunpay.user.activityjava.AllShopsActivity;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.activityjava.FirstLevelRecommendationListActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.MyRecommendJavaActivity;
import org.fc.yunpay.user.activityjava.SharePosterActivity;
import org.fc.yunpay.user.activityjava.ShopDetailsActivity;
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.adapter.ComFragmentAdapter;
import org.fc.yunpay.user.adapter.HomeShopAdapterViewHolder;
import org.fc.yunpay.user.adapter.HomeShopTwoAdapterViewHolder;
import org.fc.yunpay.user.beans.GetConfigBeans;
import org.fc.yunpay.user.beans.HomeShopIndicatorBeans;
import org.fc.yunpay.user.beans.HomeShopMessageBeans;
import org.fc.yunpay.user.beans.HomeShopModuleListBeans;
import org.fc.yunpay.user.beans.RadioButtonBeans;
import org.fc.yunpay.user.beans.ShopPbggcBanner;
import org.fc.yunpay.user.beans.UserBeans;
import org.fc.yunpay.user.fragmentjava.DynamicFragment;
import org.fc.yunpay.user.fragmentjava.HomeFragmentShopJava;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentShopModeljava;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.ShopPbsouResp;
import org.fc.yunpay.user.net.model.SysPbconfReq;
import org.fc.yunpay.user.net.model.SysPbconfResp;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.ui.activity.AssetDetailActivity;
import org.fc.yunpay.user.ui.activity.HelpActivity;
import org.fc.yunpay.user.ui.activity.MyStarActivity;
import org.fc.yunpay.user.ui.activity.MybillsActivity;
import org.fc.yunpay.user.ui.activity.RegisterStepPasswordActivity;
import org.fc.yunpay.user.ui.activity.UserInformationActivity;
import org.fc.yunpay.user.ui.view.CommonHintDialog;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.GlideImageUrl;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.utils.NoLeftRightScrollViewPager;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.fc.yunpay.user.view.JudgeNestedScrollView;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * The generic arguments tie the base presenter to a BaseActivityJava view and a
 * HomeFragmentShopModeljava model. mView is handed to every ProgressSubscriber, mModel issues
 * every request, and each returned subscription is passed to addToCompose.
 */
public class HomeFragmentShopPresenter extends BasePresenterjava<BaseActivityJava, HomeFragmentShopModeljava> {

    /**
     * The hosting fragment. initView reads every view through its getters, and its context, child
     * fragment manager and startActivity serve for navigation and dialogs.
     */
    private HomeFragmentShopJava mTabMessageFragment;

    /**
     * Pinned copy of the tab strip. The scroll listener shows it only while the in-content strip
     * sits above the toolbar's bottom edge, and hides it otherwise.
     */
    private MagicIndicator magicIndicatorTitle;

    /**
     * Half of the current pull-down offset, written by both refresh-header callbacks. It is
     * combined as mOffset - mScrollY to place iv_header, so pulling lowers the header at half the
     * finger's speed while scrolling raises it.
     */
    private int mOffset = 0;

    /**
     * Scroll distance clamped to the listener's band height h. It drives both the toolbar
     * background alpha and the header translation, so both stop changing once the band is passed.
     */
    private int mScrollY = 0;

    /**
     * Toolbar height in pixels, measured in dealWithViewPager after layout. Until then it stays 0,
     * so the pinned strip appears only if the indicator's screen y is negative.
     */
    private int toolBarPositionY = 0;

    /**
     * Flipper that cycles one inflated row per notice message. Every successful getMessage call
     * rebuilds its rows.
     */
    private ViewFlipper Home_shop_vf;

    /**
     * Each pass of the getMessage loop overwrites this field, so afterwards it holds the TextView
     * of the last row inflated.
     */
    private TextView txt_content;

    private Toolbar toolbar;

    private JudgeNestedScrollView scrollView;

    /**
     * Header image behind the top banner. Pull and scroll set its translation, and the banner page
     * listener sets its background colour.
     */
    private ImageView iv_header;

    /**
     * Tab strip inside the scrolling content. Its on-screen position decides whether the pinned
     * copy is shown.
     */
    private MagicIndicator magicIndicator;

    /**
     * Pager holding one DynamicFragment per category. initView calls setNoScroll(true) on it, and
     * tab clicks move it with setCurrentItem.
     */
    private NoLeftRightScrollViewPager viewPager;

    /**
     * Category list from the last successful getIndicator call. Both navigator adapters read their
     * count, names and descriptions from it. The pager's fragments are built from the same beans
     * in the same order, so tab i and page i stay paired.
     */
    private List<HomeShopIndicatorBeans.ListBean> HomeShopIndicatorBeanslist;

    /**
     * Pull-to-refresh container. Almost every loader's success and failure callbacks end its
     * refresh and load-more states.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * Single ad slot under the title. getTitleBannerTwo hides it at the start of each call and
     * shows it only when that response holds exactly one ad.
     */
    private ImageView home_shop_ad_iv_one;

    /**
     * First of the paired ad slots. Its image is ad 0 of getTitleBannerThree's response, and its
     * click reopens entry 0 of jsonObjectsTwo.
     */
    private ImageView home_shop_ad_iv_two;

    /**
     * Second paired slot, fed from index 1 of the same response and the same list.
     */
    private ImageView home_shop_ad_iv_three;

    /**
     * Grid for the first module list. Its context also serves to launch every module target, the
     * about-us page, the phone lookup and the call dialog, including for taps on the second grid.
     */
    private TransformersLayout mTransformersLayout;

    /**
     * Modules taken from getList of the first module response. getIntentType indexes this list
     * with the tapped grid position, so it must be the list the grid was loaded with.
     */
    private List<HomeShopModuleListBeans.ListBean> mHomeShopModuleListBeans;

    /**
     * Full image URLs, OSS root plus each ad's img path, for the single ad slot. Each
     * getTitleBannerTwo call replaces the list, so refreshes do not pile up entries.
     */
    private List<String> mListStringTwo;

    /**
     * Parsed ad beans, index-aligned with mListStringTwo.
     */
    private List<ShopPbggcBanner> mListTwo;

    /**
     * Full image URLs for the paired ad slots, rebuilt on each getTitleBannerThree call.
     */
    private List<String> mListStringThree;

    /**
     * Parsed ad beans, index-aligned with mListStringThree.
     */
    private List<ShopPbggcBanner> mListThree;

    /**
     * Grid for the getBigList modules. Its click listener resolves taps against the list captured
     * when it was loaded.
     */
    private TransformersLayout mTransformersLayout_two;

    //广告一
    private List<JSONObject> jsonObjectsOne = new ArrayList<>();

    //广告二，广告三
    private List<JSONObject> jsonObjectsTwo;

    /**
     * Scroll threshold set once in initView. The scroll listener posts a RadioButtonBeans event
     * each time scrollY crosses it.
     */
    private int displayHeightThree;

    /**
     * Keeps the fragment and creates the model whose request methods back every loader below.
     */
    public HomeFragmentShopPresenter(HomeFragmentShopJava mTabGoodsFragment, CompositeSubscription compositeSubscription) {
        super((BaseActivityJava) HomeFragmentShopJava.newInstance().getActivity(), compositeSubscription);
        mTabMessageFragment = mTabGoodsFragment;
        mModel = new HomeFragmentShopModeljava();
    }

    /**
     * Top carousel. getTitleBanner gives it data, and initBanner sets its click, image and page
     * listeners.
     */
    private XBanner banner;

    /**
     * True until the banner first reports onPageSelected. Nothing sets it back, so the delayed
     * header recolour happens only once for the life of this presenter.
     */
    private boolean isInit = true;

    /**
     * Number of page colours, copied from mListInteger in initBanner. onPageScrolled uses it to
     * spot the last page and blend toward page 0.
     */
    private int count = 0;

    /**
     * One background colour per banner item, in banner order. Each getTitleBanner success clears
     * and refills it, so index i always belongs to page i, which the blending in onPageScrolled
     * relies on.
     */
    private List<Integer> mListInteger = new ArrayList<>();

    /**
     * Caches the fragment's views, starts the sign GIF, and registers the refresh, scroll and
     * ad-click listeners. It also queues the pager height fix through setTooht. Run it after the
     * fragment's views exist and before initDate.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {

        // The multiply runs before the division, so the threshold scales with the screen height.
        // For example, 2340 * 700 / 1000 = 1638, while 1920 gives 1344.
        // A height of 0 gives 0.
        displayHeightThree = getScreenHeightPx(mTabMessageFragment.getContext()) * 700 / 1000;

        banner = mTabMessageFragment.getBanner();

        iv_header = mTabMessageFragment.getIvHeader();

        magicIndicator = mTabMessageFragment.getMagicIndicator();

        refreshLayout = mTabMessageFragment.getRefreshLayout();

        scrollView = mTabMessageFragment.getScrollView();

        viewPager = mTabMessageFragment.getViewPager();

        viewPager.setNoScroll(true);

        home_shop_ad_iv_one = mTabMessageFragment.getHomeShopAdIvOne();

        home_shop_ad_iv_two = mTabMessageFragment.getHomeShopAdIvTwo();

        home_shop_ad_iv_three = mTabMessageFragment.getHomeShopAdIvThree();

        mTransformersLayout = mTabMessageFragment.getTransformersLayout();

        mTransformersLayout_two = mTabMessageFragment.getTransformersLayoutTwo();

        Home_shop_vf = mTabMessageFragment.getHomeShopVf();

        toolbar = mTabMessageFragment.getToolbar();

        magicIndicatorTitle = mTabMessageFragment.getMagicIndicatorTitle();

        ImageView home_iv_sign = mTabMessageFragment.getHomeIvSign();

        // Loads the sign image from a drawable resource as an animated GIF.
        GlideImageUrl.UrlGifImage(mTabMessageFragment.getContext(), R.drawable.set_sign_gif, home_iv_sign);

        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Finishes any pending load-more, then restarts every loader. The refresh spinner
                // itself is ended by the loaders' callbacks.
                refreshLayout.finishLoadmore(true);/*传入false表示刷新失败*/
                initDate();
                // User info and the password and red-envelope checks run only for a signed-in
                // user.
                if (UserInfoObject.INSTANCE.isLogin()) {
                    getMyInformation();
                }

                // 给Fragment发消息
                EventBus.getDefault().post("1");
            }
        });

        // Nothing is fetched here. Load-more only posts "2" on the EventBus, and any loading is
        // left to the String-event subscribers.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //给Fragment发消息
                EventBus.getDefault().post("2");
            }
        });

        // Pulling and releasing use the same mapping, so the header and toolbar follow the finger
        // on the way down and the spring-back on the way up.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {
                // Integer halving: an offset of 201 px gives mOffset 100. With mScrollY at 0, the
                // header then sits 100 px lower.
                mOffset = offset / 2;
                iv_header.setTranslationY(mOffset - mScrollY);
                // The toolbar fades as the pull grows. A percent of 0.3 gives alpha 0.7, and any
                // percent at or past 1 gives 0, so overscroll never produces a negative alpha.
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomDepth, int extendHeight) {
                mOffset = offset / 2;
                iv_header.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });

        // Queues dealWithViewPager behind the toolbar's layout, because the pager height depends
        // on measured sizes.
        setTooht();

        // 为控件添加滑动监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Previous scrollY, kept so that the colour update runs only while the earlier
            // position was still inside the band.
            int lastScrollY = 0;
            // Band height, 433 dp converted to pixels, over which the toolbar goes from
            // transparent to opaque.
            int h = DensityUtil.dp2px(433);
            // Records which side of displayHeightThree the last posted event described: 1 after a
            // "1" event, 0 at start and after a "2" event.
            int indexInt = 0;
            // The 0x00 top byte of the mask clears the alpha of color_F9222B, leaving an RGB value
            // that the computed alpha byte can be ORed onto.
            int color = ContextCompat.getColor(mTabMessageFragment.getContext(), R.color.color_F9222B) & 0x00f9222b;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] locations = new int[2];
                // Screen y of the in-content strip. Once it rises above the toolbar's bottom
                // (toolBarPositionY), the pinned strip is shown and the scroll view's needScroll
                // flag is set to false. Below that line, the strip is hidden and the flag is set
                // back to true.
                magicIndicator.getLocationOnScreen(locations);
                if (locations[1] < toolBarPositionY) {
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }

                // Runs only while the previous position was inside the band. After one clamped
                // update at h, the toolbar stays opaque until an event comes in below h. Because
                // scrollY itself is clamped here, the threshold test below sees at most h on such
                // an event.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    // Alpha is 255 * mScrollY / h in integer math, shifted into the top byte. If h
                    // were 1299 px, an mScrollY of 650 gives alpha 127, about half, and an
                    // mScrollY of h gives 255.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    iv_header.setTranslationY(mOffset - mScrollY);
                }

                RadioButtonBeans radioButtonBeans = new RadioButtonBeans();
                // Posts only on a crossing of displayHeightThree: "1" the first time scrollY is
                // seen below it, and "2" when it moves to or past it. Nothing is posted while
                // scrollY stays on one side. If the first event already lies past the threshold,
                // nothing is posted until scrollY drops below.
                if (scrollY < displayHeightThree) {
                    if (indexInt == 0) {
                        indexInt = 1;
                        radioButtonBeans.setEvent("1");
                        EventBus.getDefault().post(radioButtonBeans);
                    }
                } else if (scrollY >= displayHeightThree) {
                    if (indexInt == 1) {
                        indexInt = 0;
                        radioButtonBeans.setEvent("2");
                        EventBus.getDefault().post(radioButtonBeans);
                    }
                }
                // Stores the possibly clamped value. A position clamped to h therefore blocks the
                // next colour update, and the event after that one stores its raw scrollY.
                lastScrollY = scrollY;
            }
        });

        // 广告轮播点击事件
        home_shop_ad_iv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-in user opens the ad stored first in jsonObjectsOne. The guards return
                // quietly while the list is null, empty or starts with a null entry. The list
                // starts out empty, which is its state until getTitleBannerTwo succeeds.
                if (UserInfoObject.INSTANCE.isLogin()) {
                    if (jsonObjectsOne == null) {
                        return;
                    }
                    if (jsonObjectsOne.size() == 0) {
                        return;
                    }
                    if (jsonObjectsOne.get(0) == null) {
                        return;
                    }
                    getActivityOnClicked(jsonObjectsOne.get(0).toString());
                } else {
                    getLogin();
                }
            }
        });

        // 广告轮播点击事件
        home_shop_ad_iv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow for the first paired ad. jsonObjectsTwo stays null until
                // getTitleBannerThree has had a response.
                if (UserInfoObject.INSTANCE.isLogin()) {
                    if (jsonObjectsTwo == null) {
                        return;
                    }
                    if (jsonObjectsTwo.size() == 0) {
                        return;
                    }
                    if (jsonObjectsTwo.get(0) == null) {
                        return;
                    }
                    getActivityOnClicked(jsonObjectsTwo.get(0).toString());
                } else {
                    getLogin();
                }
            }
        });

        // 广告轮播点击事件
        home_shop_ad_iv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoObject.INSTANCE.isLogin()) {
                    if (jsonObjectsTwo == null) {
                        return;
                    }
                    // This slot maps to index 1, so fewer than two stored ads means the tap does
                    // nothing.
                    if (jsonObjectsTwo.size() < 2) {
                        return;
                    }
                    if (jsonObjectsTwo.get(1) == null) {
                        return;
                    }
                    getActivityOnClicked(jsonObjectsTwo.get(1).toString());
                } else {
                    getLogin();
                }
            }
        });
    }

    /**
     * Records the toolbar height and sizes the pager to fill the screen below the toolbar and the
     * tab strip, plus one pixel. For example, 2340 - 168 - 132 + 1 = 2041. It must run after
     * layout, or getHeight returns 0 and the pager would take nearly the whole screen.
     */
    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // requireNonNull throws a NullPointerException when the fragment has no context at the
        // time this runs.
        params.height = getScreenHeightPx(Objects.requireNonNull(mTabMessageFragment.getContext())) - toolBarPositionY - magicIndicator.getHeight() + 1;
        viewPager.setLayoutParams(params);
    }

    /**
     * Starts all eight loaders one after another without waiting between them. Each loader handles
     * its own response in its callbacks and fills its own views, and almost all of them also
     * finish the refresh state.
     */
    public void initDate() {

        getTitleBanner();

        // 中间模块一
        getYauPbqam();

        // 中间模块二
        getYauPbqamTwo();

        // 标题下方的banner
        getTitleBannerTwo();

        // 标题下方的banner二
        getTitleBannerThree();

        // 滚动消息
        getMessage();

        getIndicator();

        // 获取微信H5链接
        getConfig();
    }

    /**
     * Loads the category list, builds one pager page per category, and then builds both tab
     * strips. The pager adapter is set before the strips are bound to it.
     */
    public void getIndicator() {

        AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {

            @Override
            public void onSuccess(String datas, HttpResultjava<String> rawData) {

                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）

                if (rawData.isSuccess()) {

                    // 解析数据
                    HomeShopIndicatorBeans mHomeShopEbigBeans = new Gson().fromJson(rawData.getData(), HomeShopIndicatorBeans.class);

                    // Replaces the shared category list. The navigators' getCount reads this field
                    // each time it is called.
                    HomeShopIndicatorBeanslist = mHomeShopEbigBeans.getList();

                    List<Fragment> fragmentList = new ArrayList<>();

                    // Fragments are built in list order, so tab index i selects page i.
                    for (HomeShopIndicatorBeans.ListBean listBean : HomeShopIndicatorBeanslist) {

                        fragmentList.add(DynamicFragment.getInstance(listBean));
                    }

                    // With an empty category list, the earlier adapter and tabs are left in place.
                    if (fragmentList.size() > 0) {
                        viewPager.setAdapter(new ComFragmentAdapter(mTabMessageFragment.getChildFragmentManager(), fragmentList));

                        // Keeps one page on each side of the current one alive.
                        viewPager.setOffscreenPageLimit(1);//设置缓存页面个数
                    }

                    if (HomeShopIndicatorBeanslist.size() > 0) {

                        // 标题
                        InitMagicIndicator();

                        // 固定标题
                        InitMagicIndicatorTitle();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）
            }
        };

        ProgressSubscriber subscriberOnNext = new ProgressSubscriber<>("yau/pbrcc.do", subscriber, mView);
        // The model starts the request with this subscriber, and the returned subscription goes to
        // addToCompose.
        addToCompose(mModel.getYauPbrcc(subscriberOnNext));
    }

    /**
     * Reads the server config and stores the value in UserInfoObject when the first entry's key is
     * "trade.wechat.h5". Only index 0 is examined, so that key has to come first. Unlike the other
     * loaders, this one leaves the refresh state alone, and its onFailure does nothing.
     */
    private void getConfig() {

        AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String datas, HttpResultjava<String> rawData) {
                if (rawData.isSuccess()) {
                    ArrayList<GetConfigBeans> getConfigBeans = (ArrayList<GetConfigBeans>) JsonHelper.getEntityFromJson(rawData.getData(), GetConfigBeans.class);
                    if (getConfigBeans.get(0).getKey().equals("trade.wechat.h5")) {
                        UserInfoObject.INSTANCE.setWXH5(getConfigBeans.get(0).getValue());
                    }
                } else {
                    // Error codes containing "406" are not shown. Every other error message is
                    // shown as a toast.
                    if (!rawData.getCode().contains("406")) {
                        ToastUtils.show(rawData.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {

            }
        };

        ProgressSubscriber subscriberOnNext = new ProgressSubscriber<>("trade/pbsysconfig.do", subscriber, mView);
        addToCompose(mModel.getConfigWXH5(subscriberOnNext));
    }

    //标题上方的banner
    private void getTitleBanner() {

        // A new list on each call. initBanner captures it, so clicks and image loads in this round
        // use exactly these items even after a later refresh.
        List<ShopPbggcBanner> mList = new ArrayList<>();

        AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String datas, HttpResultjava<String> rawData) {

                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）

                if (rawData.isSuccess()) {

                    ArrayList<ShopPbggcBanner> ShopPbggcBannerList = (ArrayList<ShopPbggcBanner>) JsonHelper.getEntityFromJson(rawData.getData(), ShopPbggcBanner.class);

                    // Colours are rebuilt in step with mList, keeping mListInteger index i tied to
                    // banner item i.
                    if (mListInteger.size() > 0) {
                        mListInteger.clear();
                    }

                    for (int i = 0; i < ShopPbggcBannerList.size(); i++) {
                        mList.add(ShopPbggcBannerList.get(i));
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, so every non-empty bgColor must be in a form it accepts, such as
                        // #RRGGBB.
                        if (!TextUtils.isEmpty(ShopPbggcBannerList.get(i).getBgColor())) {
                            int color = Color.parseColor(ShopPbggcBannerList.get(i).getBgColor());
                            mListInteger.add(color);
                        } else {
                            // An item without a bgColor falls back to #E70000, so the colour list
                            // never comes out shorter than the banner list.
                            int color = Color.parseColor("#E70000");
                            mListInteger.add(color);
                        }
                    }

                    // Autoplay only with two or more items. A single banner stays still.
                    banner.setAutoPlayAble(mList.size() > 1);
                    banner.setBannerData(mList);

                    // 初始化banner
                    initBanner(mList);

                } else {
                    ToastUtils.show(rawData.getMessage());
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）
            }
        };

        ProgressSubscriber subscriberOnNext = new ProgressSubscriber<>("sys/pbads.do", subscriber, mView);
        // Same endpoint as the other two ad loaders, differing only in the argument passed: "8"
        // here, "10" and "9" there.
        addToCompose(mModel.ShopPbggcBanner("8", subscriberOnNext));
    }

    //中间模块
    private void getYauPbqam() {

        AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {

            @Override
            public void onSuccess(String datas, HttpResultjava<String> rawData) {

                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）

                Gson gson = new Gson();

                if (rawData.isSuccess()) {

                    HomeShopModuleListBeans mHomeShopListBeans = gson.fromJson(rawData.getData(), HomeShopModuleListBeans.class);

                    // Kept in a field because getIntentType resolves taps by position against this
                    // list.
                    mHomeShopModuleListBeans = mHomeShopListBeans.getList();

                    // 中间模块
                    mTransformersLayout.addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A grid tap by a signed-in user dispatches through getIntentType with
                            // the grid position. Anyone else is sent to login.
                            if (UserInfoObject.INSTANCE.isLogin()) {
                                getIntentType(position);
                            } else {
                                getLogin();
                            }
                        }
                    }).load(mHomeShopModuleListBeans, new TransformersHolderCreator() {
                        @Override
                        public Holder createHolder(View view) {
                            return new HomeShopAdapterViewHolder(view);
                        }

                        @Override
                        public int getLayoutId() {
                            // Each cell of the first grid uses item_home_module_type_two with
                            // HomeShopAdapterViewHolder.
                            return R.layout.item_home_module_type_two;
                        }
                    });

                } else {
                    ToastUtils.show(rawData.getMessage());
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）

                // A failure whose message is exactly "406" opens the login screen and finishes the
                // host activity. Any other failure only ends the refresh state.
                if ("406".equals(e.getMessage())) {
                    IntentUtils.gotoActivity(mTabMessageFragment.getContext(), LoginActivityJava.class);
                    mTabMessageFragment.getActivity().finish();
                }
            }
        };

        ProgressSubscriber subscriberOnNext = new ProgressSubscriber<>("yau/pbqam.do", subscriber, mView);
        addToCompose(mModel.getYauPbqam(subscriberOnNext));
    }

    //中间模块
    private void getYauPbqamTwo() {

        // Sends the same getYauPbqam request as the first module loader, but fills the second grid
        // from getBigList of the response.
        AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String datas, HttpResultjava<String> rawData) {

                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）

                Gson gson = new Gson();

                if (rawData.isSuccess()) {

                    // 获取数据
                    HomeShopModuleListBeans mHomeShopListBeans = gson.fromJson(rawData.getData(), HomeShopModuleListBeans.class);

                    // This local list is captured by the click listener below, so a tap resolves
                    // against the list this grid was loaded with, not against a later response.
                    List<HomeShopModuleListBeans.BigListBean> bigListBeans = mHomeShopListBeans.getBigList();

                    // 中间模块二
                    mTransformersLayout_two.addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (UserInfoObject.INSTANCE.isLogin()) {
                                getIntentTypeTwo(bigListBeans.get(position));
                            } else {
                                getLogin();
                            }
                        }
                    }).load(bigListBeans, new TransformersHolderCreator() {
                        @Override
                        public Holder createHolder(View view) {
                            return new HomeShopTwoAdapterViewHolder(view);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_home_module_type_three;
                        }
                    });
                } else {
                    ToastUtils.show(rawData.getMessage());
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）

                if ("406".equals(e.getMessage())) {
                    IntentUtils.gotoActivity(mTabMessageFragment.getContext(), LoginActivityJava.class);
                    mTabMessageFragment.getActivity().finish();
                }
            }
        };

        ProgressSubscriber subscriberOnNext = new ProgressSubscriber<>("yau/pbqam.do", subscriber, mView);
        addToCompose(mModel.getYauPbqam(subscriberOnNext));
    }

    //标题下方 1-3banner
    private void getTitleBannerTwo() {

        // Hidden until the response shows exactly one ad, so a refresh with zero or several ads
        // leaves this slot hidden.
        home_shop_ad_iv_one.setVisibility(View.GONE);

        // Both lists start empty on each call, so repeated refreshes do not build up entries.
        mListStringTwo = new ArrayList<>();

        mListTwo = new ArrayList<>();

        AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String datas, HttpResultjava<String> rawData) {

                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）

                if (rawData.isSuccess()) {
                    // Stored for the click handler, which rebuilds entry 0 from its JSON text.
                    jsonObjectsOne = JsonHelper.getJsonObjects(rawData.getData());

                    // A null parse result ends here and leaves the slot hidden.
                    if (jsonObjectsOne == null) {
                        return;
                    }

                    for (int i = 0; i < jsonObjectsOne.size(); i++) {

                        ShopPbggcBanner model = new Gson().fromJson(jsonObjectsOne.get(i).toString(), ShopPbggcBanner.class);

                        // The image URL is the OSS root with the ad's relative img path appended.
                        mListStringTwo.add(OSSUploadFileUtils.file_root + model.getImg());

                        mListTwo.add(model);
                    }

                    if (mListStringTwo.size() == 1) {// 轮播图url集合的长度

                        home_shop_ad_iv_one.setVisibility(View.VISIBLE);

                        // home_title_ad_icon serves as both the placeholder and the error image.
                        GlideImageUrl.UrlGetImage(mTabMessageFragment.getContext(), R.drawable.home_title_ad_icon,
                                R.drawable.home_title_ad_icon, mListStringTwo.get(0), home_shop_ad_iv_one);
                    }
                } else {
                    ToastUtils.show(rawData.getMessage());
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）
            }
        };

        ProgressSubscriber subscriberOnNext = new ProgressSubscriber<>("sys/pbads.do", subscriber, mView);
        addToCompose(mModel.ShopPbggcBanner("10", subscriberOnNext));
    }

    //标题下方 2-3banner
    private void getTitleBannerThree() {

        // Both lists start empty on each call, as in getTitleBannerTwo.
        mListStringThree = new ArrayList<>();

        mListThree = new ArrayList<>();

        AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String datas, HttpResultjava<String> rawData) {

                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）

                // Assigned before the success check, so an error response also replaces the list
                // that the paired click handlers read.
                jsonObjectsTwo = JsonHelper.getJsonObjects(rawData.getData());

                if (rawData.isSuccess()) {

                    for (int i = 0; i < jsonObjectsTwo.size(); i++) {
                        // 解析
                        ShopPbggcBanner model = new Gson().fromJson(jsonObjectsTwo.get(i).toString(), ShopPbggcBanner.class);

                        mListStringThree.add(OSSUploadFileUtils.file_root + model.getImg());

                        mListThree.add(model);
                    }

                    // Images load only when exactly two ads come back. Any other count leaves both
                    // slots showing whatever they showed before.
                    if (mListStringThree.size() == 2) {// 轮播图url集合的长度
                        //广告2
                        GlideImageUrl.UrlGetImage(mTabMessageFragment.getContext(), R.drawable.home_shop_icon, R.drawable.home_shop_icon,
                                mListStringThree.get(0), home_shop_ad_iv_two);
                        //广告3
                        GlideImageUrl.UrlGetImage(mTabMessageFragment.getContext(), R.drawable.home_shop_icon, R.drawable.home_shop_icon,
                                mListStringThree.get(1), home_shop_ad_iv_three);
                    }
                } else {
                    ToastUtils.show(rawData.getMessage());
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）
            }
        };

        ProgressSubscriber subscriberOnNext = new ProgressSubscriber<>("sys/pbads.do", subscriber, mView);
        addToCompose(mModel.ShopPbggcBanner("9", subscriberOnNext));
    }

    //滚动消息
    private void getMessage() {

        AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {

            @Override
            public void onSuccess(String datas, HttpResultjava<String> rawData) {

                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）

                if (rawData.isSuccess()) {

                    // 解析数据
                    HomeShopMessageBeans mHomeShopMessageBeans = new Gson().fromJson(rawData.getData(), HomeShopMessageBeans.class);

                    // 得到数据
                    List<HomeShopMessageBeans.ListBean> ListMessage = mHomeShopMessageBeans.getList();

                    // Old rows are removed first, so each refresh shows only the latest messages
                    // in response order.
                    Home_shop_vf.removeAllViews();
                    for (int i = 0; i < ListMessage.size(); i++) {
                        View view = LayoutInflater.from(mTabMessageFragment.getContext()).inflate(R.layout.childviewflipper, null);
                        txt_content = view.findViewById(R.id.txt_content);
                        txt_content.setText(ListMessage.get(i).getTitle());
                        // The row listener has an empty body, so taps on a message row do nothing.
                        txt_content.setOnClickListener(view1 -> {
                        });
                        Home_shop_vf.addView(view);
                    }
                    // Flipping is restarted after the rows are rebuilt.
                    Home_shop_vf.startFlipping();
                } else {
                    ToastUtils.show(rawData.getMessage());
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）
            }
        };

        ProgressSubscriber subscriberOnNext = new ProgressSubscriber<>("yau/pbqol.do", subscriber, mView);
        addToCompose(mModel.getYauPbqol(subscriberOnNext));
    }

    /**
     * Returns the full display height from getRealMetrics, which includes the areas under the
     * system bars. It returns 0 when no WindowManager is available. initView uses it for the
     * scroll threshold and dealWithViewPager for the pager height.
     */
    public static int getScreenHeightPx(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
            return outMetrics.heightPixels;
        } else {
            return 0;
        }
    }

    /**
     * Builds the in-content tab strip from HomeShopIndicatorBeanslist and binds it to viewPager.
     * InitMagicIndicatorTitle builds an identical strip for the pinned copy.
     */
    private void InitMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(mTabMessageFragment.getContext());
        // With adjust mode off, titles keep their natural width and the strip scrolls sideways,
        // instead of sharing the strip width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs rather than an exception.
                return HomeShopIndicatorBeanslist == null ? 0 : HomeShopIndicatorBeanslist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // Each tab inflates its own two-line title layout: the category name above, the
                // description below.
                View v = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);

                TextView title_text = v.findViewById(R.id.title_text);

                TextView title_text2 = v.findViewById(R.id.title_text2);

                title_text.setText(HomeShopIndicatorBeanslist.get(index).getName());
                title_text.setTextSize(15f);

                title_text2.setText(HomeShopIndicatorBeanslist.get(index).getDesc());
                title_text2.setTextSize(12f);

                commonPagerTitleView.setContentView(v);

                // The select state sets the colours: color_E70000 on both lines when selected,
                // color_333740 and color_A0A5B4 otherwise. onEnter and onLeave grow the name from
                // 15 to 20 sp as a tab becomes current and shrink it back as it leaves.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        title_text.setTextColor(mTabMessageFragment.getResources().getColor(R.color.color_E70000));

                        title_text2.setTextColor(mTabMessageFragment.getResources().getColor(R.color.color_E70000));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title_text.setTextColor(mTabMessageFragment.getResources().getColor(R.color.color_333740));

                        title_text2.setTextColor(mTabMessageFragment.getResources().getColor(R.color.color_A0A5B4));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        title_text.setTextSize(15f);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        title_text.setTextSize(20f);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab click moves the pager, and the binding below reports the page
                        // change back to the strip.
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // The underline has a fixed width of 20 dp, is 2 dp tall with 3 dp rounded ends,
                // and moves with an accelerating start and a decelerating end.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));

                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                indicator.setColors(mTabMessageFragment.getContext().getResources().getColor(R.color.color_E70000));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        // Splitter drawables go only between titles, not at the ends, and are padded 9 dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        titleContainer.setDividerPadding(UIUtil.dip2px(mTabMessageFragment.getContext(), 9));

        titleContainer.setDividerDrawable(mTabMessageFragment.getContext().getResources().getDrawable(R.drawable.simple_splitter));

        // Binding keeps the strip's selection and underline in sync with the pager's scroll and
        // page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Mirror of InitMagicIndicator for magicIndicatorTitle. Any change to the tab look has to be
     * made in both methods to keep the two strips identical.
     */
    @SuppressLint("WrongConstant")
    private void InitMagicIndicatorTitle() {

        CommonNavigator commonNavigator = new CommonNavigator(mTabMessageFragment.getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return HomeShopIndicatorBeanslist == null ? 0 : HomeShopIndicatorBeanslist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                View v = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);

                TextView title_text = v.findViewById(R.id.title_text);

                TextView title_text2 = v.findViewById(R.id.title_text2);

                title_text.setText(HomeShopIndicatorBeanslist.get(index).getName());
                title_text.setTextSize(15f);

                title_text2.setText(HomeShopIndicatorBeanslist.get(index).getDesc());
                title_text2.setTextSize(12f);

                commonPagerTitleView.setContentView(v);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        title_text.setTextColor(mTabMessageFragment.getResources().getColor(R.color.color_E70000));

                        title_text2.setTextColor(mTabMessageFragment.getResources().getColor(R.color.color_E70000));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title_text.setTextColor(mTabMessageFragment.getResources().getColor(R.color.color_333740));

                        title_text2.setTextColor(mTabMessageFragment.getResources().getColor(R.color.color_A0A5B4));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        title_text.setTextSize(15f);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        title_text.setTextSize(20f);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));

                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                indicator.setColors(mTabMessageFragment.getContext().getResources().getColor(R.color.color_E70000));
                return indicator;
            }
        });

        magicIndicatorTitle.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        titleContainer.setDividerPadding(UIUtil.dip2px(mTabMessageFragment.getContext(), 9));

        titleContainer.setDividerDrawable(mTabMessageFragment.getContext().getResources().getDrawable(R.drawable.simple_splitter));

        // Binding to the same pager keeps the pinned strip on the same tab as the in-content one.
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
    }

    /**
     * Ends both the refresh and load-more states for callers outside these loaders.
     */
    public void onStopRefreshLayout() {
        refreshLayout.finishRefresh();

        refreshLayout.finishLoadmore();
    }

    /**
     * View.post runs dealWithViewPager later on the UI thread, after the pending layout, when the
     * toolbar and tab strip report real heights.
     */
    public void setTooht() {
        toolbar.post(() -> dealWithViewPager());
    }

    // 获取用户信息
    @SuppressLint("ClickableViewAccessibility")
    public void getMyInformation() {

        // The floating red-envelope image shows only when UserInfoObject has a non-empty red H5
        // URL. If the fragment returns no such view, on either branch, the method returns before
        // the password check and getMyInformationTwo.
        if (!TextUtils.isEmpty(UserInfoObject.INSTANCE.getRedH5Url())) {
            if (mTabMessageFragment.getIvRedEnevelopes() == null) {
                return;
            }
            mTabMessageFragment.getIvRedEnevelopes().setVisibility(View.VISIBLE);
            ImageView ivRedEnevelopes = mTabMessageFragment.getIvRedEnevelopes();
            String activityImgPath = UserInfoObject.INSTANCE.getRedActivityImgUrl();
            if (activityImgPath != null) {
                // The GIF test matches only the .gif and .GIF extensions, and any other path loads
                // as a static image. A null path falls back to the bundled icon_live_show_tishi
                // animation.
                if (activityImgPath.contains(".gif") || activityImgPath.contains(".GIF")) {
                    GlideImageUrl.UrlGifImage(mTabMessageFragment.getContext(), activityImgPath, ivRedEnevelopes);
                } else {
                    GlideImageUrl.UrlGetImageNoErrer(mTabMessageFragment.getContext(), activityImgPath, ivRedEnevelopes);
                }
            } else {
                GlideImageUrl.UrlGifImage(mTabMessageFragment.getContext(), R.drawable.icon_live_show_tishi, ivRedEnevelopes);
            }

            // Handled as a touch, not a click, and every touch is consumed. FastClickUtil filters
            // repeats. The URL prefix picks the target: "http" opens the web view with the stored
            // title and button, "AddressPhone" opens the address book, and anything else does
            // nothing.
            mTabMessageFragment.getIvRedEnevelopes().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!FastClickUtil.isFastClick()) {
                        if (UserInfoObject.INSTANCE.getRedH5Url().startsWith("http")) {
                            WebViewActivity.startActivity(mTabMessageFragment.getContext(), UserInfoObject.INSTANCE.getRedH5Title(), UserInfoObject.INSTANCE.getRedH5Url(), UserInfoObject.INSTANCE.getRedH5Btn());
                        } else if (UserInfoObject.INSTANCE.getRedH5Url().startsWith("AddressPhone")) {
                            IntentUtils.gotoActivity(mTabMessageFragment.getContext(), AddressBookActivity.class);
                        }
                    }
                    return true;
                }
            });
        } else {
            if (mTabMessageFragment.getIvRedEnevelopes() == null) {
                return;
            }
            mTabMessageFragment.getIvRedEnevelopes().setVisibility(View.GONE);
        }

        // 获取用户信息
        if (SPUtils.INSTANCE.getString("key_IS_SET_PASSWORD", "").equals("0")) {
            EditSystemDialogFragmentHelper.showPassWordDialog(mTabMessageFragment.getChildFragmentManager(),
                    new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String result) {
                            if (result.equals("yes")) {
                                IntentUtils.gotoActivity(mTabMessageFragment.getContext(), RegisterStepPasswordActivity.class);
                            }
                            getMyInformationTwo();
                        }
                    }, false);
        } else {
            getMyInformationTwo();
        }
    }

    /**
     * Fetches the user record, caches the avatar and nickname in UserInfoObject, and asks for an
     * address when areaIsOk is 0.
     */
    public void getMyInformationTwo() {

        AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String datas, HttpResultjava<String> rawData) {

                // refreshLayout is assigned in initView, and this null check lets the method run
                // even if initView has not run yet.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                    refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）
                }

                if (rawData.isSuccess()) {
                    // 解析
                    UserBeans UserBeans = new Gson().fromJson(rawData.getData(), UserBeans.class);

                    // 用户图标
                    UserInfoObject.INSTANCE.setUserHeaderUrl(UserBeans.getHeadimage());

                    // 判断用户昵称
                    if (UserBeans.getNickname().length() > 0) {
                        UserInfoObject.INSTANCE.setNickName(UserBeans.getNickname());
                    }

                    // 未设置地址时弹出提示
                    if (UserBeans.getAreaIsOk() == 0) {
                        NewsDialogFragmentHelper.showNoAddressDialog(mTabMessageFragment.getChildFragmentManager(), new IDialogResultListener<String>() {
                            @Override
                            public void onDataResult(String result) {
                                // Only the answer "yes" opens UserInformationActivity. Any other
                                // result just closes the prompt.
                                if (result.equals("yes")) {
                                    IntentUtils.gotoActivity(mTabMessageFragment.getContext(), UserInformationActivity.class);
                                }
                            }
                        }, true);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//结束刷新（传入true表示刷新成功）

                    refreshLayout.finishLoadmore();//结束加载（传入true表示加载成功）
                }
            }
        };

        ProgressSubscriber subscriberOnNext = new ProgressSubscriber<>("yau/pbquc.do", subscriber, mView);

        // With no model, the request is skipped and the subscriber never runs.
        if (mModel != null) {
            addToCompose(mModel.userInformation(subscriberOnNext));
        }
    }

    /**
     * Sets up clicks, image loading and page colour blending for the list getTitleBanner just gave
     * the banner. mList is captured here, so callback positions index that list. count is taken
     * from the colour list built alongside it.
     */
    private void initBanner(List<ShopPbggcBanner> mList) {

        count = mListInteger.size();

        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

                if (UserInfoObject.INSTANCE.isLogin()) {
                    // Type 3 is ignored. Type 2 opens a shop from "merchantid,shopid". Type 1
                    // opens adValue in the web view with its title and expand. Type 4 opens
                    // ShopDetailsActivity with adValue as shopId. Any other type does nothing.
                    if (3 == mList.get(position).getType()) {
                        return;
                    }
                    // 运营商
                    if (2 == mList.get(position).getType()) {
                        String adValue = mList.get(position).getAdValue();

                        // For adValue "12,345": id is "12", result is ",345" and id_shop is "345".
                        // A value shorter than 3 characters or without a comma shows toast_text_1.
                        // Only the first comma splits, so "1,2,3" gives shop id "2,3".
                        if (adValue.length() >= 3) {
                            if (adValue.contains(",")) {
                                String id = adValue.substring(0, adValue.indexOf(","));

                                String result = adValue.substring(adValue.indexOf(","));

                                String id_shop = result.substring(1, result.length());

                                Intent intent = new Intent(mTabMessageFragment.getContext(), ShopsDetailsActivity.class);
                                ShopPbsouResp.Data.StoreItem ShopPbsouItemBeans = new ShopPbsouResp.Data.StoreItem();
                                ShopPbsouItemBeans.setMerchantid(id);
                                ShopPbsouItemBeans.setShopid(id_shop);
                                Bundle bundle = new Bundle();

                                // The two ids travel to ShopsDetailsActivity as a Serializable
                                // StoreItem under parameter_store_item.
                                bundle.putSerializable("parameter_store_item", ShopPbsouItemBeans);
                                intent.putExtras(bundle);
                                mTabMessageFragment.startActivity(intent);
                            } else {
                                ToastUtils.show(R.string.toast_text_1);
                            }
                        } else {
                            ToastUtils.show(R.string.toast_text_1);
                        }
                    }
                    // H5页面外链接
                    else if (1 == mList.get(position).getType()) {
                        WebViewActivity.startActivity(mTabMessageFragment.getContext(), mList.get(position).getTitle(), mList.get(position).getAdValue(), mList.get(position).getExpand());
                    } else if (4 == mList.get(position).getType()) {
                        Intent intent = new Intent(mTabMessageFragment.getContext(), ShopDetailsActivity.class);
                        intent.putExtra("shopId", mList.get(position).getAdValue());
                        mTabMessageFragment.startActivity(intent);
                    }
                } else {
                    getLogin();
                }
            }
        });

        //加载广告图片
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Only a lowercase ".gif" goes to the GIF loader. Other images load through
                // Picasso with home_title_ad_icon as placeholder and error image.
                if (mList.get(position).getImg().contains(".gif")) {
                    GlideImageUrl.UrlGifImage(mTabMessageFragment.getContext(), mList.get(position).getImg(), (ImageView) view);
                } else {
                    PicassoImageUrl.UrlGetImageCropSquareTransformation(R.drawable.home_title_ad_icon, R.drawable.home_title_ad_icon, mList.get(position).getImg(), (ImageView) view, 20);
                }
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset > 1) {
                    return;
                }

                // Blends the current page colour toward the next one by the swipe fraction. With
                // colours A, B and C, position 0 at offset 0.5 gives the midpoint of A and B.
                int nextPosition = position + 1;

                int color;

                // On the last page the next colour wraps to page 0. With count 3, position 2 at
                // offset 0.25 gives C blended a quarter of the way toward A.
                if (nextPosition == count) {
                    color = ColorUtils.blendARGB(mListInteger.get(position), mListInteger.get(0), positionOffset);
                } else {
                    color = ColorUtils.blendARGB(mListInteger.get(position), mListInteger.get(nextPosition), positionOffset);
                }

                iv_header.setBackgroundColor(color);
            }

            @Override
            public void onPageSelected(int position) {

                // On the first selection only, after a 200 ms delay, the header background is set
                // to page 0's colour.
                if (isInit) {
                    isInit = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int color = mListInteger.get(0);
                            iv_header.setBackgroundColor(color);
                        }
                    }, 200);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 点击事件
    private void getIntentType(int position) {

        // FastClickUtil drops rapid repeat taps. moduleType "2" opens extend as a URL in the web
        // view once title, extend and isBackBtn are all non-null. moduleType "1" treats extend as
        // a key naming a screen or action. Any other type does nothing.
        if (!FastClickUtil.isFastClick()) {

            if (mHomeShopModuleListBeans.get(position) == null) {
                return;
            }

            if (mHomeShopModuleListBeans.get(position).getModuleType() == null) {
                return;
            }
            if (mHomeShopModuleListBeans.get(position).getModuleType().equals("2")) {

                if (mHomeShopModuleListBeans.get(position).getTitle() == null) {
                    return;
                }

                if (mHomeShopModuleListBeans.get(position).getExtend() == null) {
                    return;
                }

                if (mHomeShopModuleListBeans.get(position).getIsBackBtn() == null) {
                    return;
                }
                // 打开连接
                WebViewActivity.startActivity(mTransformersLayout.getContext(), mHomeShopModuleListBeans.get(position).getTitle(), mHomeShopModuleListBeans.get(position).getExtend(), mHomeShopModuleListBeans.get(position).getIsBackBtn());
            } else if (mHomeShopModuleListBeans.get(position).getModuleType().equals("1")) {
                //NearbyBusinesses附近商家
                if (mHomeShopModuleListBeans.get(position).getExtend().equals("NearbyBusinesses")) {
                    // 打开附近商家
                    EventBus.getDefault().post("BusinessDistrict");

                    //allProducts全部产品
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("allProducts")) {
                    // 全部产品
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), AllShopsActivity.class);

                    //myOrder我的订单
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("myOrder")) {
                    // myOrder and comment both open MybillsActivity, distinguished by
                    // parameter_my_bills_type "0" or "1".
                    Intent intent = new Intent(mTransformersLayout.getContext(), MybillsActivity.class);
                    intent.putExtra("parameter_my_bills_type", "0");
                    mTransformersLayout.getContext().startActivity(intent);

                    //myCollection我的收藏
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("myCollection")) {
                    // 我的收藏
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), MyStarActivity.class);

                    //assetBreakdown资产明细
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("assetBreakdown")) {
                    //资产明细
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), AssetDetailActivity.class);

                    //recommendedList推荐列表
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("recommendedList")) {
                    //推荐列表
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), FirstLevelRecommendationListActivity.class);

                    //invitationCard邀请卡
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("invitationCard")) {
                    //邀请卡
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), MyRecommendJavaActivity.class);
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("comment")) {
                    // 我的评价
                    Intent intent = new Intent(mTransformersLayout.getContext(), MybillsActivity.class);
                    intent.putExtra("parameter_my_bills_type", "1");
                    mTransformersLayout.getContext().startActivity(intent);
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("AddressPhone")) {
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), AddressBookActivity.class);
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("SharePoster")) {
                    // 分享海报
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), SharePosterActivity.class);
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("ContactCustomerService")) {
                    // 联系客服
                    getPhone();
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("HelpCenter")) {
                    // 帮助中心
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), HelpActivity.class);
                } else if (mHomeShopModuleListBeans.get(position).getExtend().equals("AboutUs")) {
                    // 关于我们
                    getH5url();
                } else {
                    // A type-1 key not in this chain shows home_shop_text_2.
                    ToastUtils.show(R.string.home_shop_text_2);
                }
            }
        }
    }

    // 点击事件
    private void getIntentTypeTwo(HomeShopModuleListBeans.BigListBean mBigListBean) {

        // Same dispatch as getIntentType, but keyed on a bean instead of a list position. A change
        // to either key chain has to be repeated in the other.
        if (!FastClickUtil.isFastClick()) {

            // A null bean, or a null moduleType, makes the tap do nothing.
            if (mBigListBean == null) {
                return;
            }

            if (mBigListBean.getModuleType() == null) {
                return;
            }
            if (mBigListBean.getModuleType().equals("2")) {

                if (mBigListBean.getTitle() == null) {
                    return;
                }

                if (mBigListBean.getExtend() == null) {
                    return;
                }

                if (mBigListBean.getIsBackBtn() == null) {
                    return;
                }
                // 打开连接
                WebViewActivity.startActivity(mTransformersLayout.getContext(), mBigListBean.getTitle(), mBigListBean.getExtend(), mBigListBean.getIsBackBtn());
            } else if (mBigListBean.getModuleType().equals("1")) {
                //NearbyBusinesses附近商家
                if (mBigListBean.getExtend().equals("NearbyBusinesses")) {
                    // 打开附近商家
                    EventBus.getDefault().post("BusinessDistrict");

                    //allProducts全部产品
                } else if (mBigListBean.getExtend().equals("allProducts")) {
                    // 全部产品
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), AllShopsActivity.class);

                    //myOrder我的订单
                } else if (mBigListBean.getExtend().equals("myOrder")) {
                    Intent intent = new Intent(mTransformersLayout.getContext(), MybillsActivity.class);
                    intent.putExtra("parameter_my_bills_type", "0");
                    mTransformersLayout.getContext().startActivity(intent);

                    //myCollection我的收藏
                } else if (mBigListBean.getExtend().equals("myCollection")) {
                    // 我的收藏
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), MyStarActivity.class);

                    //assetBreakdown资产明细
                } else if (mBigListBean.getExtend().equals("assetBreakdown")) {
                    //资产明细
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), AssetDetailActivity.class);

                    //recommendedList推荐列表
                } else if (mBigListBean.getExtend().equals("recommendedList")) {
                    //推荐列表
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), FirstLevelRecommendationListActivity.class);

                    //invitationCard邀请卡
                } else if (mBigListBean.getExtend().equals("invitationCard")) {
                    //邀请卡
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), MyRecommendJavaActivity.class);
                } else if (mBigListBean.getExtend().equals("comment")) {
                    // 我的评价
                    Intent intent = new Intent(mTransformersLayout.getContext(), MybillsActivity.class);
                    intent.putExtra("parameter_my_bills_type", "1");
                    mTransformersLayout.getContext().startActivity(intent);
                } else if (mBigListBean.getExtend().equals("AddressPhone")) {
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), AddressBookActivity.class);
                } else if (mBigListBean.getExtend().equals("SharePoster")) {
                    // 分享海报
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), SharePosterActivity.class);
                } else if (mBigListBean.getExtend().equals("ContactCustomerService")) {
                    // 联系客服
                    getPhone();
                } else if (mBigListBean.getExtend().equals("HelpCenter")) {
                    // 帮助中心
                    IntentUtils.gotoActivity(mTransformersLayout.getContext(), HelpActivity.class);
                } else if (mBigListBean.getExtend().equals("AboutUs")) {
                    // 关于我们
                    getH5url();
                } else {
                    ToastUtils.show(R.string.home_shop_text_2);
                }
            }
        }
    }

    /**
     * Loads the about-us URL through AppH5UrlConfig and opens it from the callback, titled with
     * AboutUs_title and with "1" as the last argument. The callback returns null as its Unit
     * result.
     */
    private void getH5url() {
        AppH5UrlConfig.INSTANCE.loadAboutUsUrl(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                WebViewActivity.startActivity(mTransformersLayout.getContext(), mTransformersLayout.getContext().getString(R.string.AboutUs_title), s, "1");
                return null;
            }
        });
    }

    /**
     * Asks sysPbconf for the "customer" config group through an asynchronous Retrofit callback,
     * then offers the chosen number through toCall.
     */
    private void getPhone() {
        SysPbconfReq req = new SysPbconfReq();
        req.setGroup("customer");
        RetrofitClient.getNetWorkApi().sysPbconf(ConvertToBody.convertToBody(req)).enqueue(new Callback<SysPbconfResp>() {
            @Override
            public void onResponse(Call<SysPbconfResp> call, Response<SysPbconfResp> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().toData() != null) {
                        // When the stored address code, with any "+" removed, equals "86", the
                        // fixed number is offered. Otherwise the first config entry's value is
                        // used, and an empty list offers nothing.
                        if(UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "").equals("86")){
                            toCall("400 000 0000");
                        }else if (!response.body().toData().isEmpty()){
                            toCall(response.body().toData().get(0).getConfigValue());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SysPbconfResp> call, Throwable e) {
                // A network failure shows the exception message as a toast.
                ToastUtil.showToast(mTransformersLayout.getContext(), e.getMessage());
            }
        });
    }

    /**
     * Shows the number as the title of a confirm dialog. Confirming asks for CALL_PHONE at runtime
     * and dials only once it is granted. A denial shows permissions_no.
     */
    private void toCall(String phone) {
        CommonHintDialog dialog = new CommonHintDialog(mTransformersLayout.getContext());
        dialog.setMyTitle(phone);
        dialog.setRightBtn(mTransformersLayout.getContext().getString(R.string.call_text));
        dialog.show();
        dialog.setFrDialogBtnListener(new FRDialogBtnListener() {

            @Override
            public void onCancel(Dialog clickedDialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog clickedDialog) {
                dialog.dismiss();
                AndPermission.with(mTransformersLayout.getContext())
                        .runtime()
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                LibAppUtils.INSTANCE.call(dialog.getOwnerActivity(), phone);
                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtil.showToast(mTransformersLayout.getContext(), mTransformersLayout.getContext().getString(R.string.permissions_no));
                    }
                }).start();
            }

        });
    }

    /**
     * Opens the login screen and finishes the host activity, so pressing back from login does not
     * return to this screen.
     */
    public void getLogin() {
        IntentUtils.gotoActivity(mTabMessageFragment.getContext(), LoginActivityJava.class);
        mTabMessageFragment.getActivity().finish();
    }

    // 广告点击事件
    private void getActivityOnClicked(String JsonStr) {

        // Rebuilds the ad bean from the JSON text stored by the ad loaders and dispatches the same
        // way as a banner click. Type 2 splits adValue at the first comma, type 1 opens the web
        // view, and type 4 opens ShopDetailsActivity. Other types, 3 included, do nothing.
        ShopPbggcBanner model = new Gson().fromJson(JsonStr, ShopPbggcBanner.class);

        // 运营商
        if (2 == model.getType()) {
            String adValue = model.getAdValue();

            // As in the banner click, "12,345" opens merchant "12" with shop "345". A value
            // shorter than 3 characters or without a comma shows toast_text_1.
            if (adValue.length() >= 3) {
                if (adValue.contains(",")) {
                    String id = adValue.substring(0, adValue.indexOf(","));

                    String result = adValue.substring(adValue.indexOf(","));

                    String id_shop = result.substring(1, result.length());

                    Intent intent = new Intent(mTabMessageFragment.getContext(), ShopsDetailsActivity.class);
                    ShopPbsouResp.Data.StoreItem ShopPbsouItemBeans = new ShopPbsouResp.Data.StoreItem();
                    ShopPbsouItemBeans.setMerchantid(id);
                    ShopPbsouItemBeans.setShopid(id_shop);
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("parameter_store_item", ShopPbsouItemBeans);
                    intent.putExtras(bundle);
                    mTabMessageFragment.startActivity(intent);
                } else {
                    ToastUtils.show(R.string.toast_text_1);
                }
            } else {
                ToastUtils.show(R.string.toast_text_1);
            }

        }
        // H5页面外链接
        else if (1 == model.getType()) {
            WebViewActivity.startActivity(mTabMessageFragment.getContext(), model.getTitle(), model.getAdValue(), model.getExpand());
        } else if (4 == model.getType()) {

            Intent intent = new Intent(mTabMessageFragment.getContext(), ShopDetailsActivity.class);

            intent.putExtra("shopId", model.getAdValue());

            mTabMessageFragment.startActivity(intent);
        }
    }
}
