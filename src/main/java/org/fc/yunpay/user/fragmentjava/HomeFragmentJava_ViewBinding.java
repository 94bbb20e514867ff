/*
 * Wires HomeFragmentJava's views to its fields and click handlers through ButterKnife's Unbinder
 * contract. The constructor looks up each required view in the source view by id and casts it into
 * the target's field. Clickable views also get a DebouncingOnClickListener that forwards to a
 * target method, and the binding keeps those views in its own fields. unbind() reverses this: it
 * nulls the target's view fields, detaches each stored listener and drops the target. Construction
 * must come first, and unbind() can run only once per instance, because a second call finds the
 * target cleared and throws.
 */
package org.fc.yunpay.user.fragmentjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.WrapContentHeightViewPager;

/**
 * T lets a subclass of HomeFragmentJava be bound by the same code. target is kept so unbind() can
 * later clear that same object's fields.
 */
public class HomeFragmentJava_ViewBinding<T extends HomeFragmentJava> implements Unbinder {
  protected T target;

  /**
   * Each View field below holds a view that got a click listener in the constructor, so unbind()
   * can set that listener back to null. This includes views with no target field, such as the one
   * stored in tokensSummaryView.
   */
  private View nivUserIconView;

  private View llScanView;

  private View llReturnView;

  private View llTransferView;

  private View tvVipView;

  private View tvCopyView;

  private View ivSetView;

  private View ivTwoTView;

  private View tokensSummaryView;

  private View llSignView;

  private View myShopOrderAllView;

  private View rlToBePaidView;

  private View rlToBeDeliveredView;

  private View rlToBeReceivedView;

  private View rlAfterSalesView;

  /**
   * The four fields from here on hold click-only views bound near the end of the constructor, and
   * each of them routes to a handler already wired to another view above.
   */
  private View viewLlTokensSummary;

  private View viewTvUserGrade;

  private View viewIvSign;

  private View viewIvTwoT;

  /**
   * Must run on the UI thread. Every lookup uses a required-view helper, so if source lacks any
   * listed id the constructor throws, and the message names the field or method from the
   * description string. The target may then be left with only the fields assigned before that
   * point.
   */
  @UiThread
  public HomeFragmentJava_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused by each lookup that also needs a listener; the plain findRequiredViewAsType
    // calls don't touch it because they only fill a field.
    View view;
    // Found once and used twice: the same View instance is cast into nivUserIcon and then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.niv_user_icon, "field 'nivUserIcon' and method 'onNivUserIconClicked'");
    target.nivUserIcon = Utils.castView(view, R.id.niv_user_icon, "field 'nivUserIcon'", RoundedImageView.class);
    nivUserIconView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, so a
    // quick double tap calls onNivUserIconClicked once. Its flag is shared by all such listeners,
    // so a tap on one view also briefly blocks the others. p0 goes unused because each handler
    // takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNivUserIconClicked();
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onLlScaned'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlScaned();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'onLlReturn'");
    target.llReturn = Utils.castView(view, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    llReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transfer, "field 'llTransfer' and method 'onTransFerClicked'");
    target.llTransfer = Utils.castView(view, R.id.ll_transfer, "field 'llTransfer'", LinearLayout.class);
    llTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransFerClicked();
      }
    });
    // Display-only views: findRequiredViewAsType looks up and casts in one step and keeps no
    // reference here, so unbind() only nulls the target field for these.
    target.fragmentHomeTvWt = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_wt, "field 'fragmentHomeTvWt'", TextView.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    target.fragmentHomeTvTodayRt = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_today_rt, "field 'fragmentHomeTvTodayRt'", TextView.class);
    target.homeFragmentRvFeatured = Utils.findRequiredViewAsType(source, R.id.home_fragment_rv_featured, "field 'homeFragmentRvFeatured'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.ivUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'ivUserType'", ImageView.class);
    target.tvUserHeadInvitation = Utils.findRequiredViewAsType(source, R.id.tv_user_head_invitation, "field 'tvUserHeadInvitation'", TextView.class);
    target.ivUserTypeTwo = Utils.findRequiredViewAsType(source, R.id.iv_user_type_two, "field 'ivUserTypeTwo'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // tvVip calls onUserGradeclicked, and tv_user_grade, bound further down, calls the same
    // method, so both taps share one handler.
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onUserGradeclicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserGradeclicked();
      }
    });
    target.ivUserTypeTwoLl = Utils.findRequiredViewAsType(source, R.id.iv_user_type_two_ll, "field 'ivUserTypeTwoLl'", LinearLayout.class);
    target.ivUserTypeTwoTwoLl = Utils.findRequiredViewAsType(source, R.id.iv_user_type_two_two_ll, "field 'ivUserTypeTwoTwoLl'", LinearLayout.class);
    target.vpTypes = Utils.findRequiredViewAsType(source, R.id.vp_types, "field 'vpTypes'", WrapContentHeightViewPager.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    // iv_sign is stored here as a field and is also given its own listener for onIvSignClicked
    // further down, alongside ll_sign, which calls the same method.
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onCopyClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClicked();
      }
    });
    target.tvRedAll = Utils.findRequiredViewAsType(source, R.id.tv_red_all, "field 'tvRedAll'", TextView.class);
    target.tvCommAll = Utils.findRequiredViewAsType(source, R.id.tv_comm_all, "field 'tvCommAll'", TextView.class);
    target.tvWtAll = Utils.findRequiredViewAsType(source, R.id.tv_wt_all, "field 'tvWtAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onSetClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClicked();
      }
    });
    // ivTwo is read from R.id.iv_scan, while R.id.iv_two feeds ivTwoT below and R.id.iv_two_t is
    // bound for clicks only near the end; follow the ids, not the field names.
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivTwo'", ImageView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    // Both iv_two here and iv_two_t near the end forward clicks to onIvTwoClicked.
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwoT' and method 'onIvTwoClicked'");
    target.ivTwoT = Utils.castView(view, R.id.iv_two, "field 'ivTwoT'", ImageView.class);
    ivTwoTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvTwoClicked();
      }
    });
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.tvToBePaidNumber = Utils.findRequiredViewAsType(source, R.id.tv_to_be_paid_number, "field 'tvToBePaidNumber'", TextView.class);
    target.tvToBeDeliveredNumber = Utils.findRequiredViewAsType(source, R.id.tv_to_be_delivered_number, "field 'tvToBeDeliveredNumber'", TextView.class);
    target.tvToBeReceivedNumber = Utils.findRequiredViewAsType(source, R.id.tv_to_be_received_number, "field 'tvToBeReceivedNumber'", TextView.class);
    target.tvAfterSalesNumber = Utils.findRequiredViewAsType(source, R.id.tv_after_sales_number, "field 'tvAfterSalesNumber'", TextView.class);
    target.tvAlRecommendNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_recommend_number, "field 'tvAlRecommendNumber'", TextView.class);
    // From here on the views get a listener but no target field, so the description names only the
    // method. fragment_home_ll_tokens_summary and ll_tokens_summary below both call
    // onLlTokensSummary.
    view = Utils.findRequiredView(source, R.id.fragment_home_ll_tokens_summary, "method 'onLlTokensSummary'");
    tokensSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTokensSummary();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onIvSignClicked'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSignClicked();
      }
    });
    // The all-orders link and the four order-state rows below each call their own handler; the
    // count TextViews shown beside them were bound above as plain fields.
    view = Utils.findRequiredView(source, R.id.tv_my_shop_order_all, "method 'onMyShopOrderAllClicked'");
    myShopOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyShopOrderAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_be_paid, "method 'onRlToBePaidClicked'");
    rlToBePaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlToBePaidClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_be_delivered, "method 'onRlToBeDeliveredClicked'");
    rlToBeDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlToBeDeliveredClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_be_received, "method 'onRlToBeReceivedClicked'");
    rlToBeReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlToBeReceivedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_after_sales, "method 'onRlAfterSalesClicked'");
    rlAfterSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAfterSalesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tokens_summary, "method 'onLlTokensSummary'");
    viewLlTokensSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTokensSummary();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_grade, "method 'onUserGradeclicked'");
    viewTvUserGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserGradeclicked();
      }
    });
    // A second path into onIvSignClicked, set directly on the iv_sign image that is also the
    // ivSign field; ll_sign above reaches the same method.
    view = Utils.findRequiredView(source, R.id.iv_sign, "method 'onIvSignClicked'");
    viewIvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSignClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two_t, "method 'onIvTwoClicked'");
    viewIvTwoT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvTwoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the fields assigned in the constructor are nulled. Views bound for clicks alone have no
    // target field and are handled only in the listener block below.
    target.nivUserIcon = null;
    target.tvUsername = null;
    target.tvUserPhone = null;
    target.tvUserLevel = null;
    target.llScan = null;
    target.llReturn = null;
    target.llTransfer = null;
    target.fragmentHomeTvWt = null;
    target.cbEye = null;
    target.fragmentHomeTvTodayRt = null;
    target.homeFragmentRvFeatured = null;
    target.refreshlayout = null;
    target.ivUserType = null;
    target.tvUserHeadInvitation = null;
    target.ivUserTypeTwo = null;
    target.banner = null;
    target.tvVip = null;
    target.ivUserTypeTwoLl = null;
    target.ivUserTypeTwoTwoLl = null;
    target.vpTypes = null;
    target.ivTopBg = null;
    target.ivSign = null;
    target.tvSign = null;
    target.tvCopy = null;
    target.tvRedAll = null;
    target.tvCommAll = null;
    target.tvWtAll = null;
    target.ivSet = null;
    target.ivTwo = null;
    target.tvScan = null;
    target.ivThree = null;
    target.tvReturn = null;
    target.ivFour = null;
    target.ivTwoT = null;
    target.tvTransfer = null;
    target.tvToBePaidNumber = null;
    target.tvToBeDeliveredNumber = null;
    target.tvToBeReceivedNumber = null;
    target.tvAfterSalesNumber = null;
    target.tvAlRecommendNumber = null;

    // Setting each listener to null removes the view's reference to the anonymous listener, which
    // captures target, so a view that outlives the fragment no longer reaches it; the binding's
    // own reference is then dropped.
    nivUserIconView.setOnClickListener(null);
    nivUserIconView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llReturnView.setOnClickListener(null);
    llReturnView = null;
    llTransferView.setOnClickListener(null);
    llTransferView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivTwoTView.setOnClickListener(null);
    ivTwoTView = null;
    tokensSummaryView.setOnClickListener(null);
    tokensSummaryView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    myShopOrderAllView.setOnClickListener(null);
    myShopOrderAllView = null;
    rlToBePaidView.setOnClickListener(null);
    rlToBePaidView = null;
    rlToBeDeliveredView.setOnClickListener(null);
    rlToBeDeliveredView = null;
    rlToBeReceivedView.setOnClickListener(null);
    rlToBeReceivedView = null;
    rlAfterSalesView.setOnClickListener(null);
    rlAfterSalesView = null;
    viewLlTokensSummary.setOnClickListener(null);
    viewLlTokensSummary = null;
    viewTvUserGrade.setOnClickListener(null);
    viewTvUserGrade = null;
    viewIvSign.setOnClickListener(null);
    viewIvSign = null;
    viewIvTwoT.setOnClickListener(null);
    viewIvTwoT = null;

    // Cleared last, so the check at the top of unbind() fails on any later call.
    this.target = null;
  }
}
