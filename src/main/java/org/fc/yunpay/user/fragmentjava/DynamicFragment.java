/*
 * Shop fragment with a NestedScrollView and a recommendation RecyclerView. It carries an optional
 * ListBean given at creation and passes it to the presenter's initDate when loading. It also
 * reacts to plain string events from the default EventBus, either by asking the presenter to
 * refresh or by scrolling to the top.
 */
package org.fc.yunpay.user.fragmentjava;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.HomeShopIndicatorBeans;
import org.fc.yunpay.user.presenterjava.DynamicFragmentPresenter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺:
 */
public class DynamicFragment extends BaseFragment<DynamicFragmentPresenter> {

    private HomeShopIndicatorBeans.ListBean mList;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.shop_rv_recommend)
    RecyclerView shopRvRecommend;

    /**
     * The bean is kept only in a field, not in the arguments Bundle, so a fragment recreated by
     * the system starts with mList set to null.
     */
    public static DynamicFragment getInstance(HomeShopIndicatorBeans.ListBean bean) {
        DynamicFragment fragment = new DynamicFragment();
        fragment.setmList(bean);
        return fragment;
    }

    /**
     * With this factory, mList stays null and initDate receives null.
     */
    public static DynamicFragment getInstance() {
        return new DynamicFragment();
    }


    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.initDate(mList);
    }

    @Override
    protected DynamicFragmentPresenter createPresenter() {
        return new DynamicFragmentPresenter(this, mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dynamic;
    }

    public RecyclerView getShopRvRecommend() {
        return shopRvRecommend;
    }

    public HomeShopIndicatorBeans.ListBean getmList() {
        return mList;
    }

    public void setmList(HomeShopIndicatorBeans.ListBean mList) {
        this.mList = mList;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Every String posted on the default EventBus reaches each registered instance. "1"
        // triggers a down-refresh, "2" an up-refresh and "10" a scroll to the top. Any other
        // string is ignored.
        if (event.equals("1")) {
            mPresenter.getDownRefresh();
        } else if (event.equals("2")) {
            mPresenter.getUpRefresh();
        } else if (event.equals("10")) {
            nestedScrollView.scrollTo(0, 0);
        }
    }
}
