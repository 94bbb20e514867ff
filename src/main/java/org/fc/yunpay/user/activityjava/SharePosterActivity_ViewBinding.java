/*
 * Wires a SharePosterActivity-type target to its inflated layout. The constructor looks up eight
 * required views by id under the given root and stores them, cast, into the target's fields. It
 * also attaches debouncing click listeners that call the target's onFinishClicked and
 * onSearchClicked. unbind undoes all of this: it nulls the fields, detaches both listeners and
 * drops the target, so a second call throws. The constructor is marked for the UI thread and needs
 * the layout already inflated, since every lookup is required.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;

public class SharePosterActivity_ViewBinding<T extends SharePosterActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left_tv view so unbind can remove the listener set on it.
   */
  private View view2131296655;

  private View view2131297611;

  @UiThread
  public SharePosterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that failure message.
    target.selectPayLv = Utils.findRequiredViewAsType(source, R.id.select_pay_lv, "field 'selectPayLv'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageViewIvTwo = Utils.findRequiredViewAsType(source, R.id.imageView_iv_two, "field 'imageViewIvTwo'", ImageView.class);
    target.nivUserIconTwo = Utils.findRequiredViewAsType(source, R.id.niv_user_icon_two, "field 'nivUserIconTwo'", RoundedImageView.class);
    target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'tvNameTwo'", TextView.class);
    target.ivQrTwoTwo = Utils.findRequiredViewAsType(source, R.id.iv_qr_two_two, "field 'ivQrTwoTwo'", ImageView.class);
    target.llSaveTwo = Utils.findRequiredViewAsType(source, R.id.ll_save_two, "field 'llSaveTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onFinishClicked'");
    view2131296655 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap calls
    // onFinishClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_search_tv, "method 'onSearchClicked'");
    view2131297611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this guard turns a repeated unbind into an
    // exception rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectPayLv = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.imageViewIvTwo = null;
    target.nivUserIconTwo = null;
    target.tvNameTwo = null;
    target.ivQrTwoTwo = null;
    target.llSaveTwo = null;

    // Removing the listeners breaks the reference each anonymous listener keeps to the target, so
    // the views no longer reach the activity.
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131297611.setOnClickListener(null);
    view2131297611 = null;

    this.target = null;
  }
}
