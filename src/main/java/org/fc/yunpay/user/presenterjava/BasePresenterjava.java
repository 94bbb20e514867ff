package org.fc.yunpay.user.presenterjava;

import android.app.Activity;

import com.hjq.toast.ToastUtils;

import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.utils.NetworkUtilsjava;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能描述：presenter基类
 */

public abstract class BasePresenterjava<V extends Activity, M> {

    public V mView;
    protected M mModel;
    protected CompositeSubscription mComposeSubscription;

    //在base中处理生命周期和数据请求
    public BasePresenterjava(V view, CompositeSubscription compositeSubscription) {
        this.mView = view;
        this.mComposeSubscription = compositeSubscription;
    }

    /**
     * When offline, a toast is shown as well; the caller's subscription is still added here, so
     * unsubscription through the composite covers it.
     */
    public void addToCompose(Subscription subscription) {
        if (!NetworkUtilsjava.isNetConnected(MyApplication.mContext)) {
            ToastUtils.show("网络不可用");
            mComposeSubscription.add(subscription);
        } else {
            mComposeSubscription.add(subscription);
        }

    }

    public void initView() {}
    public void loadData() {}

    /**
     * This clears the references, so no request callback may use mView, mModel or the composite
     * after it runs.
     */
    public void onDestroy() {
        mView = null;
        mModel = null;
        mComposeSubscription = null;
    }
}
