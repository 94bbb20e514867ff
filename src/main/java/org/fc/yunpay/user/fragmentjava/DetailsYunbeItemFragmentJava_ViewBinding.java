/*
 * ButterKnife binder for DetailsYunbeItemFragmentJava. The constructor fills the fragment's two
 * view fields from the root view, and unbind sets them back to null. BaseFragment drives it
 * through ButterKnife.bind and mUnbinder.unbind.
 */
package org.fc.yunpay.user.fragmentjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;

public class DetailsYunbeItemFragmentJava_ViewBinding<T extends DetailsYunbeItemFragmentJava> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsYunbeItemFragmentJava_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The error message names the field.
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binder throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRecyclerview = null;
    target.refreshlayout = null;

    this.target = null;
  }
}
