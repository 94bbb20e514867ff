/*
 * Binds a ShopDetailsActivity-type target to its inflated layout. The constructor fills thirteen
 * fields with required views looked up by id. It attaches debouncing listeners for the star, buy
 * and call clicks. Two views, rb_star and btn_buy, serve both as a field and as a click source, so
 * each is found once and then cast. ll_call only carries a handler. Each view that gets a listener
 * is kept in a private field, so unbind can detach it after nulling the target's fields. unbind
 * then drops the target, which makes a second unbind throw.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

import org.fc.yunpay.user.R;

public class ShopDetailsActivity_ViewBinding<T extends ShopDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Views with listeners are kept so unbind can clear those listeners; the target does not hold
   * ll_call at all.
   */
  private View view2131297489;

  private View view2131296389;

  private View view2131297479;

  @UiThread
  public ShopDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not the expected type; the quoted
    // string names the field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.shopTvMoney = Utils.findRequiredViewAsType(source, R.id.shop_tv_money, "field 'shopTvMoney'", TextView.class);
    target.shopTvName = Utils.findRequiredViewAsType(source, R.id.shop_tv_name, "field 'shopTvName'", TextView.class);
    target.shopTvDetails = Utils.findRequiredViewAsType(source, R.id.shop_tv_details, "field 'shopTvDetails'", TextView.class);
    target.homeSelectedItemRiv = Utils.findRequiredViewAsType(source, R.id.home_selected_item_riv, "field 'homeSelectedItemRiv'", RoundedImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.svScrollview = Utils.findRequiredViewAsType(source, R.id.sv_scrollview, "field 'svScrollview'", ScrollView.class);
    // One lookup serves both the field and the handler, so the description mentions both for the
    // failure message.
    view = Utils.findRequiredView(source, R.id.rb_star, "field 'rbStar' and method 'onStarClicked'");
    // castView checks the type of the view already found instead of searching again.
    target.rbStar = Utils.castView(view, R.id.rb_star, "field 'rbStar'", TextView.class);
    view2131297489 = view;
    // Debouncing drops quick repeated taps, so onStarClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarClicked();
      }
    });
    target.shopTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_shop_details_symbol, "field 'shopTvSymbol'", TextView.class);
    // ivRturn gets no listener here; its touch handling is set in the activity's initView.
    target.ivRturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivRturn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBuyClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
    // Only a handler is bound for ll_call; the view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onCallClicked'");
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, because this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.shopTvMoney = null;
    target.shopTvName = null;
    target.shopTvDetails = null;
    target.homeSelectedItemRiv = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.webview = null;
    target.svScrollview = null;
    target.rbStar = null;
    target.shopTvSymbol = null;
    target.ivRturn = null;
    target.btnBuy = null;

    // Detaching the listeners stops the views from holding the target through the anonymous
    // listeners.
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;

    this.target = null;
  }
}
