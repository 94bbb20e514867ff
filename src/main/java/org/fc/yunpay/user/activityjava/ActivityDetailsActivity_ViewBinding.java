/*
 * Connects ActivityDetailsActivity to its layout. The constructor looks up, casts and stores
 * eleven views on target, and gives only my_return_return a listener that calls onReturnClicked.
 * unbind nulls those fields, detaches that one listener and clears target, so the binding can be
 * released only once.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.MyGridView;

/**
 * Binds the eleven fields and the back handler of ActivityDetailsActivity; btn_buy gets its listener from the presenter.
 */
public class ActivityDetailsActivity_ViewBinding<T extends ActivityDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * This is the only view given a listener, kept so unbind can detach it.
   */
  private View viewMyReturnReturn;

  @UiThread
  public ActivityDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If any of these ids is missing from source or has a different type, findRequiredViewAsType
    // throws IllegalStateException naming the field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.shopTvName = Utils.findRequiredViewAsType(source, R.id.shop_tv_name, "field 'shopTvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.activityIntroduce = Utils.findRequiredViewAsType(source, R.id.activity_introduce, "field 'activityIntroduce'", TextView.class);
    target.activityRlAddress = Utils.findRequiredViewAsType(source, R.id.activity_rl_address, "field 'activityRlAddress'", RelativeLayout.class);
    target.homeSelectedItemRiv = Utils.findRequiredViewAsType(source, R.id.home_selected_item_riv, "field 'homeSelectedItemRiv'", RoundedImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.shopGvRecommend = Utils.findRequiredViewAsType(source, R.id.shop_gv_recommend, "field 'shopGvRecommend'", MyGridView.class);
    // btn_buy is fetched only as a field, and no listener is attached here.
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    viewMyReturnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind meets the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.shopTvName = null;
    target.tvTime = null;
    target.activityIntroduce = null;
    target.activityRlAddress = null;
    target.homeSelectedItemRiv = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.webview = null;
    target.shopGvRecommend = null;
    target.btnBuy = null;

    // Clearing the listener drops its hold on target, so the back view no longer keeps the
    // activity alive.
    viewMyReturnReturn.setOnClickListener(null);
    viewMyReturnReturn = null;

    this.target = null;
  }
}
