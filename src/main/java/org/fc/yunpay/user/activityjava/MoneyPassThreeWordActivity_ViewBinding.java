/*
 * Connects a MoneyPassThreeWordActivity's views to its fields and click handlers. The constructor
 * fills the password box, both titles and the forget link from the source view. It sends clicks on
 * the forget link to onForgetTvClicked and clicks on the back view to onReturnClicked. unbind
 * nulls the fields, detaches both listeners and then refuses to run again.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.SeparatedEditText;

public class MoneyPassThreeWordActivity_ViewBinding<T extends MoneyPassThreeWordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the forget link so unbind can remove its listener.
   */
  private View view2131296576;

  /**
   * Holds the back view, which has no field on the target and is kept only for listener removal.
   */
  private View view2131297391;

  @UiThread
  public MoneyPassThreeWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", SeparatedEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // One lookup serves both the forgetTv field and its click handler; castView then checks that
    // the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.forget_tv, "field 'forgetTv' and method 'onForgetTvClicked'");
    target.forgetTv = Utils.castView(view, R.id.forget_tv, "field 'forgetTv'", TextView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetTvClicked();
      }
    });
    // my_return_return binds only a method, so the view is stored here and not on the target.
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    view2131297391 = view;
    // The debouncing listener keeps quick repeat taps from calling finish through onReturnClicked
    // more than once.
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
    // Guards against a second unbind, which would otherwise fail on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields stops the activity from holding views after unbinding.
    target.edPassword = null;
    target.tvTitle = null;
    target.tvTitleName = null;
    target.forgetTv = null;

    // Detaching the listener removes the anonymous class's reference to target.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;

    this.target = null;
  }
}
