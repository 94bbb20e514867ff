/*
 * Connects RegisterStepCodeJavaActivity to its layout. The constructor finds thirteen views by id
 * and writes them into the activity's fields, then installs debouncing listeners that forward taps
 * on six views to the matching activity methods; unbind() reverses both steps. The get-code text
 * and the confirm button are each a field and a click target, so each is looked up once and then
 * cast, and one View object carries both the field and the listener. Each clickable view is also
 * kept in a private field, so unbind() can reach it after the activity's fields have been nulled.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class RegisterStepCodeJavaActivity_ViewBinding<T extends RegisterStepCodeJavaActivity> implements Unbinder {
  /**
   * This is null exactly when the binding is unbound, and unbind() checks it to refuse a second
   * call.
   */
  protected T target;

  private View tvGetCodeView;

  private View btnConfirmView;

  private View finishClickView;

  private View rlSelectPrefixView;

  private View llPhoneAddressView;

  private View showAgreementView;

  @UiThread
  public RegisterStepCodeJavaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvSelectPrefix = Utils.findRequiredViewAsType(source, R.id.tv_select_prefix, "field 'tvSelectPrefix'", TextView.class);
    target.tvPhoneAddress = Utils.findRequiredViewAsType(source, R.id.tv_phone_address, "field 'tvPhoneAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvPhonePrefix = Utils.findRequiredViewAsType(source, R.id.tv_phone_prefix, "field 'tvPhonePrefix'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // linePhone, viewOne and lineCode are plain View fields, so no type check is needed, but a
    // missing id still throws IllegalStateException.
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onSendMsgClicked'");
    // castView throws IllegalStateException, naming the field, if the view found is not a
    // TextView.
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // This debounce works together with the FastClickUtil check inside onSendMsgClicked, and both
    // must let a tap through before the presenter is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClicked();
      }
    });
    target.lineCode = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode'");
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
    // finish, rl_select_prefix and ll_phone_address have no field on the activity, so only a
    // listener is attached and the view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.finish, "method 'onFinishClicked'");
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_prefix, "method 'onSwitchClicked'");
    rlSelectPrefixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_address, "method 'onSwitchTwoClicked'");
    llPhoneAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchTwoClicked();
      }
    });
    // The id matches the @OnClick value on onShowAgreementClicked, and the two must change
    // together.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onShowAgreementClicked'");
    showAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAgreementClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in any order, since none depends on another, and from here on the
    // activity's getters return null.
    target.tvSelectPrefix = null;
    target.tvPhoneAddress = null;
    target.llAddress = null;
    target.tvPhonePrefix = null;
    target.etPhone = null;
    target.linePhone = null;
    target.viewOne = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.lineCode = null;
    target.cbProtocol = null;
    target.btnConfirm = null;
    target.viewPb = null;

    // The private copies are used here because the activity's tvGetCode and btnConfirm are already
    // null at this point.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    rlSelectPrefixView.setOnClickListener(null);
    rlSelectPrefixView = null;
    llPhoneAddressView.setOnClickListener(null);
    llPhoneAddressView = null;
    showAgreementView.setOnClickListener(null);
    showAgreementView = null;

    // Setting target to null comes last and marks the binding as cleared for the check above.
    this.target = null;
  }
}
