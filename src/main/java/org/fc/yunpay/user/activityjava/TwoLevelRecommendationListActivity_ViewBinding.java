/*
 * Connects TwoLevelRecommendationListActivity to its layout. The constructor finds each required
 * view in source, stores it in the target's fields, and attaches click listeners that forward to
 * the target's handler methods. It also keeps its own reference to each clicked view so that
 * unbind can detach the listeners. unbind clears the target fields, the listeners and the target
 * itself, and must run at most once.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fc.yunpay.user.R;

public class TwoLevelRecommendationListActivity_ViewBinding<T extends TwoLevelRecommendationListActivity> implements Unbinder {
  /**
   * The target is set by the constructor and nulled by unbind. A null value is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * These three fields are kept only so unbind can remove the click listeners. Each holds the view
   * found for iv_left_image, first_level_title_screen or search_rl respectively.
   */
  private View view2131296691;

  private View view2131296567;

  private View view2131297601;

  @UiThread
  public TwoLevelRecommendationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvUserNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_user_number_one, "field 'tvUserNumberOne'", TextView.class);
    target.tvUserNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_user_number_two, "field 'tvUserNumberTwo'", TextView.class);
    target.tvMerchantNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_merchant_number_one, "field 'tvMerchantNumberOne'", TextView.class);
    target.tvMerchantNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_number_two, "field 'tvMerchantNumberTwo'", TextView.class);
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    // Click-only views go through findRequiredView, because no activity field stores them.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    view2131296691 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, so a quick double tap triggers onFinishClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_level_title_screen, "method 'onScreenClicked'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onSearchClicked'");
    view2131297601 = view;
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
    // Calling unbind twice fails here instead of dereferencing the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.tvUserNumberOne = null;
    target.tvUserNumberTwo = null;
    target.tvMerchantNumberOne = null;
    target.tvMerchantNumberTwo = null;
    target.rvRecyclerview = null;
    target.refreshlayout = null;
    target.ivHead = null;
    target.searchEd = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the target activity.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;

    this.target = null;
  }
}
