/*
 * Connects a TopUpBonusPointsActivity to its layout. The constructor stores the list and refresh
 * views in the activity's fields and makes the back image call onFinishClicked through a debounced
 * listener. unbind clears both fields and the listener and then drops the target, so a second call
 * throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;

public class TopUpBonusPointsActivity_ViewBinding<T extends TopUpBonusPointsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its listener; the view has no field in the activity.
   */
  private View view2131296691;

  @UiThread
  public TopUpBonusPointsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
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
    // A null target means the bindings were already released, so the call fails here instead of on
    // the cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRecyclerview = null;
    target.refreshlayout = null;

    view2131296691.setOnClickListener(null);
    view2131296691 = null;

    this.target = null;
  }
}
