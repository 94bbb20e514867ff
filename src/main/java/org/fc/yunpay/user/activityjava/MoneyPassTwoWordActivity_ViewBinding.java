/*
 * Connects a MoneyPassTwoWordActivity's views to its fields. The constructor fills the password
 * box, confirm button, title and progress bar. Only the back view gets a click handler, which
 * calls onReturnClicked. unbind clears all four fields, detaches that one listener and throws if
 * it is called a second time.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.SeparatedEditText;

public class MoneyPassTwoWordActivity_ViewBinding<T extends MoneyPassTwoWordActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept only so unbind can remove its listener.
   */
  private View view2131297391;

  @UiThread
  public MoneyPassTwoWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so layout
    // mismatches show up at bind time.
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", SeparatedEditText.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    view2131297391 = view;
    // The debouncing listener suppresses rapid repeat taps on the back view.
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
    // A second unbind would otherwise fail on the nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edPassword = null;
    target.btnYes = null;
    target.tvTitle = null;
    target.viewPb = null;

    // Removing the listener ends the view's reference to the target activity.
    view2131297391.setOnClickListener(null);
    view2131297391 = null;

    this.target = null;
  }
}
