/*
 * ButterKnife binder for DynamicFragment. It fills nestedScrollView and shopRvRecommend from the
 * inflated root and clears both fields on unbind.
 */
package org.fc.yunpay.user.fragmentjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class DynamicFragment_ViewBinding<T extends DynamicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Binding throws if either id is absent from the layout or resolves to a view of the wrong
    // type.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.shopRvRecommend = Utils.findRequiredViewAsType(source, R.id.shop_rv_recommend, "field 'shopRvRecommend'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nestedScrollView = null;
    target.shopRvRecommend = null;

    this.target = null;
  }
}
