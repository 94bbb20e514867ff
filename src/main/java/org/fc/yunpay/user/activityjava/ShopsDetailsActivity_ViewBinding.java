/*
 * Connects a ShopsDetailsActivity to its inflated layout. The constructor looks up each view under
 * the source view, stores it in the activity's field, and attaches debounced click listeners that
 * call the activity's handler methods. Several handlers are reached from more than one view:
 * onRbStarClicked from three views, and onRbCalClicked, onCommentClickedMore and onShowShopAll
 * from two views each. Views that get a listener are also kept in private fields so that unbind
 * can detach the listeners again. unbind must run at most once per binding, because a second call
 * throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

import org.fc.yunpay.user.R;

/**
 * The type parameter lets a subclass of ShopsDetailsActivity reuse this binding, since every field
 * and handler is reached through target.
 */
public class ShopsDetailsActivity_ViewBinding<T extends ShopsDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind, so a null here means the bindings are
   * already released.
   */
  protected T target;

  /**
   * Each of these private view fields holds a view that received a click listener, so that unbind
   * can reach it again without another lookup.
   */
  private View view2131297578;

  private View view2131296702;

  private View view2131297478;

  private View view2131297479;

  private View view2131297489;

  private View view2131296691;

  private View view2131297263;

  private View view2131297612;

  private View viewLlThree;

  private View viewLlCall;

  private View viewLlMore;

  private View viewLlShowShopAll;

  @UiThread
  public ShopsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step; the quoted text names
    // the field in the exception message if either step fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckBox.class);
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb5'", CheckBox.class);
    target.tvStoreScore = Utils.findRequiredViewAsType(source, R.id.tv_store_score, "field 'tvStoreScore'", TextView.class);
    target.tvShopsAddress = Utils.findRequiredViewAsType(source, R.id.tv_shops_address, "field 'tvShopsAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvOneNumber = Utils.findRequiredViewAsType(source, R.id.tv_one_number, "field 'tvOneNumber'", TextView.class);
    target.tvTwoNumber = Utils.findRequiredViewAsType(source, R.id.tv_two_number, "field 'tvTwoNumber'", TextView.class);
    target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", RoundedImageView.class);
    target.edText = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'edText'", EditText.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    // This view is both a field and a click source, so it is found once with findRequiredView and
    // then cast with castView; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.rv_start_two, "field 'rbStar' and method 'onRbStarClicked'");
    target.rbStar = Utils.castView(view, R.id.rv_start_two, "field 'rbStar'", CheckBox.class);
    view2131297578 = view;
    // Butter Knife's debouncing listener drops a tap that comes too soon after an earlier one, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbStarClicked();
      }
    });
    target.shopGoodsRv = Utils.findRequiredViewAsType(source, R.id.shop_goods_rv, "field 'shopGoodsRv'", RecyclerView.class);
    target.rlvComment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlvComment'", RecyclerView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onNavigationClicked'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationClicked();
      }
    });
    // The rb_buy view is cast to RelativeLayout and stored in RlshopBuy, and the same view opens
    // the buy handler.
    view = Utils.findRequiredView(source, R.id.rb_buy, "field 'RlshopBuy' and method 'onShopBuyClicked'");
    target.RlshopBuy = Utils.castView(view, R.id.rb_buy, "field 'RlshopBuy'", RelativeLayout.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopBuyClicked();
      }
    });
    // rb_star only triggers a method and has no field; it calls the same handler as rv_start_two.
    view = Utils.findRequiredView(source, R.id.rb_star, "method 'onRbStarClicked'");
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbStarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cal, "method 'onRbCalClicked'");
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbCalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_more, "method 'onCommentClickedMore'");
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClickedMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_all, "method 'onShowShopAll'");
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowShopAll();
      }
    });
    // ll_three is the third view routed to onRbStarClicked, so a change to that handler affects
    // all three.
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'onRbStarClicked'");
    viewLlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbStarClicked();
      }
    });
    // ll_call shares onRbCalClicked with rb_cal.
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onRbCalClicked'");
    viewLlCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRbCalClicked();
      }
    });
    // ll_more shares onCommentClickedMore with ll_comment_more.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onCommentClickedMore'");
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClickedMore();
      }
    });
    // ll_show_shop_all shares onShowShopAll with shop_all.
    view = Utils.findRequiredView(source, R.id.ll_show_shop_all, "method 'onShowShopAll'");
    viewLlShowShopAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowShopAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail fast instead of hitting a null pointer on the listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping the old views reachable after unbinding.
    target.banner = null;
    target.tvStoreName = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.tvStoreScore = null;
    target.tvShopsAddress = null;
    target.tvDistance = null;
    target.tvOneNumber = null;
    target.tvTwoNumber = null;
    target.ivMyHead = null;
    target.edText = null;
    target.tvCommentNumber = null;
    target.rbStar = null;
    target.shopGoodsRv = null;
    target.rlvComment = null;
    target.llOne = null;
    target.ivNavigation = null;
    target.RlshopBuy = null;

    // Each anonymous listener captures target, so the listeners are removed as well as the stored
    // references to break the link from the views back to the activity.
    view2131297578.setOnClickListener(null);
    view2131297578 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
    viewLlThree.setOnClickListener(null);
    viewLlThree = null;
    viewLlCall.setOnClickListener(null);
    viewLlCall = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewLlShowShopAll.setOnClickListener(null);
    viewLlShowShopAll = null;

    // Cleared last; the guard above relies on this to detect a repeated unbind.
    this.target = null;
  }
}
