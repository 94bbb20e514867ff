/*
 * Binds AddBankVerifySMSActivity to its layout. The constructor finds each required view in source
 * and fills the activity's six view fields. Every clickable view gets a DebouncingOnClickListener
 * that calls target.onClick and is kept in a private field of this binding. unbind nulls the six
 * fields, removes all five listeners and clears target; a second call throws
 * IllegalStateException.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.CountDownTextView;

public class AddBankVerifySMSActivity_ViewBinding<T extends AddBankVerifySMSActivity> implements Unbinder {
  protected T target;

  /**
   * These private fields hold the five clicked views only so unbind can detach their listeners.
   * Their names are used as they stand.
   */
  private View view2131298018;

  private View view2131296453;

  private View view2131296668;

  private View view2131296391;

  private View view2131296718;

  @UiThread
  public AddBankVerifySMSActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvPhone is bound as a field only and has no click handler.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The countdown text is both a field and a click target. Tapping it is how a resend reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.code_send_tv, "field 'codeSendTv' and method 'onClick'");
    target.codeSendTv = Utils.castView(view, R.id.code_send_tv, "field 'codeSendTv'", CountDownTextView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws when an id is missing, so a broken layout fails while binding.
    view = Utils.findRequiredView(source, R.id.iv_ed_delete, "field 'ivEdDelete' and method 'onClick'");
    target.ivEdDelete = Utils.castView(view, R.id.iv_ed_delete, "field 'ivEdDelete'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code entry and the progress bar are bound without listeners; onClick reads the code
    // entry's text when the user confirms.
    target.codePhoneEd = Utils.findRequiredViewAsType(source, R.id.code_phone_ed, "field 'codePhoneEd'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
    // The return arrow and the help icon are wired for clicks but have no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yes_help, "method 'onClick'");
    view2131298018 = view;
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
    // Repeating unbind is rejected instead of silently passing over null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these are nulled, the null check in the activity's onDestroy is what keeps it from
    // dereferencing codeSendTv.
    target.tvPhone = null;
    target.codeSendTv = null;
    target.ivEdDelete = null;
    target.codePhoneEd = null;
    target.btnConfirm = null;
    target.viewPb = null;

    // Each listener is removed while the field still holds its view, and only then is the field
    // nulled.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131298018.setOnClickListener(null);
    view2131298018 = null;

    this.target = null;
  }
}
