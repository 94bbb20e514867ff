/*
 * Binds MyReturnActivity's avatar image, name label and QR image from the given root view, and
 * routes clicks on my_return_return through a debounced listener to onReturned. unbind nulls those
 * three fields, detaches the listener and throws if called again.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import org.fc.yunpay.user.R;

public class MyReturnActivity_ViewBinding<T extends MyReturnActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept only so unbind can remove its listener.
   */
  private View view2131297391;

  @UiThread
  public MyReturnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nivUserIcon = Utils.findRequiredViewAsType(source, R.id.niv_user_icon, "field 'nivUserIcon'", RoundedImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.myReturnQrCode = Utils.findRequiredViewAsType(source, R.id.my_return_qr_code, "field 'myReturnQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturned'");
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturned();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception stops a second pass from touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nivUserIcon = null;
    target.userNameTv = null;
    target.myReturnQrCode = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131297391.setOnClickListener(null);
    view2131297391 = null;

    this.target = null;
  }
}
