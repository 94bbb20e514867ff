/*
 * Connects RegisterStepCodeNewTwoActivity to its layout. Five views are looked up, cast and stored
 * on the activity. Four views get listeners, each calling its own handler: finish, clear the
 * password, open the area picker, or confirm. unbind nulls the fields, detaches those listeners
 * and clears target, and a second call throws.
 */
package org.fc.yunpay.user.activityjava.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

/**
 * Binds the five fields and four click handlers of RegisterStepCodeNewTwoActivity.
 */
public class RegisterStepCodeNewTwoActivity_ViewBinding<T extends RegisterStepCodeNewTwoActivity> implements Unbinder {
  protected T target;

  private View viewFinish;

  private View viewIvEdDelete;

  private View viewLlPhoneAddress;

  private View viewBtnConfirm;

  @UiThread
  public RegisterStepCodeNewTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", AutoCompleteTextView.class);
    // iv_ed_delete is both a field and a click target. It is fetched once, cast for the field and
    // given the listener that empties the password box.
    view = Utils.findRequiredView(source, R.id.iv_ed_delete, "field 'ivEdDelete' and method 'onEdDeleteClicked'");
    target.ivEdDelete = Utils.castView(view, R.id.iv_ed_delete, "field 'ivEdDelete'", ImageView.class);
    viewIvEdDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdDeleteClicked();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // iv_address gets no listener here. Taps on its row go to ll_phone_address, whose handler
    // checks this view's visibility before opening the picker.
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    // finish and ll_phone_address are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onFinishClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_address, "method 'onAddressClicked'");
    viewLlPhoneAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edCode = null;
    target.ivEdDelete = null;
    target.tvAddress = null;
    target.ivAddress = null;
    target.btnConfirm = null;

    // Every listener holds target, so all four are detached before their views are dropped.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewIvEdDelete.setOnClickListener(null);
    viewIvEdDelete = null;
    viewLlPhoneAddress.setOnClickListener(null);
    viewLlPhoneAddress = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    // Nulling target last arms the guard above for any later call.
    this.target = null;
  }
}
