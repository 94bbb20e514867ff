/*
 * Binds the @BindView fields of IntegralTransferQRCodeActivity to views in the source hierarchy
 * and attaches debounced click listeners that forward to the activity's @OnClick methods. Four
 * clickable views stay in private fields from construction until unbind, which needs them to
 * detach the listeners. The two switch rows pass the clicked view on to their handlers. The
 * manual-input row and the back image call methods that take no arguments. unbind works once: it
 * nulls all nine bound fields, the listeners and then the target, so a second call throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fc.yunpay.user.R;

public class IntegralTransferQRCodeActivity_ViewBinding<T extends IntegralTransferQRCodeActivity> implements Unbinder {
  protected T target;

  private View view2131297311;

  private View view2131297312;

  private View view2131297623;

  private View view2131296691;

  @UiThread
  public IntegralTransferQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTansferBl = Utils.findRequiredViewAsType(source, R.id.tv_tansfer_bl, "field 'tvTansferBl'", TextView.class);
    // ll_tansfer_bl is both a field and a click target, so it is fetched once as a View and then
    // cast, with no second lookup.
    view = Utils.findRequiredView(source, R.id.ll_tansfer_bl, "field 'llTansferBl' and method 'onSwitchBlClicked'");
    target.llTansferBl = Utils.castView(view, R.id.ll_tansfer_bl, "field 'llTansferBl'", LinearLayout.class);
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. It is forwarded because onSwitchBlClicked declares a View
        // parameter.
        target.onSwitchBlClicked(p0);
      }
    });
    target.tvTansferRed = Utils.findRequiredViewAsType(source, R.id.tv_tansfer_red, "field 'tvTansferRed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tansfer_red, "field 'llTansferRed' and method 'onSwitchRedClicked'");
    target.llTansferRed = Utils.castView(view, R.id.ll_tansfer_red, "field 'llTansferRed'", LinearLayout.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchRedClicked(p0);
      }
    });
    // The QR image, the avatar and the amount views get no listeners. They are only assigned here
    // and nulled in unbind.
    target.QRCode = Utils.findRequiredViewAsType(source, R.id.QR_Code, "field 'QRCode'", ImageView.class);
    target.ivHeadProfile = Utils.findRequiredViewAsType(source, R.id.iv_head_profile, "field 'ivHeadProfile'", CircleImageView.class);
    target.collectionTvAmount = Utils.findRequiredViewAsType(source, R.id.collection_tv_amount, "field 'collectionTvAmount'", TextView.class);
    target.collectionLlAmount = Utils.findRequiredViewAsType(source, R.id.collection_ll_amount, "field 'collectionLlAmount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shoudong, "field 'shoudong' and method 'onShouDongClicked'");
    target.shoudong = Utils.castView(view, R.id.shoudong, "field 'shoudong'", LinearLayout.class);
    view2131297623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShouDongClicked();
      }
    });
    // iv_left_image has no field in the activity, only the onFinish handler, so view2131296691 is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinish'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so this check makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTansferBl = null;
    target.llTansferBl = null;
    target.tvTansferRed = null;
    target.llTansferRed = null;
    target.QRCode = null;
    target.ivHeadProfile = null;
    target.collectionTvAmount = null;
    target.collectionLlAmount = null;
    target.shoudong = null;

    // Each stored view drops its listener before its reference is cleared. Without this, the
    // anonymous listeners, which capture target, would keep the activity reachable from its views
    // after unbind.
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;

    this.target = null;
  }
}
