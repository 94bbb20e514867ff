/*
 * Shows a list of recommended users with counts and a filter dialog, driven by
 * FirstLevelRecommendationListPresenter. loadData starts with no search text and no filters. The
 * screen button opens a dialog whose result is turned into userString and levelString, and the
 * list then reloads from page "1" with the current search text. The presenter fills the counts,
 * list and refresh layout through the public getters.
 */
package org.fc.yunpay.user.activityjava;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.SwitchRecommendBeans;
import org.fc.yunpay.user.presenterjava.FirstLevelRecommendationListPresenter;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

public class FirstLevelRecommendationListActivity extends BaseActivityJava<FirstLevelRecommendationListPresenter> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_first_level_recommendation_list;
    }

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_user_number_one)
    TextView tvUserNumberOne;
    @BindView(R.id.tv_user_number_two)
    TextView tvUserNumberTwo;
    @BindView(R.id.tv_merchant_number_one)
    TextView tvMerchantNumberOne;
    @BindView(R.id.tv_merchant_number_two)
    TextView tvMerchantNumberTwo;
    @BindView(R.id.tv_people_all_number)
    TextView tvPeopleAllNumber;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.search_ed)
    EditText searchEd;

    /**
     * Filter codes sent to loadData: "" means no filter, and "0" or "1" means only the first or
     * only the second option. They keep their old value when the dialog returns a combination that
     * none of the branches below matches.
     */
    private String userString = "";
    private String levelString = "";
    /**
     * Last dialog result, passed back to the dialog when it opens again.
     */
    private SwitchRecommendBeans mSwitchRecommendBeans = new SwitchRecommendBeans();

    @Override
    protected FirstLevelRecommendationListPresenter createPresenter() {
        return new FirstLevelRecommendationListPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        // First load: no search text, no filters, page "1".
        mPresenter.loadData("", "", userString, levelString, "1");
    }

    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.tv_search)
    public void onSearchClicked() {

    }

    @OnClick(R.id.tv_screen)
    public void onScreenClicked() {
        // The dialog gets the last result and the flag true; what they control is decided inside
        // NewsDialogFragmentHelper.
        NewsDialogFragmentHelper.
                showSwitchRecommendationDialog(this.getSupportFragmentManager(),
                        new IDialogResultListener<SwitchRecommendBeans>() {
                            @Override
                            public void onDataResult(SwitchRecommendBeans item) {

                                mSwitchRecommendBeans = item;
                                // Both options "0" or both "" mean no user filter. Only the first
                                // "0" gives "0", and only the second "0" gives "1". For example,
                                // userType "" with userTwoType "0" gives userString "1".
                                if (item.getUserType().equals("0") && item.getUserTwoType().equals("0")||
                                        item.getUserType().equals("") && item.getUserTwoType().equals("")) {
                                    userString =  "";
                                } else if (item.getUserType().equals("0") && item.getUserTwoType().equals("")) {
                                    userString = "0";
                                } else if (item.getUserType().equals("") && item.getUserTwoType().equals("0")) {
                                    userString = "1";
                                }

                                // Same mapping for the level pair: both set or both empty gives
                                // "", only levelType gives "0", only levelTwoType gives "1".
                                if (item.getLevelType().equals("0") && item.getLevelTwoType().equals("0")||
                                        item.getLevelType().equals("") && item.getLevelTwoType().equals("")) {
                                    levelString = "";
                                } else if (item.getLevelType().equals("0") && item.getLevelTwoType().equals("")) {
                                    levelString = "0";
                                } else if (item.getLevelType().equals("") && item.getLevelTwoType().equals("0")) {
                                    levelString = "1";
                                }
                                // A new filter restarts at page "1" and keeps the text in the
                                // search box.
                                mPresenter.loadData("", searchEd.getText().toString(), userString, levelString, "1");
                            }
                        }, true,this.mSwitchRecommendBeans);
    }

    /**
     * Getters used by the presenter to fill the counts, list and refresh layout.
     */
    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getTvUserNumberOne() {
        return tvUserNumberOne;
    }

    public TextView getTvUserNumberTwo() {
        return tvUserNumberTwo;
    }

    public TextView getTvMerchantNumberOne() {
        return tvMerchantNumberOne;
    }

    public TextView getTvMerchantNumberTwo() {
        return tvMerchantNumberTwo;
    }

    public RecyclerView getRvRecyclerview() {
        return rvRecyclerview;
    }

    public SmartRefreshLayout getRefreshlayout() {
        return refreshlayout;
    }

    public EditText getSearchEd() {
        return searchEd;
    }

    public TextView getTvPeopleAllNumber() {
        return tvPeopleAllNumber;
    }




}
