/*
 * Looks up the preview ImageView of EasyCaptureActivity and wires the back view and the album view
 * to onBackClicked and onAlbumClicked through debounced listeners. Both clickable views are kept
 * in private fields so that unbind can detach them. unbind nulls ivPreview, both listeners and the
 * target, and throws if it is called again.
 */
package org.fc.yunpay.user.activityjava.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

/**
 * Binds the preview and the two click handlers of EasyCaptureActivity.
 */
public class EasyCaptureActivity_ViewBinding<T extends EasyCaptureActivity> implements Unbinder {
  protected T target;

  /**
   * The back and album views have no fields in the activity, so these two references exist only
   * for unbind.
   */
  private View viewIvBack;

  private View viewTvAlbum;

  @UiThread
  public EasyCaptureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The activity draws each camera frame and each picked picture into this view, so it must be
    // an ImageView with the id iv_preview.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The album view calls onAlbumClicked, which has its own FastClickUtil check on top of this
    // listener's debounce.
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onAlbumClicked'");
    viewTvAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPreview = null;

    // Both listeners hold the target, so each one is removed before its view reference is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAlbum.setOnClickListener(null);
    viewTvAlbum = null;

    this.target = null;
  }
}
