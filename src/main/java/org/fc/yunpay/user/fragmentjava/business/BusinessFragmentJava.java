/*
 * Fragment that shows a RecyclerView inside a SmartRefreshLayout and passes both view setup and
 * data loading to BusinessFragmentPresenter, which createPresenter builds from this fragment.
 * initView and loadData both dereference mPresenter.
 */
package org.fc.yunpay.user.fragmentjava.business;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.fragmentjava.BaseFragment;
import org.fc.yunpay.user.presenterjava.BusinessFragmentPresenter;

public class BusinessFragmentJava extends BaseFragment<BusinessFragmentPresenter> {

    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Factory with no arguments; no Bundle is attached.
     */
    public static BusinessFragmentJava newInstance() {
        return new BusinessFragmentJava();
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.initDate();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_java;
    }

    @Override
    protected BusinessFragmentPresenter createPresenter() {
        // The presenter gets this fragment and the base class's mComposeSubscription, so it shares
        // that subscription container.
        return new BusinessFragmentPresenter(this, mComposeSubscription);
    }
}
