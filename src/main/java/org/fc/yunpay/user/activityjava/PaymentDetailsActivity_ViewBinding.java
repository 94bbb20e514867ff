/*
 * Attaches the payment-details screen's views to PaymentDetailsActivity and routes its taps. The
 * constructor looks up nine views by id and writes them straight into the activity's fields. It
 * then gives the back image, the finish button and the to-home button each a debouncing listener
 * that calls onFinishClicked. The clickable views are kept only in private fields here, so that
 * unbind() can still reach them.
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

/**
 * Binds the PaymentDetailsActivity layout's views into its fields and wires the three finish clicks.
 * unbind() undoes all of it exactly once.
 */
public class PaymentDetailsActivity_ViewBinding<T extends PaymentDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These three views have no field on the activity, so these copies are the only way for unbind()
   * to remove their listeners.
   */
  private View ivLeftImageView;

  private View finishClickView;

  private View viewPayDetailsToHomeBtn;

  @UiThread
  public PaymentDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // inflated layout or the view has the wrong type, so a layout change fails here at creation
    // instead of later on a null field.
    target.payDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.pay_details_tv_time, "field 'payDetailsTvTime'", TextView.class);
    target.payDetailsTvShop = Utils.findRequiredViewAsType(source, R.id.pay_details_tv_shop_number, "field 'payDetailsTvShop'", TextView.class);
    target.payDetailsTvMoney = Utils.findRequiredViewAsType(source, R.id.pay_details_tv_money, "field 'payDetailsTvMoney'", TextView.class);
    target.payDetailsTvMyMoney = Utils.findRequiredViewAsType(source, R.id.pay_details_tv_my_money, "field 'payDetailsTvMyMoney'", TextView.class);
    target.payDetailsTvNumber = Utils.findRequiredViewAsType(source, R.id.pay_details_tv_number, "field 'payDetailsTvNumber'", TextView.class);
    target.tvTaskPoints = Utils.findRequiredViewAsType(source, R.id.tv_task_points, "field 'tvTaskPoints'", TextView.class);
    target.rlTaskPoints = Utils.findRequiredViewAsType(source, R.id.rl_task_points, "field 'rlTaskPoints'", RelativeLayout.class);
    target.payDetailsTvShopMoney = Utils.findRequiredViewAsType(source, R.id.pay_details_tv_shop_money, "field 'payDetailsTvShopMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    ivLeftImageView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // re-enables it after the previous one, so a quick double tap calls onFinishClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_pay, "method 'onFinishClicked'");
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_details_to_home_btn, "method 'onFinishClicked'");
    viewPayDetailsToHomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call ends here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payDetailsTvTime = null;
    target.payDetailsTvShop = null;
    target.payDetailsTvMoney = null;
    target.payDetailsTvMyMoney = null;
    target.payDetailsTvNumber = null;
    target.tvTaskPoints = null;
    target.rlTaskPoints = null;
    target.payDetailsTvShopMoney = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views stop keeping it reachable.
    ivLeftImageView.setOnClickListener(null);
    ivLeftImageView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    viewPayDetailsToHomeBtn.setOnClickListener(null);
    viewPayDetailsToHomeBtn = null;

    this.target = null;
  }
}
