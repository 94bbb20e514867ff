/*
 * Activity that only creates its presenter, a VipMonyPresenter sharing mComposeSubscription, and
 * supplies the activity_vip_money layout.
 */
package org.fc.yunpay.user.activityjava;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.VipMonyPresenter;

public class VipMoneyActivity extends BaseActivityJava<VipMonyPresenter>{
    @Override
    protected VipMonyPresenter createPresenter() {
        return new VipMonyPresenter(this,mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_money;
    }
}
