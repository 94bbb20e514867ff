/*
 * Connects three clickable views of MyBillActivity, back, personal bill and shop bill, to their
 * handlers through debouncing listeners. The target has no bound fields, so unbind only detaches
 * and drops the three stored views before clearing target.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class MyBillActivity_ViewBinding<T extends MyBillActivity> implements Unbinder {
  protected T target;

  /**
   * The three stored views exist only so unbind can remove their listeners.
   */
  private View view2131296691;

  private View view2131297388;

  private View view2131297616;

  @UiThread
  public MyBillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    // The debouncing listener suppresses rapid repeat clicks before onMyBillClicked's own
    // fast-click check runs.
    view = Utils.findRequiredView(source, R.id.my_bill, "method 'onMyBillClicked'");
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBillClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_my_bill, "method 'onShopMyBillClicked'");
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopMyBillClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removing each listener releases its reference to the target activity.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;

    this.target = null;
  }
}
