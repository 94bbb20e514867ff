/*
 * Binds the views of a RoyalCityPayRedActivity layout into the activity's fields, wires two click
 * handlers, and undoes all of it in unbind. The constructor looks up eleven required views by id
 * and casts each one to TextView or RelativeLayout. It keeps the two clickable views in its own
 * fields so that unbind can detach their listeners later. Construction expects an inflated source
 * view on the UI thread. unbind can run only once, because it clears target and a second call
 * throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class RoyalCityPayRedActivity_ViewBinding<T extends RoyalCityPayRedActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the view found for iv_left_image only so that unbind can remove its listener.
   */
  private View view2131296691;

  private View view2131297444;

  @UiThread
  public RoyalCityPayRedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, with the quoted field text in its message, when source lacks
    // the id or the view has another type.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumberShop = Utils.findRequiredViewAsType(source, R.id.tv_number_shop, "field 'tvNumberShop'", TextView.class);
    target.tvOrdermoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrdermoney'", TextView.class);
    target.tvRtOne = Utils.findRequiredViewAsType(source, R.id.tv_rt_one, "field 'tvRtOne'", TextView.class);
    target.tvMtOne = Utils.findRequiredViewAsType(source, R.id.tv_mt_one, "field 'tvMtOne'", TextView.class);
    target.tvCommOne = Utils.findRequiredViewAsType(source, R.id.tv_comm_one, "field 'tvCommOne'", TextView.class);
    target.rlOrdeMoney = Utils.findRequiredViewAsType(source, R.id.rl_order_money, "field 'rlOrdeMoney'", RelativeLayout.class);
    target.rlMtOne = Utils.findRequiredViewAsType(source, R.id.rl_mt_one, "field 'rlMtOne'", RelativeLayout.class);
    target.rlRtOne = Utils.findRequiredViewAsType(source, R.id.rl_RT_one, "field 'rlRtOne'", RelativeLayout.class);
    target.rlCommOne = Utils.findRequiredViewAsType(source, R.id.rl_comm_one, "field 'rlCommOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    view2131296691 = view;
    // DebouncingOnClickListener debounces repeated taps, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_yes, "method 'onFinishClicked' and method 'onMainClicked'");
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on the same tap: onFinishClicked first, then onMainClicked.
        target.onFinishClicked();
        target.onMainClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvTime = null;
    target.tvNumberShop = null;
    target.tvOrdermoney = null;
    target.tvRtOne = null;
    target.tvMtOne = null;
    target.tvCommOne = null;
    target.rlOrdeMoney = null;
    target.rlMtOne = null;
    target.rlRtOne = null;
    target.rlCommOne = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // anonymous listeners that point at target.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;

    this.target = null;
  }
}
