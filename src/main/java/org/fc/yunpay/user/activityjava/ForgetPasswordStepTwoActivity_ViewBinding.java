/*
 * Binds a ForgetPasswordStepTwoActivity to its layout by filling ivEdDelete, edCode, btnConfirm
 * and viewOne from the source view. It wires iv_ed_delete, btn_confirm and iv_return to
 * onEdDeleteClicked, onNextClicked and onFinishClicked. Those three views are kept in private
 * fields solely so unbind can remove their listeners. unbind undoes the field assignments and
 * listeners, then nulls the target, so the binding can be released only once.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class ForgetPasswordStepTwoActivity_ViewBinding<T extends ForgetPasswordStepTwoActivity> implements Unbinder {
  /**
   * Set once in the constructor and cleared as the last step of unbind.
   */
  protected T target;

  private View view2131296668;

  private View view2131296391;

  private View view2131296718;

  @UiThread
  public ForgetPasswordStepTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves two purposes: castView types it for the ivEdDelete field, and the raw view
    // keeps the listener for unbind. A missing id or wrong type throws IllegalStateException
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_ed_delete, "field 'ivEdDelete' and method 'onEdDeleteClicked'");
    target.ivEdDelete = Utils.castView(view, R.id.iv_ed_delete, "field 'ivEdDelete'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdDeleteClicked();
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onNextClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296391 = view;
    // The listener uses the final constructor parameter, not this.target. It therefore still
    // reaches the activity after unbind nulls the field, until setOnClickListener(null) removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    // Typed as a plain View in the activity, so no cast step is needed.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onFinishClicked'");
    view2131296718 = view;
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
    // Because target is nulled below, any repeated unbind throws here before touching the stored
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivEdDelete = null;
    target.edCode = null;
    target.btnConfirm = null;
    target.viewOne = null;

    // Detaching the listeners matters because each one holds the activity through the captured
    // target.
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;

    this.target = null;
  }
}
