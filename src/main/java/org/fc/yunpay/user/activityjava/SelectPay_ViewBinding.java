/*
 * Binds SelectPay's radio buttons, payment rows and WebView from the inflated source view and
 * routes clicks to the activity. Each of the seven payment rows is found once, cast to
 * LinearLayout for its field, and given a debounced listener. That listener forwards the tapped
 * view to onViewClicked, which tells the rows apart by id. left_tv calls onFinishClicked and then
 * onViewClicked, while btn_confirm calls onViewClicked alone. unbind nulls the fields, detaches
 * every listener and clears target, and a second call throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class SelectPay_ViewBinding<T extends SelectPay> implements Unbinder {
  protected T target;

  /**
   * There is one field per clickable view, nine in all, matching the nine listeners set in the
   * constructor. They exist only so that unbind can remove those listeners.
   */
  private View view2131296391;

  private View view2131296655;

  private View view2131297256;

  private View view2131297258;

  private View view2131297259;

  private View view2131297260;

  private View view2131297296;

  private View view2131297313;

  private View view2131297345;

  @UiThread
  public SelectPay_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rbTapay = Utils.findRequiredViewAsType(source, R.id.rb_tapay, "field 'rbTapay'", RadioButton.class);
    // The row is looked up once and serves as both the field value and the click source. castView
    // checks that it is a LinearLayout and puts the quoted field text in the failure message.
    view = Utils.findRequiredView(source, R.id.ll_tapay, "field 'llTapay' and method 'onViewClicked'");
    target.llTapay = Utils.castView(view, R.id.ll_tapay, "field 'llTapay'", LinearLayout.class);
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row; onViewClicked switches on its id to set select.
        target.onViewClicked(p0);
      }
    });
    target.rbRed = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'rbRed'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_redpay, "field 'llRedpay' and method 'onViewClicked'");
    target.llRedpay = Utils.castView(view, R.id.ll_redpay, "field 'llRedpay'", LinearLayout.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbBalance = Utils.findRequiredViewAsType(source, R.id.rb_balance, "field 'rbBalance'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_alipay, "field 'llAli'", LinearLayout.class);
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // payWebView gets no listener; it is bound only so the presenter can reach it through
    // getPayWebView.
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.pay_webView, "field 'payWebView'", WebView.class);
    target.rbAtm = Utils.findRequiredViewAsType(source, R.id.rb_atm, "field 'rbAtm'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_atm, "field 'llAtm' and method 'onViewClicked'");
    target.llAtm = Utils.castView(view, R.id.ll_atm, "field 'llAtm'", LinearLayout.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbBank = Utils.findRequiredViewAsType(source, R.id.rb_bank, "field 'rbBank'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two handlers share this view: onFinishClicked runs first, then onViewClicked reaches its
    // left_tv case. As a result, finish is called twice on one tap.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onFinishClicked' and method 'onViewClicked'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296391 = view;
    // Confirm goes through onViewClicked, whose btn_confirm case submits the stored select code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbTapay = null;
    target.llTapay = null;
    target.rbRed = null;
    target.llRedpay = null;
    target.rbBalance = null;
    target.llBalance = null;
    target.rbAli = null;
    target.llAli = null;
    target.rbWechat = null;
    target.llWechat = null;
    target.payWebView = null;
    target.rbAtm = null;
    target.llAtm = null;
    target.rbBank = null;
    target.llBank = null;

    // Listeners are detached before the references are dropped, so the rows stop calling into the
    // cleared target.
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
