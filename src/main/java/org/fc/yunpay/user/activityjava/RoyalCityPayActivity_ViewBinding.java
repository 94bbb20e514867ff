/*
 * Binds RoyalCityPayActivity's five display views into its fields and attaches click listeners to
 * the back image and the confirm button; unbind() detaches both listeners and nulls every field.
 * The activity annotates pay_yes on two methods, so that view gets a single listener that calls
 * both methods in turn.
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

public class RoyalCityPayActivity_ViewBinding<T extends RoyalCityPayActivity> implements Unbinder {
  protected T target;

  private View ivLeftImageView;

  private View payYesView;

  @UiThread
  public RoyalCityPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlBtNumber = Utils.findRequiredViewAsType(source, R.id.rl_bt_number, "field 'rlBtNumber'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    ivLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    // A view holds only one click listener, so both handlers share this one. onFinishClicked runs
    // before onMainClicked, which means MainActivity is started from an activity that is already
    // finishing.
    view = Utils.findRequiredView(source, R.id.pay_yes, "method 'onFinishClicked' and method 'onMainClicked'");
    payYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
        target.onMainClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This throws on a second call, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvNumber = null;
    target.tvOrder = null;
    target.tvTime = null;
    target.rlBtNumber = null;

    // The listeners are removed so the anonymous classes stop holding the activity through the
    // views.
    ivLeftImageView.setOnClickListener(null);
    ivLeftImageView = null;
    payYesView.setOnClickListener(null);
    payYesView = null;

    this.target = null;
  }
}
