/*
 * Wallet screen with three payment-method rows. initView gives the presenter the "realstateString"
 * extra, and onResume asks it to load data each time the screen comes to the front. Each row's
 * click calls its own presenter check, and the presenter writes into the three row TextViews
 * through the getters. Activity results and destruction are forwarded to UMShareAPI.
 */
package org.fc.yunpay.user.activityjava;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.MyPursePresenter;

/**
 * Description:我的钱包
 */
public class MyPurseActivity extends BaseActivityJava<MyPursePresenter> {

    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_wy)
    TextView tvWy;
    /**
     * The launching intent's "realstateString" extra, null if absent, passed unchanged to the
     * presenter's initView.
     */
    private String realstateString;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_purse;
    }

    @Override
    protected MyPursePresenter createPresenter() {
        return new MyPursePresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        realstateString=getIntent().getStringExtra("realstateString");
        mPresenter.initView(realstateString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the rows are refreshed after returning from
        // a screen opened by one of them.
        mPresenter.loadData();

    }

    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }
    @OnClick(R.id.rl_zfb)
    public void onRlZfbClicked() {
        //支付宝逻辑
        mPresenter.getIsCardzfb();
    }
    @OnClick(R.id.rl_wx)
    public void onRlWxClicked() {
        //微信逻辑
        mPresenter.getIsCardWx();
    }

    @OnClick(R.id.rl_wy)
    public void onRlWyClicked() {
        //网银逻辑
        mPresenter.getIsCardBank();
    }

    /**
     * These getters let the presenter update the row labels.
     */
    public TextView getTvWx() {
        return tvWx;
    }

    public TextView getTvWy() {
        return tvWy;
    }

    public TextView getTvZfb() {
        return tvZfb;
    }

    /***************************************友盟回调与释放*********************************************************************************************************************************************************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish flows it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

}
