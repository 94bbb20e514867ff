package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

/**
 * Binds the fields of AddZfbNumberActivity and keeps each clicked view, so unbind can detach its
 * listener.
 */
public class AddZfbNumberActivity_ViewBinding<T extends AddZfbNumberActivity> implements Unbinder {
  protected T target;

  private View btnConfirmView;

  private View ivLeftImageView;

  @UiThread
  public AddZfbNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.edZfbNumber = Utils.findRequiredViewAsType(source, R.id.ed_zfb_number, "field 'edZfbNumber'", EditText.class);
    // btn_confirm is both a field and a click target. It is looked up once, cast for the field,
    // and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnYesClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener filters rapid repeat taps, so one tap starts one add request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnYesClicked();
      }
    });
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    ivLeftImageView = view;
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
    // unbind works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameTv = null;
    target.edZfbNumber = null;
    target.btnConfirm = null;
    target.viewPb = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivLeftImageView.setOnClickListener(null);
    ivLeftImageView = null;

    // target is cleared last because it is the marker the guard above checks.
    this.target = null;
  }
}
