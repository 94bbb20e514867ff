/*
 * Recommendation screen whose layout holds two alternative scroll views, each with its own QR
 * image, head image, code text, share button and list link. The presenter fills and switches
 * between them through the getters. Both share buttons call the same presenter method, and both
 * list links open FirstLevelRecommendationListActivity. A logged-out user is sent to login as soon
 * as the screen is created.
 */
package org.fc.yunpay.user.activityjava;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.MyRecommendJavaPresenter;
import org.fc.yunpay.user.utils.IntentUtils;

public class MyRecommendJavaActivity extends BaseActivityJava<MyRecommendJavaPresenter> {
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    /**
     * Fields prefixed svTwo or suffixed Two belong to the second scroll view, and the rest to the
     * first.
     */
    @BindView(R.id.sv_two_iv_qr)
    ImageView svTwoIvQr;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.sv_two_iv_user_head)
    ImageView svTwoIvUserHead;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.sv_two_tv_code)
    TextView svTwoTvCode;
    @BindView(R.id.sv_one)
    ScrollView svOne;
    @BindView(R.id.sv_two)
    ScrollView svTwo;
    @BindView(R.id.iv_qr_two)
    ImageView ivQrTwo;
    @BindView(R.id.iv_user_head_two)
    ImageView ivUserHeadTwo;
    @BindView(R.id.tv_code_two)
    TextView tvCodeTwo;
    @Override
    protected void onCreateTwo(Bundle savedInstanceState) {
        super.onCreateTwo(savedInstanceState);
        // Login is opened without finishing this activity, so it stays below login on the stack
        // and continues its own setup.
        if (!UserInfoObject.INSTANCE.isLogin()) {
            IntentUtils.gotoActivity(this, LoginActivityJava.class);
        }
    }

    @Override
    protected MyRecommendJavaPresenter createPresenter() {
        return new MyRecommendJavaPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();


    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_recommend_java;
    }

    /**
     * One handler serves the back views of both scroll views.
     */
    @OnClick({R.id.iv_left_image, R.id.iv_left_image_two})
    public void onFinishclicked() {
        finish();
    }

    @OnClick(R.id.right_txt)
    public void onRightClicked() {

        Intent intent = new Intent(this, FirstLevelRecommendationListActivity.class);
        startActivity(intent);
    }



    @OnClick(R.id.btn_share)
    public void onBtnShareClicked() {
        // Both share buttons do the same thing, whichever scroll view is showing.
        mPresenter.shareTypeLink();

    }

    @OnClick(R.id.right_txt_two)
    public void onRightClickedTwo() {

        // Same target as onRightClicked, for the second scroll view's link.
        Intent intent = new Intent(this, FirstLevelRecommendationListActivity.class);
        startActivity(intent);
    }



    @OnClick(R.id.btn_share_two)
    public void onBtnShareClickedTwo() {
        mPresenter.shareTypeLink();

    }
    @OnClick(R.id.phone_message_follower)
    public void onphoneMessageClicke() {
        // Opens the address book screen, with no fast-click guard.
        IntentUtils.gotoActivity(this, AddressBookActivity.class);
    }

    /**
     * The getters exist so the presenter can fill the images and code texts and control the two
     * scroll views.
     */
    public ImageView getIvQr() {
        return ivQr;
    }

    public ImageView getSvTwoIvQr() {
        return svTwoIvQr;
    }

    public ImageView getIvUserHead() {
        return ivUserHead;
    }

    public ImageView getSvTwoIvUserHead() {
        return svTwoIvUserHead;
    }

    public TextView getTvCode() {
        return tvCode;
    }

    public TextView getSvTwoTvCode() {
        return svTwoTvCode;
    }

    public ScrollView getSvOne() {
        return svOne;
    }

    public ScrollView getSvTwo() {
        return svTwo;
    }

    public ImageView getIvQrTwo() {
        return ivQrTwo;
    }

    public ImageView getIvUserHeadTwo() {
        return ivUserHeadTwo;
    }

    public TextView getTvCodeTwo() {
        return tvCodeTwo;
    }
}
