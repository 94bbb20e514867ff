/*
 * Screen backed by SharePosterPresenter. It holds a refreshable list with a search box, plus views
 * named for a second image, a QR image, a rounded user icon, a name and a save row. The activity
 * only binds these views, exposes them through getters, and forwards lifecycle calls and clicks.
 * initView and loadData go straight to the presenter, the search label triggers getDownRefresh,
 * and left_tv finishes the screen.
 */
package org.fc.yunpay.user.activityjava;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.SharePosterPresenter;

public class SharePosterActivity extends BaseActivityJava<SharePosterPresenter> {

    @BindView(R.id.select_pay_lv)
    RecyclerView selectPayLv;


    /**
     * These getters serve the presenter, which receives this activity in createPresenter.
     */
    public RecyclerView getSelectPayLv() {
        return selectPayLv;
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @BindView(R.id.et_search)
    EditText etSearch;

    public ImageView getImageViewIvTwo() {
        return imageViewIvTwo;
    }

    public ImageView getIvQrTwoTwo() {
        return ivQrTwoTwo;
    }

    public RoundedImageView getNivUserIconTwo() {
        return nivUserIconTwo;
    }

    public TextView getTvNameTwo() {
        return tvNameTwo;
    }

    public LinearLayout getLlSaveTwo() {
        return llSaveTwo;
    }

    @BindView(R.id.imageView_iv_two)
    ImageView imageViewIvTwo;
    @BindView(R.id.iv_qr_two_two)
    ImageView ivQrTwoTwo;
    @BindView(R.id.niv_user_icon_two)
    RoundedImageView nivUserIconTwo;
    @BindView(R.id.tv_name_two)
    TextView tvNameTwo;
    @BindView(R.id.ll_save_two)
    LinearLayout llSaveTwo;

    @OnClick(R.id.left_tv)
    public void onFinishClicked() {
        finish();
    }



    @Override
    protected void initView() {
        // Unlike SelectPay, neither initView nor loadData here calls the superclass method first.
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }


    @Override
    protected SharePosterPresenter createPresenter() {
        return new SharePosterPresenter(this, mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_poster;
    }

    @OnClick(R.id.share_search_tv)
    public void onSearchClicked() {
        // The search text is not passed in; the presenter can read it through getEtSearch.
        mPresenter.getDownRefresh();
    }
}
