/*
 * Connects a ManualInputActivity's views to its fields and click handlers. The constructor looks
 * up the account-number EditText and the next Button in the source view, keeps the two clickable
 * views, and sends their clicks to onNextClicked and onFinishClicked. unbind reverses all of this
 * and may run only once, after the constructor.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class ManualInputActivity_ViewBinding<T extends ManualInputActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the next button's listener.
   */
  private View view2131296396;

  private View view2131296691;

  @UiThread
  public ManualInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edAccountNumber = Utils.findRequiredViewAsType(source, R.id.ed_account_number, "field 'edAccountNumber'", EditText.class);
    // findRequiredView throws if btn_next is absent, so a bad layout fails when binding rather
    // than on the first click.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296396 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onNextClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    view2131296691 = view;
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
    // A second call would otherwise hit the already-nulled view fields; this exception names the
    // real cause instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edAccountNumber = null;
    target.btnNext = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity reachable.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;

    this.target = null;
  }
}
