/*
 * Wires a MyRecommendJavaActivity to its layout. The constructor looks up eleven required views by
 * id and stores them in the activity's fields. It then attaches debounced click listeners to ten
 * more views, each forwarding to one of the activity's handler methods. Each clickable view is
 * also kept in a private field of this binder so unbind can detach its listener later.
 * Construction runs on the UI thread against the inflated root view, and unbind may run only once,
 * after which the activity's view fields are null.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class MyRecommendJavaActivity_ViewBinding<T extends MyRecommendJavaActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The clickable views found in the constructor are held here so unbind can clear their
   * listeners; without these references the listeners would stay attached to views while still
   * pointing at the activity.
   */
  private View view2131296691;

  private View view2131296692;

  private View view2131296722;

  private View view2131296403;

  private View view2131296723;

  private View view2131296405;

  private View view2131296404;

  private View viewRightTxt;

  private View viewRightTxtTwo;

  private View viewPhoneMessageFollower;

  @UiThread
  public MyRecommendJavaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.svOne = Utils.findRequiredViewAsType(source, R.id.sv_one, "field 'svOne'", ScrollView.class);
    target.svTwoIvQr = Utils.findRequiredViewAsType(source, R.id.sv_two_iv_qr, "field 'svTwoIvQr'", ImageView.class);
    target.svTwoIvUserHead = Utils.findRequiredViewAsType(source, R.id.sv_two_iv_user_head, "field 'svTwoIvUserHead'", ImageView.class);
    target.svTwoTvCode = Utils.findRequiredViewAsType(source, R.id.sv_two_tv_code, "field 'svTwoTvCode'", TextView.class);
    target.svTwo = Utils.findRequiredViewAsType(source, R.id.sv_two, "field 'svTwo'", ScrollView.class);
    target.ivQrTwo = Utils.findRequiredViewAsType(source, R.id.iv_qr_two, "field 'ivQrTwo'", ImageView.class);
    target.ivUserHeadTwo = Utils.findRequiredViewAsType(source, R.id.iv_user_head_two, "field 'ivUserHeadTwo'", ImageView.class);
    target.tvCodeTwo = Utils.findRequiredViewAsType(source, R.id.tv_code_two, "field 'tvCodeTwo'", TextView.class);
    // Click-only views use findRequiredView without a cast, since only setOnClickListener is
    // needed; the description string names the handler for the error message.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishclicked'");
    view2131296691 = view;
    // DebouncingOnClickListener ignores further clicks until the main looper re-enables it after
    // the current one, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishclicked();
      }
    });
    // Both back images, one in each scroll view layout, share onFinishclicked.
    view = Utils.findRequiredView(source, R.id.iv_left_image_two, "method 'onFinishclicked'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishclicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_text, "method 'onRightClicked'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onBtnShareClicked'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_text_two, "method 'onRightClickedTwo'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClickedTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_two, "method 'onBtnShareClickedTwo'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShareClickedTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_message, "method 'onphoneMessageClicke'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onphoneMessageClicke();
      }
    });
    // right_txt and iv_right_text both call onRightClicked, and right_txt_two with
    // iv_right_text_two call onRightClickedTwo, so either view in each pair triggers the same
    // action.
    view = Utils.findRequiredView(source, R.id.right_txt, "method 'onRightClicked'");
    viewRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_txt_two, "method 'onRightClickedTwo'");
    viewRightTxtTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClickedTwo();
      }
    });
    // phone_message_follower and btn_share_message both end up in onphoneMessageClicke.
    view = Utils.findRequiredView(source, R.id.phone_message_follower, "method 'onphoneMessageClicke'");
    viewPhoneMessageFollower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onphoneMessageClicke();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException instead of dereferencing
    // the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Views are nulled on the activity so it no longer references the layout after unbinding.
    target.ivQr = null;
    target.ivUserHead = null;
    target.tvCode = null;
    target.svOne = null;
    target.svTwoIvQr = null;
    target.svTwoIvUserHead = null;
    target.svTwoTvCode = null;
    target.svTwo = null;
    target.ivQrTwo = null;
    target.ivUserHeadTwo = null;
    target.tvCodeTwo = null;

    // Each listener is removed before its field is cleared; the anonymous listeners capture
    // target, so leaving them set would keep the activity reachable from the views.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    viewRightTxt.setOnClickListener(null);
    viewRightTxt = null;
    viewRightTxtTwo.setOnClickListener(null);
    viewRightTxtTwo = null;
    viewPhoneMessageFollower.setOnClickListener(null);
    viewPhoneMessageFollower = null;

    // Clearing target last marks this binder as unbound for the check at the top.
    this.target = null;
  }
}
