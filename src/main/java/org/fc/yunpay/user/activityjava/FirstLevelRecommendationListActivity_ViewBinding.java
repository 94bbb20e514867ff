/*
 * Connects a FirstLevelRecommendationListActivity to its inflated layout. The constructor looks up
 * nine views by id and stores them in the activity's fields, then attaches debounced click
 * listeners to five more views that call back into the activity. Those five clickable views are
 * kept in private fields so unbind can detach their listeners later. unbind reverses all of this
 * and can succeed only once per instance.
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

import org.fc.yunpay.user.R;

public class FirstLevelRecommendationListActivity_ViewBinding<T extends FirstLevelRecommendationListActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled at the end of unbind, which
   * is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views are retained only so unbind can reach them. This one is the iv_left_image
   * view, wired to onFinishClicked.
   */
  private View view2131296691;

  private View view2131296567;

  private View view2131297601;

  private View viewTvSearch;

  private View viewTvScreen;

  /**
   * Each findRequired lookup throws IllegalStateException when source lacks the id or the view has
   * the wrong type. A layout missing any of these views therefore fails here rather than later
   * with a null field. The quoted strings only name the field or method in that error message.
   */
  @UiThread
  public FirstLevelRecommendationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. It is copied into its own field right after each lookup,
    // before the next lookup overwrites it.
    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvUserNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_user_number_one, "field 'tvUserNumberOne'", TextView.class);
    target.tvUserNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_user_number_two, "field 'tvUserNumberTwo'", TextView.class);
    target.tvMerchantNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_merchant_number_one, "field 'tvMerchantNumberOne'", TextView.class);
    target.tvMerchantNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_number_two, "field 'tvMerchantNumberTwo'", TextView.class);
    target.tvPeopleAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_all_number, "field 'tvPeopleAllNumber'", TextView.class);
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinishClicked'");
    view2131296691 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onFinishClicked once.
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
    // Both the search_rl container and the tv_search label route to onSearchClicked, just as
    // first_level_title_screen and tv_screen both route to onScreenClicked. Each view still needs
    // its own listener and stored field.
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onSearchClicked'");
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onScreenClicked'");
    viewTvScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the null check and the clearing below use one reference.
    T target = this.target;
    // target is nulled at the end of this method, so calling unbind a second time always lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.tvUserNumberOne = null;
    target.tvUserNumberTwo = null;
    target.tvMerchantNumberOne = null;
    target.tvMerchantNumberTwo = null;
    target.tvPeopleAllNumber = null;
    target.rvRecyclerview = null;
    target.refreshlayout = null;
    target.searchEd = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity referenced from these views.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvScreen.setOnClickListener(null);
    viewTvScreen = null;

    this.target = null;
  }
}
