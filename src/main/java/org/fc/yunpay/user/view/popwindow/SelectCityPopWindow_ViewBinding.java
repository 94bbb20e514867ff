/*
 * ButterKnife binder for SelectCityPopWindow: it finds the list view and the submit button in the
 * inflated layout and sends submit clicks to onViewClicked. unbind clears these references and may
 * run only once.
 */
package org.fc.yunpay.user.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class SelectCityPopWindow_ViewBinding<T extends SelectCityPopWindow> implements Unbinder {
  protected T target;

  private View tvSubmit;

  @UiThread
  public SelectCityPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws, naming the quoted field, if the id is absent from the layout.
    target.rvCityList = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'rvCityList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmit = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which limits double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCityList = null;

    tvSubmit.setOnClickListener(null);
    tvSubmit = null;

    this.target = null;
  }
}
