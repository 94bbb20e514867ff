/*
 * Looks up the web view, the title bar and the title of WebViewActivity by id and assigns them to
 * the activity. The toolbar_back view gets a debounced listener that calls onFinishClicked. That
 * view is kept in viewToolbarBack so unbind can remove the listener. unbind clears the fields, the
 * listener and the target, and throws on a repeat call.
 */
package org.fc.yunpay.user.activityjava.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

/**
 * Binds WebViewActivity's web view, title bar and title, and routes the back button to
 * onFinishClicked.
 */
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, because the activity has no field for its back button.
   */
  private View viewToolbarBack;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if web_view is missing or is not a WebView, so this layout must use
    // web_view and not webView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // A DebouncingOnClickListener drops a tap that follows another too closely, so one tap does
    // not trigger onFinishClicked twice.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onFinishClicked'");
    viewToolbarBack = view;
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
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.rlNav = null;
    target.toolbarTitle = null;

    // The listener holds the target, so it is detached before the view reference is dropped.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    this.target = null;
  }
}
