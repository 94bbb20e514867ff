/*
 * Connects MyPurseActivity's three row labels to its fields and the three row containers plus the
 * back view to their click handlers. The containers and the back view are stored in four fields
 * only so unbind can detach their listeners. unbind clears the target's label fields, removes all
 * four listeners and then throws on any further call.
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

public class MyPurseActivity_ViewBinding<T extends MyPurseActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the rl_zfb container for listener removal.
   */
  private View view2131297559;

  /**
   * Holds the rl_wx container for listener removal.
   */
  private View view2131297557;

  /**
   * Holds the rl_wy container for listener removal.
   */
  private View view2131297558;

  /**
   * Holds the back view for listener removal.
   */
  private View view2131296691;

  @UiThread
  public MyPurseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The labels are bound as fields only; the clicks go to their enclosing rl_ containers.
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvWy = Utils.findRequiredViewAsType(source, R.id.tv_wy, "field 'tvWy'", TextView.class);
    // A required lookup throws here if the row container is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onRlZfbClicked'");
    view2131297559 = view;
    // The debouncing listener suppresses rapid repeat taps, so the presenter check is not started
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlZfbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onRlWxClicked'");
    view2131297557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wy, "method 'onRlWyClicked'");
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWyClicked();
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
    // Guards against a second unbind on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these stops the activity from holding the label views after unbinding.
    target.tvZfb = null;
    target.tvWx = null;
    target.tvWy = null;

    // Each listener is removed before its stored view is dropped, releasing the reference to
    // target.
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297557.setOnClickListener(null);
    view2131297557 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;

    this.target = null;
  }
}
