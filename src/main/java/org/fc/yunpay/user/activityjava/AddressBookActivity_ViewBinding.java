package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.ui.view.SideBar;
import org.fc.yunpay.user.view.FadeInTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds 14 fields and five click handlers, and keeps every clicked view so unbind can clear its
 * listener.
 */
public class AddressBookActivity_ViewBinding<T extends AddressBookActivity> implements Unbinder {
  protected T target;

  private View btnYesView;

  private View ivMoveView;

  private View myReturnReturnView;

  private View tvFilterView;

  private View btnYesTwoView;

  @UiThread
  public AddressBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addressSv = Utils.findRequiredViewAsType(source, R.id.address_sv, "field 'addressSv'", LinearLayout.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    target.rlAddressTwo = Utils.findRequiredViewAsType(source, R.id.rl_address_two, "field 'rlAddressTwo'", RelativeLayout.class);
    target.gifIv = Utils.findRequiredViewAsType(source, R.id.gif_iv, "field 'gifIv'", GifImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.loadingText2 = Utils.findRequiredViewAsType(source, R.id.loading_text2, "field 'loadingText2'", FadeInTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.countryLvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'countryLvcountry'", ListView.class);
    target.topChar = Utils.findRequiredViewAsType(source, R.id.top_char, "field 'topChar'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", CheckBox.class);
    // btn_yes and iv_move are both fields and click targets. Each is found once, cast for the
    // field, and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked();
      }
    });
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tvPeopleNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_move, "field 'ivMove' and method 'onIvMoveClicked'");
    target.ivMove = Utils.castView(view, R.id.iv_move, "field 'ivMove'", ImageView.class);
    ivMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvMoveClicked();
      }
    });
    // my_return_return, tv_filter and btn_yes_two are only click targets and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'getFinishClicked'");
    myReturnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'getFilterClicked'");
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFilterClicked();
      }
    });
    // btn_yes_two calls onBtnYesClicked, the permission request. btn_yes calls onYesClicked. The
    // method names do not follow the ids.
    view = Utils.findRequiredView(source, R.id.btn_yes_two, "method 'onBtnYesClicked'");
    btnYesTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnYesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once. target is cleared at the end and works as the guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressSv = null;
    target.rlFour = null;
    target.rlAddressTwo = null;
    target.gifIv = null;
    target.llLoading = null;
    target.loadingText2 = null;
    target.etSearch = null;
    target.countryLvcountry = null;
    target.topChar = null;
    target.sidrbar = null;
    target.rbAll = null;
    target.btnYes = null;
    target.tvPeopleNumber = null;
    target.ivMove = null;

    // Clearing the listeners means these views no longer hold the anonymous listeners that
    // reference target.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    ivMoveView.setOnClickListener(null);
    ivMoveView = null;
    myReturnReturnView.setOnClickListener(null);
    myReturnReturnView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    btnYesTwoView.setOnClickListener(null);
    btnYesTwoView = null;

    // Cleared last so that a repeated unbind fails at the guard.
    this.target = null;
  }
}
