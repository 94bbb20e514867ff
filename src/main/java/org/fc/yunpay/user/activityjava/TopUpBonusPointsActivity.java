/*
 * Shows a bonus points list on a screen with a refresh layout and a back button. All setup and
 * loading go to the presenter, which receives this activity and reads the list and refresh views
 * through the public getters.
 */
package org.fc.yunpay.user.activityjava;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.TopUpBonusPointsPresenter;

public class TopUpBonusPointsActivity extends BaseActivityJava<TopUpBonusPointsPresenter> {

    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_top_up_bonus_points;
    }

    @Override
    protected TopUpBonusPointsPresenter createPresenter() {
        return new TopUpBonusPointsPresenter(this,mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }

    /**
     * Returns the views set by the generated binding; they are null after it is unbound.
     */
    public RecyclerView getRvRecyclerview() {
        return rvRecyclerview;
    }

    public SmartRefreshLayout getRefreshlayout() {
        return refreshlayout;
    }
}
