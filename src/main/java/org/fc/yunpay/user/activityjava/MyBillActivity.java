/*
 * Bill menu with no presenter: the back view closes the screen, and the personal-bill row opens
 * MybillsActivity with type "0".
 */
package org.fc.yunpay.user.activityjava;

import android.content.Intent;

import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.ui.activity.MybillsActivity;
import org.fc.yunpay.user.utils.FastClickUtil;

/**
 * Description:我的账单
 */
public class MyBillActivity extends BaseActivityJava {

    /**
     * This screen creates no presenter.
     */
    @Override
    protected BasePresenterjava createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_bill;
    }
    // 返回按钮
    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }
    // 个人账单
    @OnClick(R.id.my_bill)
    public void onMyBillClicked() {
        // MybillsActivity opens only when isFastClick returns false, so a quick double tap starts
        // one screen.
        if (!FastClickUtil.isFastClick()){
            Intent intent=new Intent(this, MybillsActivity.class);
            //这个类型0表示是个人账单
            intent.putExtra("parameter_my_bills_type","0");
            startActivity(intent);
        }
    }
    //商店账单
    @OnClick(R.id.shop_my_bill)
    public void onShopMyBillClicked() {
        FastClickUtil.isFastClick();
    }
}
