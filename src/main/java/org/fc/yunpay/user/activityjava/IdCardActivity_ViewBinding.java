/*
 * Connects IdCardActivity to its layout. The constructor looks up each widget by id in source,
 * casts it to the field's type and stores it on target, then attaches click listeners that call
 * target's handler methods. unbind reverses this by clearing the fields and listeners, and it may
 * run only once per binding.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class IdCardActivity_ViewBinding<T extends IdCardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled; the last three have no field on target at all.
   */
  private View ivJustView;

  private View ivBackView;

  private View ivIdCardNameDeleteView;

  private View ivIdCardNumberDeleteView;

  private View idCardTvYesView;

  private View myReturnReturnView;

  private View myReturnReturnTwoView;

  @UiThread
  public IdCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", AutoCompleteTextView.class);
    target.edNameNumber = Utils.findRequiredViewAsType(source, R.id.ed_name_number, "field 'edNameNumber'", EditText.class);
    target.edTimeNumber = Utils.findRequiredViewAsType(source, R.id.ed_time_number, "field 'edTimeNumber'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    // Views with both a field and a click handler are found once as a plain View and then cast, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_just, "field 'ivJust' and method 'onIvJustClicked'");
    target.ivJust = Utils.castView(view, R.id.iv_just, "field 'ivJust'", ImageView.class);
    ivJustView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the image starts only one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvJustClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.ivHold = Utils.findRequiredViewAsType(source, R.id.iv_hold, "field 'ivHold'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_name_delete, "field 'ivIdCardNameDelete' and method 'onDeleteNameClicked'");
    target.ivIdCardNameDelete = Utils.castView(view, R.id.iv_id_card_name_delete, "field 'ivIdCardNameDelete'", ImageView.class);
    ivIdCardNameDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_number_delete, "field 'ivIdCardNumberDelete' and method 'onDeleteNumberClicked'");
    target.ivIdCardNumberDelete = Utils.castView(view, R.id.iv_id_card_number_delete, "field 'ivIdCardNumberDelete'", ImageView.class);
    ivIdCardNumberDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteNumberClicked();
      }
    });
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    target.tvYesName = Utils.findRequiredViewAsType(source, R.id.tv_yes_name, "field 'tvYesName'", TextView.class);
    target.tvYesNumber = Utils.findRequiredViewAsType(source, R.id.tv_yes_number, "field 'tvYesNumber'", TextView.class);
    target.tvYesTime = Utils.findRequiredViewAsType(source, R.id.tv_yes_time, "field 'tvYesTime'", TextView.class);
    target.tvTimeYes = Utils.findRequiredViewAsType(source, R.id.tv_time_yes, "field 'tvTimeYes'", TextView.class);
    target.llYes = Utils.findRequiredViewAsType(source, R.id.ll_yes, "field 'llYes'", LinearLayout.class);
    // The two divider views are stored as plain View, so no cast is needed.
    target.viewTiem = Utils.findRequiredView(source, R.id.view_time, "field 'viewTiem'");
    target.viewTiemYes = Utils.findRequiredView(source, R.id.view_time_yes, "field 'viewTiemYes'");
    // The submit view and both return views have handlers but no fields; only these local
    // references keep them for unbind.
    view = Utils.findRequiredView(source, R.id.id_card_tv_yes, "method 'OnClickIdcardTvYes'");
    idCardTvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickIdcardTvYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'OnClickFinish'");
    myReturnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFinish();
      }
    });
    // Both return views call the same OnClickFinish.
    view = Utils.findRequiredView(source, R.id.my_return_return_two, "method 'OnClickFinish'");
    myReturnReturnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's view references; any activity code that touches
    // them afterwards sees null.
    target.edName = null;
    target.edNameNumber = null;
    target.edTimeNumber = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTitle = null;
    target.llOne = null;
    target.ivJust = null;
    target.ivBack = null;
    target.ivHold = null;
    target.ivIdCardNameDelete = null;
    target.ivIdCardNumberDelete = null;
    target.llNo = null;
    target.tvYesName = null;
    target.tvYesNumber = null;
    target.tvYesTime = null;
    target.tvTimeYes = null;
    target.llYes = null;
    target.viewTiem = null;
    target.viewTiemYes = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which reference
    // target.
    ivJustView.setOnClickListener(null);
    ivJustView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivIdCardNameDeleteView.setOnClickListener(null);
    ivIdCardNameDeleteView = null;
    ivIdCardNumberDeleteView.setOnClickListener(null);
    ivIdCardNumberDeleteView = null;
    idCardTvYesView.setOnClickListener(null);
    idCardTvYesView = null;
    myReturnReturnView.setOnClickListener(null);
    myReturnReturnView = null;
    myReturnReturnTwoView.setOnClickListener(null);
    myReturnReturnTwoView = null;

    // Cleared last so the guard above fires on a repeat call.
    this.target = null;
  }
}
