/*
 * Fragment whose layout holds a RecyclerView and a SmartRefreshLayout. It hands view setup and
 * data loading to its presenter, and it exposes both bound views through getters for the presenter
 * to use.
 */
package org.fc.yunpay.user.fragmentjava;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.DetailsYunbbeItemFragmentPresenter;

public class DetailsYunbeItemFragmentJava extends BaseFragment<DetailsYunbbeItemFragmentPresenter> {
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    public static DetailsYunbeItemFragmentJava newInstance() {
        return new DetailsYunbeItemFragmentJava();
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
    protected DetailsYunbbeItemFragmentPresenter createPresenter() {
        // The presenter gets this fragment and the shared subscription container. Its
        // subscriptions are therefore cancelled in BaseFragment.onDestroy.
        return new DetailsYunbbeItemFragmentPresenter(this, mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_details_item;
    }

    /**
     * Returns null before onCreateView has bound views and after the binding has been cleared.
     */
    public RecyclerView getRvRecyclerview() {
        return rvRecyclerview;
    }

    public SmartRefreshLayout getRefreshlayout() {
        return refreshlayout;
    }
}
