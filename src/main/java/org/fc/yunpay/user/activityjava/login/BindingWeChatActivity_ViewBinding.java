/*
 * Binds BindingWeChatActivity's layout. Six views are found, checked for type and assigned to the
 * activity's fields, and six views get listeners that each call one no-argument handler. The
 * delete icon and the confirm button are both stored and clickable; the back icon, the two text
 * links and the country row are only clickable. Each clickable view is kept in a private field.
 * unbind() nulls the activity's fields, removes all six listeners and drops the target, after
 * which a second call throws.
 */
package org.fc.yunpay.user.activityjava.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class BindingWeChatActivity_ViewBinding<T extends BindingWeChatActivity> implements Unbinder {
  protected T target;

  private View view2131296668;

  private View view2131296391;

  private View view2131296691;

  private View view2131298188;

  private View view2131298174;

  private View view2131297535;

  @UiThread
  public BindingWeChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up by id; a layout without that id makes construction throw.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // The delete icon is both a field and a click target, so it is looked up once, then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_ed_delete, "field 'ivEdDelete' and method 'onEdDeleteClicked'");
    target.ivEdDelete = Utils.castView(view, R.id.iv_ed_delete, "field 'ivEdDelete'", ImageView.class);
    // Stored for unbind(), which must remove the listener set next.
    view2131296668 = view;
    // The handlers take no View, so the listener ignores p0 and calls the named method directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdDeleteClicked();
      }
    });
    target.loginActivityPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_activity_phone_et, "field 'loginActivityPhoneEt'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onCodeClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClicked();
      }
    });
    // The progress bar has no click handler, so only its field is set.
    target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
    // Views bound only for clicks are fetched without a cast, since no typed field receives them.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onTvTwoClicked'");
    view2131298188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTwoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onTvThreeClicked'");
    view2131298174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvThreeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onCountryCodeClicked'");
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryCodeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target becomes null at the end of unbind(), so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOne = null;
    target.tvCountry = null;
    target.ivEdDelete = null;
    target.loginActivityPhoneEt = null;
    target.btnConfirm = null;
    target.viewPb = null;

    // Each stored view must still be non-null here, which holds once the constructor has finished;
    // the references are dropped only after their listeners are removed.
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131298188.setOnClickListener(null);
    view2131298188 = null;
    view2131298174.setOnClickListener(null);
    view2131298174 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;

    this.target = null;
  }
}
