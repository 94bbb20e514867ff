/*
 * Binds a ForgetPasswordStepThreeActivity to its layout. It fills the four @BindView fields and
 * wires iv_ed_delete, btn_confirm and iv_return to the activity's click methods through debounced
 * listeners. The three clicked views are kept in private fields so unbind can detach exactly those
 * listeners. unbind clears the activity's fields and the listeners and then drops the target, so
 * an instance can be unbound only once.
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

public class ForgetPasswordStepThreeActivity_ViewBinding<T extends ForgetPasswordStepThreeActivity> implements Unbinder {
  /**
   * Nulled last in unbind. A null here is what marks the bindings as already cleared.
   */
  protected T target;

  private View view2131296668;

  private View view2131296391;

  private View view2131296718;

  @UiThread
  public ForgetPasswordStepThreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once with findRequiredView.
    // castView then checks its type for the field, while the untyped view is kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_ed_delete, "field 'ivEdDelete' and method 'onEdDeleteClicked'");
    target.ivEdDelete = Utils.castView(view, R.id.iv_ed_delete, "field 'ivEdDelete'", ImageView.class);
    view2131296668 = view;
    // Debouncing drops a second tap that arrives right after the first, so onEdDeleteClicked runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdDeleteClicked();
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // No cast is needed because the field is declared as a plain View.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onNextClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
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
    // Reached on any second call, because the last line of this method nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivEdDelete = null;
    target.edCode = null;
    target.viewOne = null;
    target.btnConfirm = null;

    // Each stored view has its listener removed before the reference is dropped, since every
    // listener holds the target.
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;

    this.target = null;
  }
}
