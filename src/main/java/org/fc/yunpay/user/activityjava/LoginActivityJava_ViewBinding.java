/*
 * Connects the @BindView fields of LoginActivityJava to views in the source hierarchy and forwards
 * clicks from nine views to its @OnClick handlers. Each clickable view is held in its own private
 * field between construction and unbind, because unbind must reach every one to clear its
 * listener. btn_confirm and iv_ed_delete are both bound fields and click targets. The other seven
 * views are looked up only for their handlers. Every click passes through
 * DebouncingOnClickListener, in addition to any FastClickUtil check inside the handler.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class LoginActivityJava_ViewBinding<T extends LoginActivityJava> implements Unbinder {
  protected T target;

  private View view2131297356;

  private View view2131296391;

  private View view2131296668;

  private View view2131297359;

  private View view2131298174;

  private View view2131297360;

  private View view2131296664;

  private View view2131296764;

  private View view2131296769;

  @UiThread
  public LoginActivityJava_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginActivityPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_activity_phone_et, "field 'loginActivityPhoneEt'", AutoCompleteTextView.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    target.loginActivityPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_activity_password_et, "field 'loginActivityPasswordEt'", AutoCompleteTextView.class);
    // viewOne and viewTwo are plain View fields, so findRequiredView is enough and no cast is
    // needed.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    // The listener is attached whatever the button's enabled state. A disabled Button delivers no
    // clicks, so onLoginClicked fires only after the text watchers enable it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onLoginClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_ed_delete, "field 'ivEdDelete' and method 'onIvEdDeleteClicked'");
    target.ivEdDelete = Utils.castView(view, R.id.iv_ed_delete, "field 'ivEdDelete'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvEdDeleteClicked();
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    // The forgot-password text has no field in the activity, so view2131297356 is the only
    // reference to it that this binding keeps.
    view = Utils.findRequiredView(source, R.id.login_activity_forget_password_tv, "method 'onForgetPasswordClicked'");
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_activity_phone_login_tv, "method 'onLoginPhoneClicked'");
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginPhoneClicked();
      }
    });
    // tv_three leads to onConfigClicked, which opens a web page from AppH5UrlConfig instead of
    // another screen in the app.
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onConfigClicked'");
    view2131298174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigClicked();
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
    // Only the close icon is wired here. The back key reaches MainActivity through the activity's
    // own onBackPressed.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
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
    // After the first unbind, target is null, so a repeated call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All nine bound fields are cleared, so the activity no longer references its views after
    // unbind.
    target.loginActivityPhoneEt = null;
    target.cbEye = null;
    target.loginActivityPasswordEt = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.btnConfirm = null;
    target.viewPb = null;
    target.ivEdDelete = null;
    target.tvOne = null;

    // Each anonymous listener captures target. Each one is removed before its holder field is
    // nulled so that the views no longer keep the activity reachable.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131298174.setOnClickListener(null);
    view2131298174 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;

    // target is cleared last; this is what makes a later unbind fail the null check.
    this.target = null;
  }
}
