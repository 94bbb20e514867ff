/*
 * Screen that shows a transfer QR code and leaves nearly all behavior to
 * IntegralTransferQRCodePresenter. createPresenter, initView and loadData each hand off directly
 * to the presenter. The public getters expose the bound views outside this class. Taps on the two
 * switch rows ask the presenter to show image 4 or 3. The manual-input row starts the presenter's
 * manual input flow, and the back image finishes the activity.
 */
package org.fc.yunpay.user.activityjava;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.IntegralTransferQRCodePresenter;

public class IntegralTransferQRCodeActivity extends BaseActivityJava<IntegralTransferQRCodePresenter> {
    @BindView(R.id.tv_tansfer_bl)
    TextView tvTansferBl;
    @BindView(R.id.ll_tansfer_bl)
    LinearLayout llTansferBl;
    @BindView(R.id.tv_tansfer_red)
    TextView tvTansferRed;
    @BindView(R.id.ll_tansfer_red)
    LinearLayout llTansferRed;
    @BindView(R.id.QR_Code)
    ImageView QRCode;
    @BindView(R.id.iv_head_profile)
    CircleImageView ivHeadProfile;
    @BindView(R.id.collection_tv_amount)
    TextView collectionTvAmount;
    @BindView(R.id.collection_ll_amount)
    LinearLayout collectionLlAmount;
    @BindView(R.id.shoudong)
    LinearLayout shoudong;

    @Override
    protected IntegralTransferQRCodePresenter createPresenter() {
        // Passes this activity and the inherited mComposeSubscription, so the presenter works
        // against the same subscription container as the base class.
        return new IntegralTransferQRCodePresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override

    protected void loadData() {
        mPresenter.loadDate();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_integral_transfer_qrcode;
    }

    @OnClick(R.id.iv_left_image)
    public void onFinish() {
        finish();
    }

    @OnClick(R.id.shoudong)
    public void onShouDongClicked() {
        mPresenter.manualInputIntent();
    }

    @OnClick(R.id.ll_tansfer_red)
    public void onSwitchRedClicked(View view) {
        // showImage receives 4 for this row and 3 for the ll_tansfer_bl row. The clicked view
        // passed in by the binding is not read.
        mPresenter.showImage(4);
    }

    @OnClick(R.id.ll_tansfer_bl)
    public void onSwitchBlClicked(View view) {
        mPresenter.showImage(3);
    }


    public TextView getTvTansferBl() {
        return tvTansferBl;
    }

    public TextView getTvTansferRed() {
        return tvTansferRed;
    }

    public LinearLayout getLlTansferBl() {
        return llTansferBl;
    }

    public LinearLayout getLlTansferRed() {
        return llTansferRed;
    }

    public ImageView getQRCode() {
        return QRCode;
    }

    public CircleImageView getIvHeadProfile() {
        return ivHeadProfile;
    }
}
