/*
 * Connects a HomeFragmentShopJava instance to the views of its inflated layout and later detaches
 * it. The constructor looks up each required view by id in source and stores it in a field of
 * target. For four clickable views it also keeps its own reference and installs a debouncing click
 * listener that calls the matching target method. unbind reverses all of this and drops target, so
 * it may run only once after construction; a second call throws IllegalStateException.
 */
package org.fc.yunpay.user.fragmentjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zaaach.transformerslayout.TransformersLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.utils.NoLeftRightScrollViewPager;
import org.fc.yunpay.user.view.JudgeNestedScrollView;

/**
 * Typed on T so that a subclass of HomeFragmentShopJava can be bound through the same class;
 * target is protected so a subclass binder can reach it.
 */
public class HomeFragmentShopJava_ViewBinding<T extends HomeFragmentShopJava> implements Unbinder {
    protected T target;

    /**
     * Views that get click listeners, kept here only so that unbind can remove those listeners;
     * the fragment holds no field for them.
     */
    private View rlSearch;
    private View homeRlSignIn;
    private View homeTvScan;
    private View homeTvQr;

    /**
     * Must run on the UI thread. Each lookup throws IllegalStateException if the id is missing or
     * the view has a different type, and the quoted string names the field or method in that
     * error. A layout that drops one of these ids therefore fails here rather than later with a
     * null field.
     */
    @UiThread
    public HomeFragmentShopJava_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoLeftRightScrollViewPager.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.homeShopAdIvOne = Utils.findRequiredViewAsType(source, R.id.home_shop_ad_iv_one, "field 'homeShopAdIvOne'", ImageView.class);
        target.homeShopAdIvTwo = Utils.findRequiredViewAsType(source, R.id.home_shop_ad_iv_two, "field 'homeShopAdIvTwo'", ImageView.class);
        target.homeShopAdIvThree = Utils.findRequiredViewAsType(source, R.id.home_shop_ad_iv_three, "field 'homeShopAdIvThree'", ImageView.class);
        target.homeShopVf = Utils.findRequiredViewAsType(source, R.id.home_shop_vf, "field 'homeShopVf'", ViewFlipper.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
        target.ivRedEnevelopes = Utils.findRequiredViewAsType(source, R.id.iv_red_envelopes, "field 'ivRedEnevelopes'", ImageView.class);
        target.mTransformersLayout = Utils.findRequiredViewAsType(source, R.id.home_trans_formers_layout, "field 'mTransformersLayout'", TransformersLayout.class);
        target.mTransformersLayoutTwo = Utils.findRequiredViewAsType(source, R.id.home_trans_formers_layout_two, "field 'mTransformersLayoutTwo'", TransformersLayout.class);
        target.homeIvSign = Utils.findRequiredViewAsType(source, R.id.home_iv_sign, "field 'homeIvSign'", ImageView.class);
        // One local is reused for the four click targets, and each view is copied into its own
        // field right after lookup so that unbind can reach it.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onIvHomeUserSearchClicked'");
        rlSearch = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap calls onIvHomeUserSearchClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvHomeUserSearchClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_rl_sign_in, "method 'onRlSignIn'");
        homeRlSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlSignIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_tv_scan, "method 'onTvScan'");
        homeTvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvScan();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_tv_qr, "method 'onTvQr'");
        homeTvQr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvQr();
            }
        });
    }

    /**
     * Clears everything the constructor set, so the fragment stops holding views that are being
     * destroyed. Because target is null only after an earlier call, the check turns a second
     * unbind into a clear error instead of a NullPointerException on the listener fields below.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeader = null;
        target.banner = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.homeShopAdIvOne = null;
        target.homeShopAdIvTwo = null;
        target.homeShopAdIvThree = null;
        target.homeShopVf = null;
        target.toolbar = null;
        target.magicIndicatorTitle = null;
        target.ivRedEnevelopes = null;
        target.mTransformersLayout = null;
        target.mTransformersLayoutTwo = null;
        target.homeIvSign = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // captures target; leaving them on the views would keep the fragment reachable through
        // those views.
        rlSearch.setOnClickListener(null);
        rlSearch = null;
        homeRlSignIn.setOnClickListener(null);
        homeRlSignIn = null;
        homeTvScan.setOnClickListener(null);
        homeTvScan = null;
        homeTvQr.setOnClickListener(null);
        homeTvQr = null;

        // Nulling target last marks this binder as spent for the check at the top of unbind.
        this.target = null;
    }
}
