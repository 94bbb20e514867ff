/*
 * Base class for fragments that work with a presenter. onCreate builds one CompositeSubscription
 * and then the presenter. onCreateView inflates the layout, binds views with ButterKnife, runs
 * initView and then loadData, and registers the fragment on the default EventBus. onDestroy
 * reverses these steps. Subclasses supply the layout id, the presenter and the two setup hooks.
 */
package org.fc.yunpay.user.fragmentjava;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.message.PushAgent;

import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<P extends BasePresenterjava> extends Fragment {
    protected Activity mAct;
    protected View mRootView;
    protected P mPresenter;
    protected CompositeSubscription mComposeSubscription;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAct = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(mAct).onAppStart();
        mComposeSubscription = new CompositeSubscription();
        // createPresenter runs after the subscription container exists, so subclasses can hand it
        // to the presenter, as both subclasses here do.
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResID = getLayoutResId();
        if (layoutResID > 0) {
            mRootView = inflater.inflate(layoutResID, container, false);
        }
        // Views are bound before initView and loadData, so presenter calls made from those hooks
        // already see the bound fields.
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView();
        loadData();
        // EventBus throws if the same object registers twice, and onCreateView can run again on
        // the same instance. The isRegistered check guards against that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }


    // 关联布局和视图
    protected abstract int getLayoutResId();

    protected abstract P createPresenter();

    // 初始化布局和控件
    protected abstract void initView();

    protected abstract void loadData();


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unsubscribing cancels every subscription the presenter added. After this, the container
        // also cancels at once anything added to it later.
        mComposeSubscription.unsubscribe();
        mUnbinder.unbind();
        mRootView.destroyDrawingCache();
        mRootView = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mAct = null;
    }
}
