/*
 * Stores the SeparatedEditText found under ed_password in MoneyNewPassWordActivity. It also gives
 * my_return_return a debounced listener that calls onReturnClicked. unbind clears the field,
 * removes that listener, and nulls the target. A second call to unbind throws.
 */
package org.fc.yunpay.user.activityjava.securitypaypassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.SeparatedEditText;

/**
 * Binds the password field and the back handler of MoneyNewPassWordActivity.
 */
public class MoneyNewPassWordActivity_ViewBinding<T extends MoneyNewPassWordActivity> implements Unbinder {
  protected T target;

  private View viewMyReturnReturn;

  @UiThread
  public MoneyNewPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if ed_password is missing or is a different view type, so the layout must
    // keep a SeparatedEditText under that id.
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", SeparatedEditText.class);
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    // This view is kept here only for unbind, because the activity has no field for it.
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
    // Null means unbind already ran, and calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edPassword = null;

    // The listener holds the target, so it is detached before the reference is dropped.
    viewMyReturnReturn.setOnClickListener(null);
    viewMyReturnReturn = null;

    this.target = null;
  }
}
