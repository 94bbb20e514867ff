/*
 * Connects a ShowPwEditTextView to the child views found under a source view, and later releases
 * them. The constructor looks up the label, the input field, the status icon and the divider line,
 * and sends debounced taps on the icon to the target's onViewClicked. unbind clears each of those
 * references and the listener, and may be called only once.
 */
package org.fc.yunpay.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

/**
 * @describe :密码输入框
 */
public class ShowPwEditTextView_ViewBinding<T extends ShowPwEditTextView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's own field has been
   * nulled.
   */
  private View imagePwStatusView;

  @UiThread
  public ShowPwEditTextView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.image_pw_status, "field 'imagePwStatus' and method 'onViewClicked'");
    target.imagePwStatus = Utils.castView(view, R.id.image_pw_status, "field 'imagePwStatus'", ImageView.class);
    imagePwStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.editName = null;
    target.imagePwStatus = null;
    target.viewLine = null;

    imagePwStatusView.setOnClickListener(null);
    imagePwStatusView = null;

    this.target = null;
  }
}
