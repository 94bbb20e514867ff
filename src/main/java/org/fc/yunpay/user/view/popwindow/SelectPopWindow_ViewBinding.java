/*
 * ButterKnife binder for SelectPopWindow: it assigns the close icon, the list and the title from
 * the inflated layout and wires the close icon to onViewClicked, which dismisses the popup. unbind
 * releases the views and the click listener, and may run only once.
 */
package org.fc.yunpay.user.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class SelectPopWindow_ViewBinding<T extends SelectPopWindow> implements Unbinder {
  protected T target;

  private View imageCloseView;

  @UiThread
  public SelectPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // The close view is looked up once and used both as the imageClose field, after a checked cast
    // to ImageView, and as the click target.
    View view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    // Debounced, so quick repeated taps on the close icon are collapsed into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // A missing id throws with the quoted field description.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageClose = null;
    target.recy = null;
    target.tvTitle = null;

    // Removes the listener so the close view no longer calls back into the popup.
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;

    this.target = null;
  }
}
