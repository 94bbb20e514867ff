/*
 * Connects a LoginCodeActivity to its inflated layout. Each annotated field is looked up by id and
 * written into the activity, and each click target gets a listener that calls the matching handler
 * method. Every clickable view is also kept in a private field, so unbind can later detach its
 * listener. The constructor must run on the UI thread after the layout exists. unbind clears
 * fields, listeners and the target, and it can succeed only once.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class LoginCodeActivity_ViewBinding<T extends LoginCodeActivity> implements Unbinder {
  /**
   * The target is held until unbind. Null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131296391;

  private View view2131297535;

  private View view2131296668;

  private View view2131297359;

  private View view2131297288;

  private View view2131297360;

  private View view2131296764;

  private View view2131296769;

  @UiThread
  public LoginCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.loginActivityPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_activity_phone_et, "field 'loginActivityPhoneEt'", AutoCompleteTextView.class);
    // A view that is both a field and a click target is looked up once. That single lookup is then
    // cast for the field and used for the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onCodeClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296391 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. The activity's FastClickUtil check filters on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClicked();
      }
    });
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'countryCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'onCountryCodeClicked'");
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ed_delete, "field 'ivEdDelete' and method 'onEdDeleteClicked'");
    target.ivEdDelete = Utils.castView(view, R.id.iv_ed_delete, "field 'ivEdDelete'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdDeleteClicked();
      }
    });
    // This view is bound only to a method, so no target field is written.
    view = Utils.findRequiredView(source, R.id.login_activity_phone_login_tv, "method 'onLoginActivityPhoneLoginClicked'");
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginActivityPhoneLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onShowAgreementClicked'");
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAgreementClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_activity_register_tv, "method 'onRegisterClicked'");
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'getWxLoginOnClicked'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getWxLoginOnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zfb_login, "method 'getZfbLoginOnClicked'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getZfbLoginOnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.loginActivityPhoneEt = null;
    target.btnConfirm = null;
    target.viewPb = null;
    target.tvOne = null;
    target.countryCodeTv = null;
    target.rlOne = null;
    target.ivEdDelete = null;

    // Removing each listener drops the view's reference to the anonymous class, which holds the
    // target.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;

    // The target is cleared last, after every step that used the local copy.
    this.target = null;
  }
}
