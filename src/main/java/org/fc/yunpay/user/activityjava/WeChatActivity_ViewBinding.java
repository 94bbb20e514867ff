/*
 * Connects WeChatActivity to its layout. The constructor finds the required views, stores them in
 * the activity's fields and wires four click handlers. llTime is both a stored field and a click
 * target. Each clicked view is also kept here so unbind can detach its listener. unbind nulls the
 * fields and listeners and may be called only once.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class WeChatActivity_ViewBinding<T extends WeChatActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clicked views for ll_time, iv_left_image, rl_save and pay_yes, in
   * that order. They are used only to detach listeners in unbind.
   */
  private View view2131297315;

  private View view2131296691;

  private View view2131297539;

  private View view2131297444;

  @UiThread
  public WeChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBtNumber = Utils.findRequiredViewAsType(source, R.id.tv_bt_number, "field 'tvBtNumber'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // ll_time is looked up once with findRequiredView, then castView checks that it is a
    // LinearLayout before storing it in llTime. The same instance is the one given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onLlTimeClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTimeClicked();
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llQ = Utils.findRequiredViewAsType(source, R.id.ll_q, "field 'llQ'", LinearLayout.class);
    // iv_left_image, rl_save and pay_yes get no activity field, only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onSaveClicked'");
    view2131297539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_yes, "method 'onPayYesClicked'");
    view2131297444 = view;
    // As with the others, the debouncing listener lets only one of several rapid taps reach
    // onPayYesClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayYesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBtNumber = null;
    target.ivQrCode = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvMoney = null;
    target.llQ = null;

    // Detaching each listener before dropping the reference keeps the views from holding the
    // activity after unbind.
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131297539.setOnClickListener(null);
    view2131297539 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;

    this.target = null;
  }
}
