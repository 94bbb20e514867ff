/*
 * Shows the two-level recommendation list for one user: initView reads the user id and avatar path
 * from the launching Intent, draws the avatar, and hands setup to the presenter. loadData then
 * asks the presenter for the first, unfiltered list. The filter button opens a dialog, turns its
 * choices into a user code and a level code, and reloads through the presenter with the current
 * search text. The public getters let code outside the class reach the bound views; the presenter
 * is built with this activity.
 */
package org.fc.yunpay.user.activityjava;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.SwitchRecommendBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.presenterjava.TwoLevelRecommendationListPresenter;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

public class TwoLevelRecommendationListActivity extends BaseActivityJava<TwoLevelRecommendationListPresenter> {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_user_number_one)
    TextView tvUserNumberOne;
    @BindView(R.id.tv_user_number_two)
    TextView tvUserNumberTwo;
    @BindView(R.id.tv_merchant_number_one)
    TextView tvMerchantNumberOne;
    @BindView(R.id.tv_merchant_number_two)
    TextView tvMerchantNumberTwo;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.search_ed)
    EditText searchEd;
    /**
     * Both values come from Intent extras in initView and replace these empty defaults, so they
     * are null when the extra is absent.
     */
    private String userId = "";
    private String headUrl = "";
    /**
     * Filter codes computed in onScreenClicked. They start empty, and they keep their last value
     * when a dialog result matches none of the four branches.
     */
    private String userString = "";
    private String levelString = "";

    /**
     * The last dialog result. It is passed back into showSwitchRecommendationDialog each time the
     * dialog opens, so the dialog gets the previous selection instead of a blank one.
     */
    private SwitchRecommendBeans mSwitchRecommendBeans = new SwitchRecommendBeans();

    @Override
    protected TwoLevelRecommendationListPresenter createPresenter() {
        // mComposeSubscription is inherited from BaseActivityJava and shared with the presenter.
        return new TwoLevelRecommendationListPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        headUrl = getIntent().getStringExtra("headUrl");
        userId = getIntent().getStringExtra("userId");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_placeholder)//图片加载出来前，显示的图片
                .error(R.drawable.icon_placeholder)//图片加载失败后，显示的图片
                .skipMemoryCache(true)//跳过内存缓存(只保存硬盘缓存)
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不做磁盘缓存
        // The image URL is OSSUploadFileUtils.file_root followed by headUrl. The application
        // context is used rather than the activity.
        Glide.with(MyApplication.mContext)
                .load(OSSUploadFileUtils.file_root + headUrl)
                .apply(options)
                .into(ivHead);

        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        // Loads only when the userId extra was supplied. The three middle arguments are empty
        // strings here, while later reloads fill those positions with the search text and filter
        // codes.
        if (userId != null) {
            mPresenter.loadData(userId, "", "", "", "1", headUrl);
        }
    }

    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.first_level_title_screen)
    public void onScreenClicked() {
        NewsDialogFragmentHelper.showSwitchRecommendationDialog(getSupportFragmentManager(),
                new IDialogResultListener<SwitchRecommendBeans>() {
                    @Override
                    public void onDataResult(SwitchRecommendBeans mBean) {
                        // Saved before the codes are derived so that the next dialog opens with
                        // this result.
                        mSwitchRecommendBeans = mBean;
                        // Two flags become one code: both "0" or both empty gives "", only the
                        // first "0" gives "0", and only the second "0" gives "1". For example,
                        // userType "0" with userTwoType "" sets userString to "0".
                        if (mBean.getUserType().equals("0") && mBean.getUserTwoType().equals("0")) {
                            userString = "";
                        }else if(mBean.getUserType().equals("0") && mBean.getUserTwoType().equals("")){
                            userString = "0";
                        }else if(mBean.getUserType().equals("") && mBean.getUserTwoType().equals("0")){
                            userString = "1";
                        }else if(mBean.getUserType().equals("") && mBean.getUserTwoType().equals("")) {
                            userString = "";
                        }

                        // Same mapping for the level pair. For example, levelType "" with
                        // levelTwoType "0" gives levelString "1".
                        if (mBean.getLevelType().equals("0") && mBean.getLevelTwoType().equals("0")) {
                            levelString = "";
                        }else if(mBean.getLevelType().equals("0") && mBean.getLevelTwoType().equals("")){
                            levelString = "0";
                        }else if(mBean.getLevelType().equals("") && mBean.getLevelTwoType().equals("0")){
                            levelString = "1";
                        }else if(mBean.getLevelType().equals("") && mBean.getLevelTwoType().equals("")) {
                            levelString = "";
                        }
                        // Reloads with whatever is typed in searchEd at that moment. Unlike
                        // loadData, headUrl is not passed.
                        mPresenter.tradePbpayNew(userId,searchEd.getText().toString(),userString,levelString,"1");
                    }
                }, true, mSwitchRecommendBeans);
    }

    @OnClick(R.id.search_rl)
    public void onSearchClicked() {
    }

    /**
     * Getters expose the bound views outside the class. They return null after the bindings are
     * cleared.
     */
    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getTvUserNumberOne() {
        return tvUserNumberOne;
    }

    public TextView getTvUserNumberTwo() {
        return tvUserNumberTwo;
    }

    public TextView getTvMerchantNumberOne() {
        return tvMerchantNumberOne;
    }

    public TextView getTvMerchantNumberTwo() {
        return tvMerchantNumberTwo;
    }

    public RecyclerView getRvRecyclerview() {
        return rvRecyclerview;
    }

    public SmartRefreshLayout getRefreshlayout() {
        return refreshlayout;
    }

    public EditText getSearchEd() {
        return searchEd;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_two_level_recommendation_list;
    }
}
