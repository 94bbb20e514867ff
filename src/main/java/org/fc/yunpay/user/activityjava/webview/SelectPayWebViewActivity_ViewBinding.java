/*
 * Looks up the web view, the title and the title bar of SelectPayWebViewActivity by id and assigns
 * them to the activity's fields. The back icon gets a debounced listener that calls
 * onFinishClicked. That view is kept in viewIvBack so unbind can remove the listener. unbind nulls
 * the three fields, the listener and the target, and throws if it is called twice.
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
 * Binds SelectPayWebViewActivity's web view, title and title bar, and routes the back icon to
 * onFinishClicked.
 */
public class SelectPayWebViewActivity_ViewBinding<T extends SelectPayWebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the back listener. The activity has no field for this
   * view.
   */
  private View viewIvBack;

  @UiThread
  public SelectPayWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The web view is looked up under R.id.webView, while WebViewActivity's binding uses
    // R.id.web_view. Each layout must use the id its own binding expects.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", LinearLayout.class);
    // The back view is iv_back here and toolbar_back in WebViewActivity's binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinishClicked'");
    viewIvBack = view;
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.toolbarTitle = null;
    target.rlNav = null;

    // The anonymous listener holds the target, so it is removed along with the reference.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
