/*
 * Drives the user home screen: ButterKnife binds the layout's views to fields, a presenter built
 * in createPresenter is asked to set up the view and load data, and public getters expose those
 * views. Lifecycle callbacks fetch the user information again on every resume and run the banner's
 * auto-play only between onStart and onStop. Click handlers open other screens, ask for the camera
 * permission before scanning, copy the invitation code, or open mall order pages in a web view
 * using URLs held by the MyMallOrderBeans singleton. A user-info change event reloads the data on
 * the main thread.
 */
package org.fc.yunpay.user.fragmentjava;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.yanzhenjie.permission.AndPermission;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.IntegralTransferQRCodeActivity;
import org.fc.yunpay.user.activityjava.MyRecommendJavaActivity;
import org.fc.yunpay.user.activityjava.MyReturnActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.activityjava.zxing.EasyCaptureActivity;
import org.fc.yunpay.user.beans.my.MyMallOrderBeans;
import org.fc.yunpay.user.presenterjava.HomeFragmentPresenter;
import org.fc.yunpay.user.threePart.eventbus.UserInfoChangeEvent;
import org.fc.yunpay.user.ui.activity.DetailsActivity;
import org.fc.yunpay.user.ui.activity.SettingActivity;
import org.fc.yunpay.user.ui.activity.SignActivity;
import org.fc.yunpay.user.ui.activity.UserInformationActivity;
import org.fc.yunpay.user.ui.activity.VipActivity;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.ToastUtilsjava;
import org.fc.yunpay.user.view.WrapContentHeightViewPager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type given to BaseFragment is the one that createPresenter below builds.
 */
public class HomeFragmentJava  extends BaseFragment<HomeFragmentPresenter> {
    /**
     * Field names and view ids differ here and for ivTwoT: ivTwo holds R.id.iv_scan and ivTwoT
     * holds R.id.iv_two, and getIvTwo and getIvTwoT return them under the field names.
     */
    @BindView(R.id.iv_scan)
    ImageView ivTwo;
    @BindView(R.id.iv_two)
    ImageView ivTwoT;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.iv_user_type)
    ImageView ivUserType;
    @BindView(R.id.iv_user_type_two) ImageView ivUserTypeTwo;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.iv_user_type_two_ll)
    LinearLayout ivUserTypeTwoLl;
    @BindView(R.id.iv_user_type_two_two_ll)
    LinearLayout ivUserTypeTwoTwoLl;

    @BindView(R.id.tv_all_recommend_number)
    TextView tvAlRecommendNumber;
    @BindView(R.id.tv_to_be_paid_number)
    TextView tvToBePaidNumber;
    @BindView(R.id.tv_to_be_delivered_number)
    TextView tvToBeDeliveredNumber;
    @BindView(R.id.tv_to_be_received_number)
    TextView tvToBeReceivedNumber;
    @BindView(R.id.tv_after_sales_number)
    TextView tvAfterSalesNumber;
    @BindView(R.id.fragment_home_tv_wt)
    TextView fragmentHomeTvWt;
    @BindView(R.id.fragment_home_tv_today_rt)
    TextView fragmentHomeTvTodayRt;
    /**
     * This box's checked state decides whether the five amount fields (fragmentHomeTvWt,
     * fragmentHomeTvTodayRt, tvRedAll, tvCommAll, tvWtAll) are masked; see initView.
     */
    @BindView(R.id.cb_eye)
    CheckBox cbEye;

    @BindView(R.id.tv_wt_all)
    TextView tvWtAll; // 待提收益总数
    @BindView(R.id.tv_red_all)
    TextView tvRedAll; // 累计收益红包
    @BindView(R.id.tv_comm_all)
    TextView tvCommAll; // 累计收益佣金


    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_set)
    ImageView ivSet; // 设置
    @BindView(R.id.tv_copy)
    TextView tvCopy; // copy
    @BindView(R.id.tv_user_head_invitation)
    TextView tvUserHeadInvitation; // 用户邀请码
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone; // 用户电话
    @BindView(R.id.tv_username)
    TextView tvUsername; // 用户名字
    @BindView(R.id.niv_user_icon)
    RoundedImageView nivUserIcon; // 用户头像
    @BindView(R.id.ll_transfer)
    LinearLayout llTransfer; //转账
    @BindView(R.id.ll_scan)
    LinearLayout llScan; // 扫一扫
    @BindView(R.id.ll_return)
    LinearLayout llReturn; // 退款
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.banner)
    XBanner banner;
    /**
     * 创建当前fragment
     */
    public static HomeFragmentJava newInstance() {
        return new HomeFragmentJava();
    }


    @Override
    protected void initView() {
        // The change listener fires only on later changes of the box, so the amounts keep the
        // transformation set by the layout until the user first toggles it.
        mPresenter.initView();
        cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecked masks each amount by drawing its characters as dots through
            // PasswordTransformationMethod. Checked switches to HideReturnsTransformationMethod,
            // which shows the text plainly. All five fields are switched together, so a field
            // added later must be added to both branches.
            if (!isChecked) {
                fragmentHomeTvWt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                fragmentHomeTvTodayRt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                tvRedAll.setTransformationMethod(PasswordTransformationMethod.getInstance());
                tvCommAll.setTransformationMethod(PasswordTransformationMethod.getInstance());
                tvWtAll.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                fragmentHomeTvWt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                fragmentHomeTvTodayRt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                tvRedAll.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                tvCommAll.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                tvWtAll.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
    }


    @Override
    protected void loadData() {
        // Loads the home data through the presenter's initDate; userInfoChange also routes here.
        mPresenter.initDate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, for example after coming back from the settings or profile screen,
        // so the user information is fetched again rather than only once.
        mPresenter.getMyInformation();
    }

    /**
     * Public reload for outside callers. Unlike loadData, it checks mPresenter for null first, so
     * it does nothing if the presenter has not been created yet.
     */
    public void loaddata() {
        if (mPresenter != null) {
            mPresenter.initDate();
        }
    }

    /**
     * Public getters like this one expose the bound views to other classes, and createPresenter
     * hands this fragment to the presenter.
     */
    public ImageView getIvTwoT() {
        return ivTwoT;
    }

    @Override
    protected HomeFragmentPresenter createPresenter() {
        // Passes this fragment and the base class's mComposeSubscription into the presenter.
        return new HomeFragmentPresenter(this, mComposeSubscription);
    }

    public ImageView getIvSet() {
        return ivSet;
    }

    public SmartRefreshLayout getRefreshlayout() {
        return refreshlayout;
    }

    public ImageView getIvSign() {
        return ivSign;
    }

    public TextView getTvSign() {
        return tvSign;
    }

    public ImageView getIvTopBg() {
        return ivTopBg;
    }

    public WrapContentHeightViewPager getVpTypes() {
        return vpTypes;
    }

    public TextView getTvWtAll() {
        return tvWtAll;
    }

    public TextView getTvRedAll() {
        return tvRedAll;
    }

    public TextView getTvCommAll() {
        return tvCommAll;
    }

    public RoundedImageView getNivUserIcon() {
        return nivUserIcon;
    }

    public TextView getTvAlRecommendNumber() {
        return tvAlRecommendNumber;
    }


    public TextView getTvUserHeadInvitation() {
        return tvUserHeadInvitation;
    }

    public TextView getTvCopy() {
        return tvCopy;
    }

    public TextView getTvUserPhone() {
        return tvUserPhone;
    }

    public TextView getTvUsername() {
        return tvUsername;
    }

    public TextView getTvUserLevel() {
        return tvUserLevel;
    }

    /**
     * Returns the same view as getTvUserHeadInvitation.
     */
    public TextView getHomeFragmentInvitationFriend() {
        return tvUserHeadInvitation;
    }

    public TextView getFragmentHomeTvWt() {
        return fragmentHomeTvWt;
    }

    public TextView getFragmentHomeTvTodayRt() {
        return fragmentHomeTvTodayRt;
    }

    public ImageView getIvUserTypeTwo() {
        return ivUserTypeTwo;
    }

    public TextView getTvVip() {
        return tvVip;
    }

    public LinearLayout getIvUserTypeTwoLl() {
        return ivUserTypeTwoLl;
    }

    public LinearLayout getIvUserTypeTwoTwoLl() {
        return ivUserTypeTwoTwoLl;
    }

    public RecyclerView getHomeFragmentRvFeatured() {
        return homeFragmentRvFeatured;
    }

    public XBanner getBanner() {
        return banner;
    }

    /**
     * Bound like the fields above; ButterKnife binding does not depend on where in the class a
     * field is declared.
     */
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;//用户等级

    @BindView(R.id.home_fragment_rv_featured)
    RecyclerView homeFragmentRvFeatured; // 精选特色

    @BindView(R.id.vp_types)
    WrapContentHeightViewPager vpTypes;


    public ImageView getIvUserType() {
        return ivUserType;
    }

    public ImageView getIvTwo() {
        return ivTwo;
    }

    public ImageView getIvThree() {
        return ivThree;
    }

    public ImageView getIvFour() {
        return ivFour;
    }

    public TextView getTvScan() {
        return tvScan;
    }

    public TextView getTvReturn() {
        return tvReturn;
    }

    public TextView getTvTransfer() {
        return tvTransfer;
    }

    public TextView getTvToBePaidNumber() {
        return tvToBePaidNumber;
    }

    public TextView getTvToBeDeliveredNumber() {
        return tvToBeDeliveredNumber;
    }

    public TextView getTvToBeReceivedNumber() {
        return tvToBeReceivedNumber;
    }

    public TextView getTvAfterSalesNumber() {
        return tvAfterSalesNumber;
    }

    @OnClick(R.id.ll_scan)
    public void onLlScaned() {
        // Asks for the camera permission at runtime before scanning. When it is granted
        // EasyCaptureActivity opens; when it is denied a toast shows the permissions_no string and
        // nothing opens.
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA)
                .onGranted(permissions -> IntentUtils.gotoActivity(HomeFragmentJava.this.getActivity(), EasyCaptureActivity.class))
                .onDenied(permissions -> ToastUtils.show(getString(R.string.permissions_no))).start();
    }

    @OnClick(R.id.ll_return)
    public void onLlReturn() {
        IntentUtils.gotoActivity(getContext(), MyReturnActivity.class);
    }

    @OnClick(R.id.ll_tokens_summary)
    public void onLlTokensSummary() {
        IntentUtils.gotoActivity(getContext(), DetailsActivity.class);
    }

    /**
     * EventBus 实现
     */

    //事件响应方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChange(UserInfoChangeEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the reload can touch views. It
        // calls loadData, which has no null check on mPresenter, unlike loaddata.
        loadData();
    }

    @OnClick(R.id.tv_user_grade)
    public void onUserGradeclicked() {
        IntentUtils.gotoActivity(getContext(), VipActivity.class);
    }

    @OnClick(R.id.ll_transfer)
    public void onTransFerClicked() {
        IntentUtils.gotoActivity(getContext(), IntegralTransferQRCodeActivity.class);
    }
    @OnClick(R.id.iv_sign)
    public void onIvSignClicked() {
        IntentUtils.gotoActivity(getContext(), SignActivity.class);
    }


    @OnClick(R.id.iv_set)
    public void onSetClicked() {
        // The settings screen opens only when FastClickUtil.isFastClick returns false; otherwise
        // the tap is dropped.
        if (!FastClickUtil.isFastClick()) {
            IntentUtils.gotoActivity(getContext(), SettingActivity.class);
        }

    }

    @OnClick(R.id.niv_user_icon)
    public void onNivUserIconClicked() {
        // Same fast-click guard as onSetClicked, here before opening the user information screen.
        if (!FastClickUtil.isFastClick()) {
            IntentUtils.gotoActivity(getContext(), UserInformationActivity.class);
        }

    }

    @OnClick(R.id.tv_copy)
    public void onCopyClicked() {
        // Copies whatever the invitation view currently shows, so if the code has not been filled
        // in yet the copied text is just that view's current contents. The success toast is shown
        // after setText with no check on the result.
        String s = tvUserHeadInvitation.getText().toString();
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(s);
        ToastUtilsjava.showSuccessfulBlackToast(getContext().getString(R.string.share_poster_text_9));
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_java;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopAutoPlay in onStop, so the banner scrolls only while the fragment is
        // started.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @OnClick(R.id.iv_two_t)
    public void onIvTwoClicked() {
        IntentUtils.gotoActivity(getContext(), MyRecommendJavaActivity.class);
    }

    @OnClick(R.id.tv_my_shop_order_all)
    public void onMyShopOrderAllClicked() {
        // Three guards in order: a fast click returns early, a null MyMallOrderBeans singleton
        // returns before getMyOrder would be called on it, and a null or empty URL opens nothing.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (MyMallOrderBeans.getInstance() == null) {
            return;
        }
        String myOrder = MyMallOrderBeans.getInstance().getMyOrder();
        if (!TextUtils.isEmpty(myOrder)) {
            // Opens the URL with an empty string as the second argument and "0" as the last. Every
            // order handler below passes this same pair.
            WebViewActivity.startActivity(getContext(), "", myOrder, "0");
        }

    }

    @OnClick(R.id.rl_to_be_paid)
    public void onRlToBePaidClicked() {
        // Same three guards as onMyShopOrderAllClicked; only the URL getter differs, here
        // getWaitPay.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (MyMallOrderBeans.getInstance() == null) {
            return;
        }
        String myOrder = MyMallOrderBeans.getInstance().getWaitPay();
        if (!TextUtils.isEmpty(myOrder)) {
            WebViewActivity.startActivity(getContext(), "", myOrder, "0");
        }
    }

    @OnClick(R.id.rl_to_be_delivered)
    public void onRlToBeDeliveredClicked() {
        // Same three guards as onMyShopOrderAllClicked; the URL comes from getWaitShip.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (MyMallOrderBeans.getInstance() == null) {
            return;
        }
        String myOrder = MyMallOrderBeans.getInstance().getWaitShip();
        if (!TextUtils.isEmpty(myOrder)) {
            WebViewActivity.startActivity(getContext(), "", myOrder, "0");
        }
    }

    @OnClick(R.id.rl_to_be_received)
    public void onRlToBeReceivedClicked() {
        // Same three guards as onMyShopOrderAllClicked; the URL comes from getWaitRog.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (MyMallOrderBeans.getInstance() == null) {
            return;
        }
        String myOrder = MyMallOrderBeans.getInstance().getWaitRog();
        if (!TextUtils.isEmpty(myOrder)) {
            WebViewActivity.startActivity(getContext(), "", myOrder, "0");
        }
    }

    @OnClick(R.id.rl_after_sales)
    public void onRlAfterSalesClicked() {
        // Same three guards as onMyShopOrderAllClicked; the URL comes from getAfterSale.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (MyMallOrderBeans.getInstance() == null) {
            return;
        }
        String myOrder = MyMallOrderBeans.getInstance().getAfterSale();
        if (!TextUtils.isEmpty(myOrder)) {
            WebViewActivity.startActivity(getContext(), "", myOrder, "0");
        }
    }
}
