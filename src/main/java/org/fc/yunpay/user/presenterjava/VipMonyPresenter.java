/*
 * Binds VipMoneyActivity to a HomeFragmentModeljava through the base presenter; initView does
 * nothing, so the presenter only creates the model and holds the subscription.
 */
package org.fc.yunpay.user.presenterjava;

import org.fc.yunpay.user.activityjava.VipMoneyActivity;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;

import rx.subscriptions.CompositeSubscription;

public class VipMonyPresenter extends BasePresenterjava<VipMoneyActivity, HomeFragmentModeljava> {
    public VipMonyPresenter(VipMoneyActivity mView, CompositeSubscription mSubscription) {
        super(mView, mSubscription);

        mModel = new HomeFragmentModeljava();
    }

    public void initView() {

    }
}
