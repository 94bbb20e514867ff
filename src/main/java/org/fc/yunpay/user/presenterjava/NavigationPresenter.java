/*
 * Presenter for NavigationActivity that only creates a HomeFragmentModeljava model; initView is
 * empty, so nothing is set up or loaded here.
 */
package org.fc.yunpay.user.presenterjava;

import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.ui.activity.NavigationActivity;

import rx.subscriptions.CompositeSubscription;

public class NavigationPresenter extends BasePresenterjava<NavigationActivity, HomeFragmentModeljava> {
    public NavigationPresenter(NavigationActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        this.mModel = new HomeFragmentModeljava();
    }

    @Override
    public void initView() {
    }
}
