/*
 * Binds AddBankSuccessActivity's two clickable views. Each is looked up in source and given a
 * DebouncingOnClickListener that forwards to target.onClick. Nothing is stored on the activity,
 * because it declares no view fields. unbind removes both listeners and drops target, and it
 * throws if called twice.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class AddBankSuccessActivity_ViewBinding<T extends AddBankSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * These private fields are the only references to the two clicked views. They are kept solely so
   * unbind can clear their listeners.
   */
  private View view2131297391;

  private View view2131296409;

  @UiThread
  public AddBankSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if either id is absent from the layout, so the screen cannot open
    // with a dead button.
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onClick'");
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
    view2131296409 = view;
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
    // A repeated unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;

    this.target = null;
  }
}
