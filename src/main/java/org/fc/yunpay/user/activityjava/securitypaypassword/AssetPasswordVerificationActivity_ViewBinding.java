/*
 * The constructor looks up each view by id in source and stores it in the activity's
 * package-private fields. Views with a handler also get a DebouncingOnClickListener that calls
 * that handler on the activity. The four clickable views are also kept in private fields so that
 * unbind can detach their listeners later. unbind nulls the activity's fields, then the listeners,
 * then the target. It may run only once, because a second call throws.
 */
package org.fc.yunpay.user.activityjava.securitypaypassword;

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

/**
 * Binds the five fields and four click handlers of AssetPasswordVerificationActivity.
 */
public class AssetPasswordVerificationActivity_ViewBinding<T extends AssetPasswordVerificationActivity> implements Unbinder {
  /**
   * Set from construction until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  private View viewBtnNext;

  private View viewCodeSendTv;

  private View viewIvDelete;

  private View viewMyReturnReturn;

  @UiThread
  public AssetPasswordVerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception that findRequiredView throws when the id is
    // missing from the layout. A layout change then fails with the name of the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly. This comes
    // on top of the FastClickUtil check inside onNextClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    // The code field needs no listener, so it is found and cast in a single call and is not kept
    // for unbind.
    target.codePhoneEd = Utils.findRequiredViewAsType(source, R.id.code_phone_ed, "field 'codePhoneEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_send_tv, "field 'codeSendTv' and method 'onSendCodeClicked'");
    target.codeSendTv = Utils.castView(view, R.id.code_send_tv, "field 'codeSendTv'", TextView.class);
    viewCodeSendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onDeleteClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The activity has no field for my_return_return. The view is kept here only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    viewMyReturnReturn = view;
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
    // Calling unbind a second time reaches this throw, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnNext = null;
    target.codePhoneEd = null;
    target.codeSendTv = null;
    target.ivDelete = null;
    target.tvPhone = null;

    // Each anonymous listener holds the target. Removing the listeners stops the views from
    // keeping the activity reachable.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewCodeSendTv.setOnClickListener(null);
    viewCodeSendTv = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewMyReturnReturn.setOnClickListener(null);
    viewMyReturnReturn = null;

    // The target is cleared last. After this the binding cannot be used again.
    this.target = null;
  }
}
