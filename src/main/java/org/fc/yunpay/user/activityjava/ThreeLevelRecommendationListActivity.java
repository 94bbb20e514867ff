/*
 * Shows a recommendation list screen for one user, with two head images, user and merchant counts,
 * a search box and a filter dialog. initView reads userId and two image paths from the launching
 * intent, loads both images with Glide and passes setup to the presenter. loadData asks the
 * presenter for the unfiltered list. The filter dialog maps its choices into userString and
 * levelString and asks the presenter for a new query that includes the current search text. The
 * presenter receives this activity and reaches the bound views through the public getters.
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
import org.fc.yunpay.user.presenterjava.ThreeLevelRecommendationListPresenter;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

public class ThreeLevelRecommendationListActivity extends BaseActivityJava<ThreeLevelRecommendationListPresenter> {

    /**
     * These three values are the query conditions sent to the presenter. userId is replaced by the
     * intent extra in initView and may become null there.
     */
    private String userId = "";  // 查询条件1
    private String userString = "";  // 查询条件2
    private String levelString = "";  // 查询条件3
    private String headUrl;
    private String headUrlTwo;
    /**
     * Holds the latest dialog result and is passed back into the dialog the next time it opens.
     */
    private SwitchRecommendBeans mSwitchRecommendBeans = new SwitchRecommendBeans();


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
    @BindView(R.id.iv_head_two)
    CircleImageView ivHeadTwo;
    @BindView(R.id.search_ed)
    EditText searchEd;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_three_level_recommendation_list;
    }

    @Override
    protected ThreeLevelRecommendationListPresenter createPresenter() {
        return new ThreeLevelRecommendationListPresenter(this,mComposeSubscription);
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is missing; loadData checks userId for that
        // case.
        headUrl = getIntent().getStringExtra("headUrl");
        headUrlTwo = getIntent().getStringExtra("headUrlTwo");
        userId = getIntent().getStringExtra("userId");

        // The placeholder and error images are the same drawable. Skipping both the memory and
        // disk caches means each screen load fetches the image again.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_placeholder)  // 占位图
                .error(R.drawable.icon_placeholder)
                .skipMemoryCache(true) // 配置缓存图片
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The image address is the OSS file root followed by the relative path from the intent.
        Glide.with(MyApplication.mContext).load(OSSUploadFileUtils.file_root + headUrl)
                .apply(options).into(ivHead);

        Glide.with(MyApplication.mContext).load(OSSUploadFileUtils.file_root + headUrlTwo)
                .apply(options).into(ivHeadTwo);

        // The presenter's setup runs after both head images are requested.
        mPresenter.initView();
    }

    @Override
    protected void loadData() {

        // Without a userId extra no list is requested. The three empty strings mean no search text
        // and no user or level filter, and the last argument is "1", the same value the filter
        // path sends.
        if (userId != null) {
            mPresenter.loadData(userId, "", "", "", "1");
        }
    }

    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.first_level_title_screen)
    public void onScreenClicked() {
        // The dialog reports its choices through onDataResult; the trailing arguments pass true
        // and the previous result.
        NewsDialogFragmentHelper.showSwitchRecommendationDialog(getSupportFragmentManager(), new IDialogResultListener<SwitchRecommendBeans>() {
            @Override
            public void onDataResult(SwitchRecommendBeans result) {

                mSwitchRecommendBeans = result;

                // The two flags become one filter. For example, both "0" or both "" give "" (no
                // filter), "0" with "" gives "0", and "" with "0" gives "1". Any other pair leaves
                // userString at its previous value.
                if ((result.getUserType().equals("0") && result.getUserTwoType().equals("0")) || (result.getUserType().equals("") && result.getUserTwoType().equals(""))) {
                    userString = "";
                } else if (result.getUserType().equals("0") && result.getUserTwoType().equals("")) {
                    userString = "0";
                } else if (result.getUserType().equals("") && result.getUserTwoType().equals("0")) {
                    userString = "1";
                }

                // The level flags follow the same mapping as the user flags; any other pair keeps
                // the previous levelString.
                if ((result.getLevelType().equals("0") && result.getLevelTwoType().equals("0")) || (result.getLevelType().equals("") && result.getLevelTwoType().equals(""))) {
                    levelString = "";
                } else if (result.getLevelType().equals("0") && result.getLevelTwoType().equals("")) {
                    levelString = "0";
                } else if (result.getLevelType().equals("") && result.getLevelTwoType().equals("0")) {
                    levelString = "1";
                }

                // Re-queries with the current search text and the mapped filters, using
                // tradePbpayNew rather than loadData.
                mPresenter.tradePbpayNew(userId, searchEd.getText().toString(), userString, levelString, "1");
            }
        }, true, mSwitchRecommendBeans);
    }

    @OnClick(R.id.search_rl)
    public void onSearchClicked() {
    }

    /**
     * These getters return the views bound by the generated binding; they return null once the
     * binding has been unbound.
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
}
