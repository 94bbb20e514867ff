/*
 * Connects a LoginCodeTwoActivity to its inflated layout. Each annotated field is looked up by id,
 * and debouncing listeners are attached that call the activity's send, confirm, clear and return
 * handlers. Clickable views are kept in private fields so unbind can detach their listeners.
 * unbind nulls the target's fields, removes every listener, and clears the target, and a second
 * call throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class LoginCodeTwoActivity_ViewBinding<T extends LoginCodeTwoActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds one clickable view for unbind to reach.
   */
  private View view2131296453;

  private View view2131296391;

  private View view2131296668;

  private View view2131296669;

  private View view2131296718;

  @UiThread
  public LoginCodeTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // codeSendTv is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.code_send_tv, "field 'codeSendTv' and method 'onSendCodeClicked'");
    target.codeSendTv = Utils.castView(view, R.id.code_send_tv, "field 'codeSendTv'", TextView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeClicked();
      }
    });
    target.codePhoneEd = Utils.findRequiredViewAsType(source, R.id.code_phone_ed, "field 'codePhoneEd'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onCodeLoginClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeLoginClicked();
      }
    });
    // viewPb is cast to LinearLayout to match the activity's field type. A different type in the
    // layout fails here.
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", LinearLayout.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    // viewTwo is stored as a plain View with no cast.
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.edCodeTwo = Utils.findRequiredViewAsType(source, R.id.ed_code_two, "field 'edCodeTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ed_delete, "field 'ivEdDelete' and method 'onEdDeleteClicked'");
    target.ivEdDelete = Utils.castView(view, R.id.iv_ed_delete, "field 'ivEdDelete'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ed_delete_two, "field 'ivEdDeleteTwo' and method 'onEdCodeDeleteClicked'");
    target.ivEdDeleteTwo = Utils.castView(view, R.id.iv_ed_delete_two, "field 'ivEdDeleteTwo'", ImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdCodeDeleteClicked();
      }
    });
    // The return icon is bound only to a method, so no target field is written.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onReturnClicked'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.codeSendTv = null;
    target.codePhoneEd = null;
    target.btnConfirm = null;
    target.viewPb = null;
    target.rlFour = null;
    target.viewTwo = null;
    target.edCodeTwo = null;
    target.ivEdDelete = null;
    target.ivEdDeleteTwo = null;

    // Detaching the listeners drops each view's reference to the target.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;

    // The target is cleared last, once nothing else needs it.
    this.target = null;
  }
}
