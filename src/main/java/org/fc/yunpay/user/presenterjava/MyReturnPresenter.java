/*
 * Presenter for MyReturnActivity that only creates a HomeFragmentModeljava model; initView is
 * empty, so nothing is set up or loaded here.
 */
package org.fc.yunpay.user.presenterjava;

import org.fc.yunpay.user.activityjava.MyReturnActivity;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;

import rx.subscriptions.CompositeSubscription;

public class MyReturnPresenter extends BasePresenterjava<MyReturnActivity, HomeFragmentModeljava> {
    public MyReturnPresenter(MyReturnActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        this.mModel = new HomeFragmentModeljava();

    }

    @Override
    public void initView() {

    }
}
