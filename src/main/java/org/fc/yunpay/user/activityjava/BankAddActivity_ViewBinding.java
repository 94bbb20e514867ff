/*
 * Binds BankAddActivity's layout: it fills seven view fields by id and connects three click
 * sources, which are the confirm button, the card image and the return button. The views found and
 * cast in one step serve both as a field and as a click source. unbind clears the fields, detaches
 * the listeners and drops target, so a second call throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class BankAddActivity_ViewBinding<T extends BankAddActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the clicked views so unbind can remove their listeners. The return button
   * has no activity field, so this field is its only reference.
   */
  private View tvTitleYesView;

  private View addBankIvView;

  private View myReturnReturnView;

  @UiThread
  public BankAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ed_bank_user_name is bound as a TextView rather than an EditText, so the activity field must
    // keep that type for the cast to succeed.
    target.edBankUserName = Utils.findRequiredViewAsType(source, R.id.ed_bank_user_name, "field 'edBankUserName'", TextView.class);
    target.edBankName = Utils.findRequiredViewAsType(source, R.id.ed_bank_name, "field 'edBankName'", EditText.class);
    target.edBankNumber = Utils.findRequiredViewAsType(source, R.id.ed_bank_number, "field 'edBankNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_yes, "field 'tvTitleYes' and method 'onYesClicked'");
    target.tvTitleYes = Utils.castView(view, R.id.tv_title_yes, "field 'tvTitleYes'", Button.class);
    tvTitleYesView = view;
    // Debounced so that rapid double taps on confirm call onYesClicked only once, which would
    // otherwise submit AddMyBank twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank_iv, "field 'ivBankImage' and method 'onAddBankIvClicked'");
    target.ivBankImage = Utils.castView(view, R.id.add_bank_iv, "field 'ivBankImage'", ImageView.class);
    addBankIvView = view;
    // The card image is both the ivBankImage field, which Picasso fills, and the trigger for
    // onAddBankIvClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBankIvClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edBankNameTwo = Utils.findRequiredViewAsType(source, R.id.ed_bank_name_two, "field 'edBankNameTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    myReturnReturnView = view;
    // The return button goes to onReturnClicked, which asks for confirmation before finishing.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.edBankUserName = null;
    target.edBankName = null;
    target.edBankNumber = null;
    target.tvTitleYes = null;
    target.ivBankImage = null;
    target.tvTitle = null;
    target.edBankNameTwo = null;

    // Listeners are detached before the references are dropped, so no click can reach the activity
    // afterwards.
    tvTitleYesView.setOnClickListener(null);
    tvTitleYesView = null;
    addBankIvView.setOnClickListener(null);
    addBankIvView = null;
    myReturnReturnView.setOnClickListener(null);
    myReturnReturnView = null;

    this.target = null;
  }
}
