/*
 * Holds the promotion-details views and passes the work to ActivityDetailsPresenter. initView
 * forwards setup to the presenter, and loadData reads the activity id and asks the presenter to
 * load it. The presenter fills the banner, texts, web view, shop grid and buy button through the
 * public getters. Only the back arrow is wired here with @OnClick.
 */
package org.fc.yunpay.user.activityjava;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.ActivityDetailsPresenter;
import org.fc.yunpay.user.view.MyGridView;

/**
 * Details of a promotion activity: banner, name, time, description, image details and the
 * shops taking part. The activity id comes in the "acid" extra (sent as acid to shop/pbacd.do);
 * "buy" opens the activity's goods, a shop opens its store page.
 */
public class ActivityDetailsActivity extends BaseActivityJava<ActivityDetailsPresenter> {
    /** Extra with the activity id. */
    public static final String EXTRA_ACID = "acid";

    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.shop_tv_name)
    TextView shopTvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.activity_introduce)
    TextView activityIntroduce;
    @BindView(R.id.activity_rl_address)
    RelativeLayout activityRlAddress;
    @BindView(R.id.home_selected_item_riv)
    RoundedImageView homeSelectedItemRiv;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.shop_gv_recommend)
    MyGridView shopGvRecommend;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    /**
     * This layout must contain all eleven bound ids and my_return_return, or binding throws.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activity_details;
    }

    @Override
    protected ActivityDetailsPresenter createPresenter() {
        return new ActivityDetailsPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        // A missing extra gives null, which is replaced by an empty string so initDate always
        // receives a non-null id.
        String acid = getIntent().getStringExtra(EXTRA_ACID);
        mPresenter.initDate(acid == null ? "" : acid);
    }

    @OnClick(R.id.my_return_return)
    public void onReturnClicked() {
        finish();
    }

    /**
     * The presenter lives in another package and these fields are package-private, so it fills the
     * screen only through these getters. Each getter returns null after unbind.
     */
    public XBanner getBanner() {
        return banner;
    }

    public TextView getShopTvName() {
        return shopTvName;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getActivityIntroduce() {
        return activityIntroduce;
    }

    public RelativeLayout getActivityRlAddress() {
        return activityRlAddress;
    }

    public RoundedImageView getHomeSelectedItemRiv() {
        return homeSelectedItemRiv;
    }

    public TextView getTvAddress() {
        return tvAddress;
    }

    public TextView getTvDistance() {
        return tvDistance;
    }

    public WebView getWebview() {
        return webview;
    }

    public MyGridView getShopGvRecommend() {
        return shopGvRecommend;
    }

    public Button getBtnBuy() {
        return btnBuy;
    }
}
