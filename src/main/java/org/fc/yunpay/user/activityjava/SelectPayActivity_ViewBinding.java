/*
 * Binds SelectPayActivity's list and WebView fields from the inflated source view. It wires
 * left_tv to onFinish and btn_confirm to onYesClicked, each with a debounced listener. unbind
 * nulls both fields, detaches both listeners and clears target, so it can run only once; a second
 * call throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class SelectPayActivity_ViewBinding<T extends SelectPayActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the left_tv listener.
   */
  private View view2131296655;

  private View view2131296391;

  @UiThread
  public SelectPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.selectPayLv = Utils.findRequiredViewAsType(source, R.id.select_pay_lv, "field 'selectPayLv'", RecyclerView.class);
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.pay_webView, "field 'payWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onFinish'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    // This debounce and the FastClickUtil check inside onYesClicked both filter rapid confirm
    // taps.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onYesClicked'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectPayLv = null;
    target.payWebView = null;

    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
