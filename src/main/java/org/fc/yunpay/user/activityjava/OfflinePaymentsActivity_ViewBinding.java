/*
 * Connects OfflinePaymentsActivity to its layout. Eight views are looked up and assigned to the
 * activity's fields, and four views get debounced listeners that call the confirm, note, back and
 * clear handlers. yes_btn and tv_make are both stored in fields and clickable, so each is found
 * once and then cast. unbind reverses all of this and throws if run twice.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import org.fc.yunpay.user.R;

public class OfflinePaymentsActivity_ViewBinding<T extends OfflinePaymentsActivity> implements Unbinder {
  protected T target;

  /**
   * References to the four clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131298309;

  private View view2131298050;

  private View view2131296691;

  private View view2131296529;

  @UiThread
  public OfflinePaymentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nivUserIcon = Utils.findRequiredViewAsType(source, R.id.niv_user_icon, "field 'nivUserIcon'", RoundedImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.edNumberMoney = Utils.findRequiredViewAsType(source, R.id.ed_number_money, "field 'edNumberMoney'", EditText.class);
    // One lookup serves both the field and the click handler; castView checks that the view is a
    // Button and throws with the given description if not.
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'yesBtn' and method 'onYesBtnClicked'");
    target.yesBtn = Utils.castView(view, R.id.yes_btn, "field 'yesBtn'", Button.class);
    view2131298309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesBtnClicked();
      }
    });
    // pay_webView is bound only as a field and gets no click handler.
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.pay_webView, "field 'payWebView'", WebView.class);
    target.tvMakeText = Utils.findRequiredViewAsType(source, R.id.tv_make_text, "field 'tvMakeText'", TextView.class);
    // Same pattern as yes_btn: tvMake is cast to TextView and also receives the onTvMakeClicked
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_make, "field 'tvMake' and method 'onTvMakeClicked'");
    target.tvMake = Utils.castView(view, R.id.tv_make, "field 'tvMake'", TextView.class);
    view2131298050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvMakeClicked();
      }
    });
    // The back arrow and the clear icon are needed only for clicks, so they are found without a
    // type cast.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinshClicked'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinshClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_delete_iv, "method 'onEtDeleteClicked'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means this binder is already unbound; throwing prevents calling
    // setOnClickListener on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nivUserIcon = null;
    target.userNameTv = null;
    target.tvOne = null;
    target.edNumberMoney = null;
    target.yesBtn = null;
    target.payWebView = null;
    target.tvMakeText = null;
    target.tvMake = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    view2131298309.setOnClickListener(null);
    view2131298309 = null;
    view2131298050.setOnClickListener(null);
    view2131298050 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;

    this.target = null;
  }
}
