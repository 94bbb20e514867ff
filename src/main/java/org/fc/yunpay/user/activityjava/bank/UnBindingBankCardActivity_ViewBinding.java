/*
 * Binds UnBindingBankCardActivity's layout. Five display views are found by id, type-checked and
 * assigned to the activity's fields, and the back and confirm views get listeners that call the
 * activity's onClick(View). The two clickable views are kept in private fields. unbind() nulls the
 * activity's fields, then uses those stored views to remove the listeners, then drops the target
 * so a second unbind() throws.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class UnBindingBankCardActivity_ViewBinding<T extends UnBindingBankCardActivity> implements Unbinder {
  protected T target;

  private View view2131297391;

  private View view2131296409;

  @UiThread
  public UnBindingBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not an ImageView, and
    // the quoted field description goes into that message.
    target.bankItemIcon = Utils.findRequiredViewAsType(source, R.id.bank_item_icon, "field 'bankItemIcon'", ImageView.class);
    target.bankItemName = Utils.findRequiredViewAsType(source, R.id.bank_item_name, "field 'bankItemName'", TextView.class);
    target.bankItemType = Utils.findRequiredViewAsType(source, R.id.bank_item_type, "field 'bankItemType'", TextView.class);
    target.bankItemNumber = Utils.findRequiredViewAsType(source, R.id.bank_item_number, "field 'bankItemNumber'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // These two views are only clicked, not stored on the activity, so findRequiredView is used
    // without a cast.
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onClick'");
    view2131297391 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. It passes the clicked view on so the activity's switch can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
    view2131296409 = view;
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
    // Guards against a second call, because target is set to null only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankItemIcon = null;
    target.bankItemName = null;
    target.bankItemType = null;
    target.bankItemNumber = null;
    target.llBg = null;

    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;

    this.target = null;
  }
}
