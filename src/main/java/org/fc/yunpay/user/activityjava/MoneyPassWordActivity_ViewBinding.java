/*
 * Connects a MoneyPassWordActivity's password box to its edPassword field and sends back-view
 * clicks to onReturnClicked. unbind clears the field and the listener and then refuses any later
 * call.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.SeparatedEditText;

public class MoneyPassWordActivity_ViewBinding<T extends MoneyPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the back view's listener.
   */
  private View view2131297391;

  @UiThread
  public MoneyPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if ed_password is missing or is not a SeparatedEditText.
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", SeparatedEditText.class);
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    view2131297391 = view;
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
    // A second call would otherwise dereference the already-nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edPassword = null;

    // Detaching the listener drops its reference to the target activity.
    view2131297391.setOnClickListener(null);
    view2131297391 = null;

    this.target = null;
  }
}
