/*
 * Binds AllShopsActivity's layout: it fills four view fields by id and routes clicks on the return
 * button to onReturnClicked. unbind clears those fields, detaches the one listener and drops
 * target, so a second call throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.NestedScrollViewGridView;

public class AllShopsActivity_ViewBinding<T extends AllShopsActivity> implements Unbinder {
  protected T target;

  /**
   * This field holds the return button only so that unbind can detach its listener, because the
   * activity has no field for it.
   */
  private View myReturnReturnView;

  @UiThread
  public AllShopsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlNoShops = Utils.findRequiredViewAsType(source, R.id.rl_no_shops, "field 'rlNoShops'", RelativeLayout.class);
    // The shop_gv_recommend view must be a NestedScrollViewGridView, or the typed lookup fails
    // when the screen is created.
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.shop_gv_recommend, "field 'rvRecyclerview'", NestedScrollViewGridView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    myReturnReturnView = view;
    // The debounced click listener collapses rapid repeated taps on the return button into a
    // single finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etSearch = null;
    target.rlNoShops = null;
    target.rvRecyclerview = null;
    target.refreshlayout = null;

    // The listener is removed before the reference is dropped, so a stray click cannot reach a
    // destroyed activity.
    myReturnReturnView.setOnClickListener(null);
    myReturnReturnView = null;

    this.target = null;
  }
}
