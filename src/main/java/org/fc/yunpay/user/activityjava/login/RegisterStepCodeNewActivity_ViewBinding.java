/*
 * Connects RegisterStepCodeNewActivity to its layout. Six views are looked up, cast and stored on
 * the activity. Five views get listeners that all call the single onClick with the clicked view,
 * so the activity must tell them apart by id. Each view that has a listener is kept in a private
 * field. unbind nulls the activity's fields, detaches those listeners and clears target, and
 * calling it twice throws.
 */
package org.fc.yunpay.user.activityjava.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

/**
 * Binds the six fields of RegisterStepCodeNewActivity and sends the clicks of five views to its
 * onClick, which tells them apart by id.
 */
public class RegisterStepCodeNewActivity_ViewBinding<T extends RegisterStepCodeNewActivity> implements Unbinder {
  protected T target;

  private View viewIvDelete;

  private View viewBtnConfirm;

  /**
   * Holds the left_tv view so unbind can detach its listener.
   */
  private View view2131296655;

  private View viewRlSelectPrefix;

  /**
   * Holds the tv_protocol view so unbind can detach its listener.
   */
  private View view2131298117;

  @UiThread
  public RegisterStepCodeNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhonePrefix = Utils.findRequiredViewAsType(source, R.id.tv_phone_prefix, "field 'tvPhonePrefix'", TextView.class);
    target.tvSelectPrefix = Utils.findRequiredViewAsType(source, R.id.tv_select_prefix, "field 'tvSelectPrefix'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // iv_delete, like btn_confirm below, is both a field and a click target. It is fetched once,
    // cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onClick chooses its action from that view's id, which is why all
        // five listeners can share one method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar is a field only and gets no listener.
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
    // These ids must equal the ones in the activity's @OnClick and its switch.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onClick'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_select_prefix is a click target only, and no activity field refers to it.
    view = Utils.findRequiredView(source, R.id.rl_select_prefix, "method 'onClick'");
    viewRlSelectPrefix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    view2131298117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhonePrefix = null;
    target.tvSelectPrefix = null;
    target.etPhone = null;
    target.ivDelete = null;
    target.btnConfirm = null;
    target.viewPb = null;

    // Each listener holds target, so every one is detached before the view references are dropped.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    viewRlSelectPrefix.setOnClickListener(null);
    viewRlSelectPrefix = null;
    view2131298117.setOnClickListener(null);
    view2131298117 = null;

    this.target = null;
  }
}
