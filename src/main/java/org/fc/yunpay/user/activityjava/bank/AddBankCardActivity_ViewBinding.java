/*
 * Binds AddBankCardActivity to its layout. The constructor looks up each required view in source
 * and stores the views the activity declares as fields into that activity. It also gives every
 * clickable view a DebouncingOnClickListener that forwards to target.onClick. Each clickable view
 * is kept in a private field of this binding so that unbind can later detach its listener. unbind
 * nulls the activity's thirteen view fields, removes all nine listeners and drops target; calling
 * it a second time throws IllegalStateException.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.ContentWithSpaceEditText;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  /**
   * target stays set from construction until unbind. Its null value is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * The private view fields below exist only so that unbind can reach each clicked view and remove
   * its listener. Their names are used as they stand.
   */
  private View view2131296691;

  private View view2131296369;

  private View view2131296704;

  private View view2131296701;

  private View view2131296684;

  private View view2131296371;

  private View view2131296708;

  private View view2131296409;

  private View view2131298099;

  /**
   * findRequiredView throws if an id is missing from source, with the description string in the
   * message. So a layout lacking any of these views fails at bind time rather than on the first
   * tap.
   */
  @UiThread
  public AddBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view to the given class. A view of some other type
    // fails here instead of later in the activity.
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bankNumber'", ContentWithSpaceEditText.class);
    // A view that is both a field and a click target is looked up once. The same instance is then
    // cast into the activity field, saved in this binding and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_number_delete, "field 'ivNumberDelete' and method 'onClick'");
    target.ivNumberDelete = Utils.castView(view, R.id.iv_number_delete, "field 'ivNumberDelete'", ImageView.class);
    view2131296704 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. This sits
    // on top of the FastClickUtil checks that some branches of onClick make.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which switches on the view's id.
        target.onClick(p0);
      }
    });
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_name_delete, "field 'ivNameDelete' and method 'onClick'");
    target.ivNameDelete = Utils.castView(view, R.id.iv_name_delete, "field 'ivNameDelete'", ImageView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankIdCard = Utils.findRequiredViewAsType(source, R.id.bank_id_card, "field 'bankIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_delete, "field 'ivIdCardDelete' and method 'onClick'");
    target.ivIdCardDelete = Utils.castView(view, R.id.iv_id_card_delete, "field 'ivIdCardDelete'", ImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankPhone = Utils.findRequiredViewAsType(source, R.id.bank_phone, "field 'bankPhone'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_delete, "field 'ivPhoneDelete' and method 'onClick'");
    target.ivPhoneDelete = Utils.castView(view, R.id.iv_phone_delete, "field 'ivPhoneDelete'", ImageView.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layout rows and their companion views are bound as fields only, with no click listener.
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.viewName = Utils.findRequiredView(source, R.id.view_name, "field 'viewName'");
    target.rlIdCard = Utils.findRequiredViewAsType(source, R.id.rl_id_card, "field 'rlIdCard'", RelativeLayout.class);
    target.viewIdCard = Utils.findRequiredView(source, R.id.view_id_card, "field 'viewIdCard'");
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onClick'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow, both help icons and the agreement text have a handler but no activity field.
    // The only references to them are this binding's private fields.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_number_help_iv, "method 'onClick'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_phone_help_iv, "method 'onClick'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "method 'onClick'");
    view2131298099 = view;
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
    // A second unbind fails fast instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be released. The activity's getters return null
    // from this point on.
    target.bankNumber = null;
    target.ivNumberDelete = null;
    target.bankName = null;
    target.ivNameDelete = null;
    target.bankIdCard = null;
    target.ivIdCardDelete = null;
    target.bankPhone = null;
    target.ivPhoneDelete = null;
    target.rlName = null;
    target.viewName = null;
    target.rlIdCard = null;
    target.viewIdCard = null;
    target.btnYes = null;

    // Each listener is removed before its field is nulled, because once the field is null nothing
    // here can reach that view any more.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131298099.setOnClickListener(null);
    view2131298099 = null;

    // Clearing target last is what makes any later unbind call hit the guard above.
    this.target = null;
  }
}
