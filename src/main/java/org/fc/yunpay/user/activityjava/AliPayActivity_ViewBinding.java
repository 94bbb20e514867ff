/*
 * Binds the AliPayActivity layout to its activity: it fills seven view fields, and it sends clicks
 * on five views to the activity's handler methods through ButterKnife's debouncing listener. The
 * constructor looks up each view by id in source, and a missing or wrongly typed view makes that
 * lookup fail. The constructor also keeps every clicked view in a private field, so unbind can
 * detach the listeners later. unbind clears the fields and listeners and then drops target, so it
 * may run only once.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class AliPayActivity_ViewBinding<T extends AliPayActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a view that has a click listener. Some of them, such as the back
   * image and the two save views, have no field on the activity, so this is the only reference
   * unbind can use to detach their listeners.
   */
  private View llTimeView;

  private View payYesView;

  private View ivLeftImageView;

  private View rlSaveView;

  private View tvSaveView;

  @UiThread
  public AliPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBtNumber = Utils.findRequiredViewAsType(source, R.id.tv_bt_number, "field 'tvBtNumber'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is found once and then cast, rather than looked up with findRequiredViewAsType,
    // because the same view serves both as the llTime field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onLlTimeClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so one tap on the time row
    // calls onLlTimeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTimeClicked();
      }
    });
    // The field tvMoney is filled from the view with id tv_total_score, so the layout must keep
    // that id even though the names differ.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvMoney'", TextView.class);
    target.llQ = Utils.findRequiredViewAsType(source, R.id.ll_q, "field 'llQ'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_yes, "field 'payYes' and method 'onPayYesClicked'");
    target.payYes = Utils.castView(view, R.id.pay_yes, "field 'payYes'", Button.class);
    payYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    ivLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    // Both the save row and the save label call onSaveClicked, so a tap on either one starts the
    // same save.
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onSaveClicked'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvBtNumber = null;
    target.ivQrCode = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvMoney = null;
    target.llQ = null;
    target.payYes = null;

    // Each listener is detached before its reference is dropped, so no handler can reach the
    // activity after unbinding.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    payYesView.setOnClickListener(null);
    payYesView = null;
    ivLeftImageView.setOnClickListener(null);
    ivLeftImageView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    // Clearing target makes a second unbind call throw.
    this.target = null;
  }
}
