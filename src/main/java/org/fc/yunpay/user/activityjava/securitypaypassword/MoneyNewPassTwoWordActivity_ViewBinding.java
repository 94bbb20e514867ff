/*
 * Looks up the password field, the confirm button and the progress bar by id and stores them in
 * MoneyNewPassTwoWordActivity. Only the back view gets a debounced listener, which calls
 * onReturnClicked. That view is kept in viewMyReturnReturn so unbind can detach the listener.
 * unbind clears the three fields, the listener and the target, in that order, and throws if it is
 * called again.
 */
package org.fc.yunpay.user.activityjava.securitypaypassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.SeparatedEditText;

/**
 * Binds three fields and the back handler of MoneyNewPassTwoWordActivity. btn_yes gets its
 * listener from the presenter, not here.
 */
public class MoneyNewPassTwoWordActivity_ViewBinding<T extends MoneyNewPassTwoWordActivity> implements Unbinder {
  /**
   * Non-null until unbind. Null here means the bindings are gone.
   */
  protected T target;

  private View viewMyReturnReturn;

  @UiThread
  public MoneyNewPassTwoWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if ed_password is missing or is not a SeparatedEditText, so the layout and
    // the field type must agree.
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", SeparatedEditText.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
    // The back view has no field in the activity and is used only for its click.
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    viewMyReturnReturn = view;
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
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edPassword = null;
    target.btnYes = null;
    target.viewPb = null;

    // The listener holds the target, so it is removed before the references are dropped.
    viewMyReturnReturn.setOnClickListener(null);
    viewMyReturnReturn = null;

    this.target = null;
  }
}
