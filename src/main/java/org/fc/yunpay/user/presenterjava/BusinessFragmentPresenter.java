/*
 * Presenter for the business fragment that only creates its model; initView and initDate have
 * empty bodies.
 */
package org.fc.yunpay.user.presenterjava;

import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.fragmentjava.business.BusinessFragmentJava;
import org.fc.yunpay.user.modeljava.BusinessFragmentModeljava;

import rx.subscriptions.CompositeSubscription;

public class BusinessFragmentPresenter extends BasePresenterjava<BaseActivityJava, BusinessFragmentModeljava> {
    private BusinessFragmentJava mTabMessageFragment;

    public BusinessFragmentPresenter(BusinessFragmentJava mTabMessageFragment, CompositeSubscription mCompositeSubscription) {
        // The activity passed to the base class comes from a freshly created fragment instance,
        // not from the fragment argument, which is kept separately.
        super((BaseActivityJava) BusinessFragmentJava.newInstance().getActivity(), mCompositeSubscription);
        this.mTabMessageFragment = mTabMessageFragment;
        mModel = new BusinessFragmentModeljava();
    }

    public void initView() {


    }

    public void initDate() {
    }
}
