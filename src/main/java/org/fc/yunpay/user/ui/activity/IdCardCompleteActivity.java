/*
 * Screen without a presenter whose back icon and confirm button both call onFinishclicked, which
 * stores "0" through setGetisIdCard and closes the activity.
 */
package org.fc.yunpay.user.ui.activity;

import butterknife.OnClick;

import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;

public class IdCardCompleteActivity extends BaseActivityJava {
    @Override
    protected BasePresenterjava createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_id_card_complete;
    }

    @OnClick({R.id.iv_left_image, R.id.pay_yes})
    public void onFinishclicked(){
        UserInfoObject.INSTANCE.setGetisIdCard("0");
        finish();


    }


}
