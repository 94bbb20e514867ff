/*
 * Connects the IntegralTransferActivity's views to its fields and sends clicks on three views to
 * its handlers, following ButterKnife's Unbinder contract. The constructor looks up each view by
 * id in source and stores it on target. Each clickable view is also kept in a private field so
 * that unbind can later remove its listener. unbind works once: it clears the target's fields,
 * removes the listeners and drops the target, and a second call throws.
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

public class IntegralTransferActivity_ViewBinding<T extends IntegralTransferActivity> implements Unbinder {
  protected T target;

  private View view2131296409;

  private View view2131296691;

  private View viewFinish;

  @UiThread
  public IntegralTransferActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field if the id is missing or the
    // view has another type, so a layout mismatch fails at bind time rather than later.
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userNamePhone = Utils.findRequiredViewAsType(source, R.id.user_name_phone, "field 'userNamePhone'", TextView.class);
    target.edNumberMoney = Utils.findRequiredViewAsType(source, R.id.ed_number_money, "field 'edNumberMoney'", EditText.class);
    target.tvNumberMoney = Utils.findRequiredViewAsType(source, R.id.tv_number_money, "field 'tvNumberMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // btn_yes is looked up once as a plain View, then cast to Button for the field. It is also
    // kept in view2131296409 so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    view2131296409 = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the current click
    // has been handled, so a quick double tap reaches onBtnYesClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    // iv_left_image and finish both call onFinishClicked, so the two views share one handler and
    // each needs its own stored reference.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onFinishClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of clearing views
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadIv = null;
    target.userNameTv = null;
    target.userNamePhone = null;
    target.edNumberMoney = null;
    target.tvNumberMoney = null;
    target.tvTitle = null;
    target.btnYes = null;

    // The listeners are anonymous classes that capture target, so each one is detached before its
    // view reference is dropped.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;

    this.target = null;
  }
}
