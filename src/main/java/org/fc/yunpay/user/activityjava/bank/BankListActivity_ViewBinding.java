/*
 * Wires BankListActivity's layout to its fields and click handler. The constructor looks up four
 * views and stores the two add containers and the RecyclerView in the activity's fields. Clicks on
 * both add views and the left image view go to the activity's single onClick(View), which tells
 * them apart by id. Each clicked view is also kept in a private field so unbind() can detach its
 * listener; unbind() then clears the activity's fields and drops the target, and it may run only
 * once.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class BankListActivity_ViewBinding<T extends BankListActivity> implements Unbinder {
  protected T target;

  private View view2131296360;

  private View view2131296359;

  private View view2131296691;

  @UiThread
  public BankListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source hierarchy, and the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_list_add_two, "field 'backListAddTwo' and method 'onClick'");
    target.backListAddTwo = Utils.castView(view, R.id.back_list_add_two, "field 'backListAddTwo'", RelativeLayout.class);
    // Kept so unbind() can remove the listener set on the next line.
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list only needs a field and no listener, so it is looked up and type-checked in one
    // call.
    target.backListRv = Utils.findRequiredViewAsType(source, R.id.back_list_rv, "field 'backListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_list_add, "field 'backListAdd' and method 'onClick'");
    target.backListAdd = Utils.castView(view, R.id.back_list_add, "field 'backListAdd'", LinearLayout.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first one sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backListAddTwo = null;
    target.backListRv = null;
    target.backListAdd = null;

    // The listeners are removed before the stored views are dropped, since the stored view is
    // needed to reach setOnClickListener.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;

    this.target = null;
  }
}
