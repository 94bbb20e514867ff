/*
 * Butter Knife binding for IdCardCompleteActivity. The constructor finds the back icon and the
 * confirm button in the source view and gives each a debouncing click listener that calls
 * onFinishclicked; unbind detaches both.
 */
package org.fc.yunpay.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class IdCardCompleteActivity_ViewBinding<T extends IdCardCompleteActivity> implements Unbinder {
  protected T target;

  /**
   * Each bound view is kept so unbind can remove its listener and drop the reference.
   */
  private View view2131296691;

  private View view2131297444;

  @UiThread
  public IdCardCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishclicked'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFinishclicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_yes, "method 'onFinishclicked'");
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFinishclicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;

    this.target = null;
  }
}
