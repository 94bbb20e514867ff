package org.fc.yunpay.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

/**
 * Binds AdvertisementActivity's ad container and background image. The splash ad callbacks use
 * both, so they must be set before the ad is requested.
 */
public class AdvertisementActivity_ViewBinding<T extends AdvertisementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertisementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field in the message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.ivBg = null;

    this.target = null;
  }
}
