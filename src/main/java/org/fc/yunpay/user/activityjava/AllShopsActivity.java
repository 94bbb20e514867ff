/*
 * Screen that lists all shops. The screen holds only bound views, and AllShopsPresenter does the
 * work: BaseActivityJava creates the presenter and then calls initView and loadData, and both only
 * forward to it. The getters hand the grid, the empty-state panel, the refresh layout and the
 * search box to the presenter.
 */
package org.fc.yunpay.user.activityjava;

import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.AllShopsPresenter;
import org.fc.yunpay.user.view.NestedScrollViewGridView;

/**
 * 描    述：全部商家
 */
public class AllShopsActivity extends BaseActivityJava<AllShopsPresenter> {

    @BindView(R.id.shop_gv_recommend)
    NestedScrollViewGridView rvRecyclerview;

    @BindView(R.id.rl_no_shops)
    RelativeLayout rlNoShops;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    @BindView(R.id.et_search)
    EditText etSearch;

    @Override
    protected AllShopsPresenter createPresenter() {
        // The presenter gets the activity's CompositeSubscription, which the base class creates
        // just before this call and unsubscribes in onDestroy.
        return new AllShopsPresenter(this, mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_all_shops;
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    /**
     * These getters exist so that the presenter can fill the grid, toggle the empty panel and
     * drive refresh and search.
     */
    public NestedScrollViewGridView getRvRecyclerview() {
        return rvRecyclerview;
    }

    public RelativeLayout getRlNoShops() {
        return rlNoShops;
    }

    public SmartRefreshLayout getRefreshlayout() {
        return refreshlayout;
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    /**
     * The return button finishes the screen at once, without asking for confirmation.
     */
    @OnClick(R.id.my_return_return)
    public void onReturnClicked() {
        finish();
    }

}
