/*
 * Drives the home tab of the user app: it wires widgets exposed by HomeFragmentJava, then
 * refreshes them from several independent server requests. initView must run before initDate,
 * because every request callback writes into the widgets and the refresh layout that initView
 * stores in fields. initDate fires all loaders at once; each one parses its own HttpResultjava,
 * updates its part of the screen or the shared UserInfoObject/UserSettingObject state, and ends
 * the pull-to-refresh or load-more spinner. The featured list's results are handled by
 * HomeSelectedSubscriber, which reads this presenter's package-private fields directly.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.activityjava.IdCardActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.OfflinePaymentsActivity;
import org.fc.yunpay.user.activityjava.ShopDetailsActivity;
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.adapter.HomeSelectedAdapter;
import org.fc.yunpay.user.adapter.HomeShopModuleAdapter;
import org.fc.yunpay.user.beans.GetConfigBeans;
import org.fc.yunpay.user.beans.HomeSelectedBeans;
import org.fc.yunpay.user.beans.HomeShopModuleListBeans;
import org.fc.yunpay.user.beans.MyAssets;
import org.fc.yunpay.user.beans.PayUserMessageBeans;
import org.fc.yunpay.user.beans.UserBeans;
import org.fc.yunpay.user.beans.UserPbinfo;
import org.fc.yunpay.user.beans.YauPbquaBeans;
import org.fc.yunpay.user.beans.my.MyMallOrderBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.common.UserSettingObject;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.fragmentjava.HomeFragmentJava;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.net.model.ShopPbsouResp;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.utils.GlideImageUrl;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.fc.yunpay.user.utils.SpacesItemDecoration;
import org.fc.yunpay.user.utils.YbUtils;
import org.fc.yunpay.user.view.WrapContentHeightViewPager;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter bound to a BaseActivityJava view and a HomeFragmentModeljava model; every request
 * subscription is added to the shared CompositeSubscription through addToCompose.
 */
public class HomeFragmentPresenter extends BasePresenterjava<BaseActivityJava, HomeFragmentModeljava> {
    /**
     * The fragment that all widget getters, string and resource lookups and startActivity calls go
     * through; HomeSelectedSubscriber also reaches it through this field.
     */
    HomeFragmentJava mTabMessageFragment;
    SmartRefreshLayout refreshlayout;
    RecyclerView homeFragmentRvFeatured;
    List<HomeSelectedBeans> mList;
    HomeSelectedAdapter homeSelectedAdapter;
    /**
     * Gate for featured-item clicks: getSelected sets it to false when a reload starts and
     * HomeSelectedSubscriber sets it to true once the new list is bound, so clicks are ignored
     * while mList is being refilled.
     */
    boolean isLoadmore;
    /**
     * Collects the full image URLs, each being OSSUploadFileUtils.file_root plus the item's img
     * path; it is replaced with a new list on every banner reload.
     */
    private List<String> mListString;
    private RoundedImageView nivUserIcon;
    private ImageView ivUserType,ivUserTypeTwo,ivTopBg;
    private TextView tvUserLevel, tvUserPhone, fragmentHomeTvWt, fragmentHomeTvTodayRt, tvUsername;
    private TextView homeFragmentInvitationFriend, tvUserHeadInvitation;
    private WrapContentHeightViewPager vpTypes;
    private LinearLayout ivUserTypeTwoLl, ivUserTypeTwoTwoLl;
    private XBanner banner;
    //VIP提示信息
    private TextView tvVip;
    //复制
    private TextView tvCopy;

    //我的订单
    private TextView tvToBePaidNumber, tvToBeDeliveredNumber, tvToBeReceivedNumber,tvAfterSalesNumber;


    /**
     * Keeps baseView as the fragment used for all later lookups and creates the model whose
     * request methods the loaders call.
     */
    public HomeFragmentPresenter(HomeFragmentJava baseView, CompositeSubscription compositeSubscription) {
        super((BaseActivityJava) HomeFragmentJava.newInstance().getActivity(), compositeSubscription);
        mTabMessageFragment = baseView;
        mModel = new HomeFragmentModeljava();
    }

    /**
     * Caches the fragment's widgets in fields and sets up fixed behaviour; it must run once before
     * initDate or any loader, since their callbacks dereference these fields.
     */
    public void initView() {
        refreshlayout = mTabMessageFragment.getRefreshlayout();
        ivTopBg = mTabMessageFragment.getIvTopBg();
        // Auto load-more is off, and both the pull-to-refresh and the load-more gesture reload the
        // whole screen through initDate rather than fetching a further page.
        refreshlayout.setEnableAutoLoadmore(false);
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            initDate();
        });
        refreshlayout.setOnLoadmoreListener(refreshLayout -> {
            initDate();
        });

        nivUserIcon = mTabMessageFragment.getNivUserIcon();
        tvUsername = mTabMessageFragment.getTvUsername();
        //等级图标
        ivUserType = mTabMessageFragment.getIvUserType();
        tvUserPhone = mTabMessageFragment.getTvUserPhone();
        vpTypes = mTabMessageFragment.getVpTypes();
        tvUserHeadInvitation = mTabMessageFragment.getTvUserHeadInvitation();
        tvCopy = mTabMessageFragment.getTvCopy();
        tvUserLevel = mTabMessageFragment.getTvUserLevel();
        fragmentHomeTvWt = mTabMessageFragment.getFragmentHomeTvWt();
        fragmentHomeTvTodayRt = mTabMessageFragment.getFragmentHomeTvTodayRt();
        homeFragmentInvitationFriend = mTabMessageFragment.getHomeFragmentInvitationFriend();
        homeFragmentInvitationFriend.setText(mTabMessageFragment.getString(R.string.share_text_3) + ":" +
                UserInfoObject.INSTANCE.getInviteCode());
        ivUserTypeTwo = mTabMessageFragment.getIvUserTypeTwo();
        homeFragmentRvFeatured = mTabMessageFragment.getHomeFragmentRvFeatured();
        ivUserTypeTwoLl = mTabMessageFragment.getIvUserTypeTwoLl();
        ivUserTypeTwoTwoLl = mTabMessageFragment.getIvUserTypeTwoTwoLl();
        banner = mTabMessageFragment.getBanner();
        tvVip = mTabMessageFragment.getTvVip();
        // The featured list scrolls horizontally; SpacesItemDecoration reads its spacing from the
        // map under the key right_decoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 2);
        homeFragmentRvFeatured.addItemDecoration(new SpacesItemDecoration(map));
        homeFragmentRvFeatured.setLayoutManager(layoutManager);

        //二维码
        ImageView ivTwoT = mTabMessageFragment.getIvTwoT();

        //订单
        tvToBePaidNumber = mTabMessageFragment.getTvToBePaidNumber();
        tvToBeDeliveredNumber = mTabMessageFragment.getTvToBeDeliveredNumber();
        tvToBeReceivedNumber = mTabMessageFragment.getTvToBeReceivedNumber();
        tvAfterSalesNumber = mTabMessageFragment.getTvAfterSalesNumber();
        // Picks the share icon drawable for the current network language code; only zh-cn, en-us
        // and en-my are matched, and any other code leaves the background as it was.
        String netLAN = YbConstants.INSTANCE.getNET_LAN();
        TextView tvAlRecommendNumber=mTabMessageFragment.getTvAlRecommendNumber();
        // Shows a recommend count of "0" through the home_text_8 format until getMyInformation
        // replaces it with the server value.
        tvAlRecommendNumber.setText(String.format(StringUtils.getString(R.string.home_text_8),"0"));
        if (netLAN.equals("zh-cn")) {
            //中
            ivTwoT.setBackground(mTabMessageFragment.getResources().getDrawable(R.drawable.my_share_icon));
        } else if (netLAN.equals("en-us")) {
            //英
            ivTwoT.setBackground(mTabMessageFragment.getResources().getDrawable(R.drawable.my_share_icon_e));
        } else if (netLAN.equals("en-my")) {
            //马
            ivTwoT.setBackground(mTabMessageFragment.getResources().getDrawable(R.drawable.my_share_icon_m));
        }
    }

    /**
     * Starts all home-screen loaders at once; they run independently, so results can arrive in any
     * order and one failing does not stop the others. getMyService builds its list locally with no
     * request.
     */
    public void initDate() {
        //用户信息查询
        getMyInformation();
        //我的资产查询
        getMyAssets();
        //精选接口
        getSelected();
        //查询返现总金额
        getYauPbqua();
        //首页Banner
        getShopPbggcBanner();
        //配置数据
        getConfig();
        //获取是否设置交易密码
        getUserPbinfo();
        getMyService();
        //我的订单
        getYauPbqso();

    }


    //用户信息
    public void getMyInformation() {
        // Loads the user profile and chooses between the VIP and the normal header theme; an error
        // message of "406" sends the user to the login screen.
        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
                // Several loaders call finishRefresh and finishLoadmore, so whichever response
                // arrives first ends the spinner.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
                if (httpResultjava.isSuccess()) {
                    Gson gson = new Gson();
                    // A non-empty nickname is shown and stored in UserInfoObject; otherwise the
                    // name view is hidden and the mobile number is shown in the form getSafeMobile
                    // returns.
                    UserBeans userInformationBean = gson.fromJson(httpResultjava.getData(), UserBeans.class);
                    //有昵称显示昵称，否则显示手机号码
                    if (!userInformationBean.getNickname().isEmpty()) {
                        //显示姓名
                        UserInfoObject.INSTANCE.setNickName(userInformationBean.getNickname());
                        tvUsername.setVisibility(View.VISIBLE);
                        tvUsername.setText(userInformationBean.getNickname());
                        tvUserPhone.setVisibility(View.GONE);
                    } else {
                        //显示手机号码
                        tvUsername.setVisibility(View.GONE);
                        tvUserPhone.setVisibility(View.VISIBLE);
                        tvUserPhone.setText(org.fc.yunpay.user.utils.StringUtils.getSafeMobile(userInformationBean.getMobile()));
                    }
                    ImageView ivSign = mTabMessageFragment.getIvSign();
                    GlideImageUrl.UrlGifImage(mTabMessageFragment.getContext(), R.drawable.set_sign_gif, ivSign);
                    // The recommend count is replaced only when the server sends a non-empty
                    // value, so otherwise the "0" from initView stays.
                    if (!TextUtils.isEmpty(userInformationBean.getAllRecommendNumber())) {
                        TextView tvAlRecommendNumber=mTabMessageFragment.getTvAlRecommendNumber();
                        tvAlRecommendNumber.setText(String.format(StringUtils.getString(R.string.home_text_8),userInformationBean.getAllRecommendNumber()));
                    }
                    //1普通用户2vip用户
                    if (userInformationBean.getUserlevel().equals("2")) {
                        //vip用户
                        tvUserLevel.setText(R.string.fragment_home_user__3);
                        // Only a userlevel of exactly "2" gets this VIP theme; any other value,
                        // including "1", falls to the normal branch. Both branches set the same
                        // widgets, so switching level on a later refresh fully repaints the
                        // header.
                        Resources resources = mTabMessageFragment.getResources();
                        tvUserLevel.setTextColor(resources.getColor(R.color.color_FCE59A));
                        ivUserType.setImageResource(R.drawable.user_type_2);
                        ivUserTypeTwoLl.setVisibility(View.GONE);
                        ivUserTypeTwoTwoLl.setVisibility(View.VISIBLE);
                        tvVip.setText(R.string.user_text_31);
                        ivUserTypeTwo.setVisibility(View.GONE);
                        ivTopBg.setBackground(resources.getDrawable(R.drawable.my_bg_top_vip));

                        mTabMessageFragment.getIvTwo().setImageResource(R.drawable.home_scan_icon_vip);
                        mTabMessageFragment.getTvScan().setTextColor(resources.getColor(R.color.color_333740));

                        mTabMessageFragment.getIvThree().setImageResource(R.drawable.home_return_icon_vip);
                        mTabMessageFragment.getTvReturn().setTextColor(resources.getColor(R.color.color_333740));

                        mTabMessageFragment.getIvFour().setImageResource(R.drawable.home_label_transfer_vip);
                        mTabMessageFragment.getTvTransfer().setTextColor(resources.getColor(R.color.color_333740));

                        tvUsername.setTextColor(resources.getColor(R.color.color_333740));
                        tvUserPhone.setTextColor(resources.getColor(R.color.color_333740));

                        tvUserHeadInvitation.setTextColor(resources.getColor(R.color.color_5D6473));
                        tvCopy.setTextColor(resources.getColor(R.color.color_5D6473));

                        mTabMessageFragment.getIvSet().setImageResource(R.drawable.user_more_icon);
                        mTabMessageFragment.getTvSign().setTextColor(resources.getColor(R.color.color_333740));
                        // An isCheckIn of "0" shows the sign-in label and "1" shows home_text_2;
                        // empty or other values leave the label as it was.
                        if (!TextUtils.isEmpty(userInformationBean.getIsCheckIn())) {
                            if (userInformationBean.getIsCheckIn().equals("0")) {
                                mTabMessageFragment.getTvSign().setText(R.string.common_sign);
                            } else if (userInformationBean.getIsCheckIn().equals("1")) {
                                mTabMessageFragment.getTvSign().setText(R.string.home_text_2);
                            }
                        }
                    } else {
                        //普通用户
                        tvUserLevel.setText(R.string.fragment_home_user__2);
                        // Normal-user theme: white text and the non-VIP icons and top background,
                        // with the second user-type row visible instead of the VIP one.
                        Resources resources = mTabMessageFragment.getResources();
                        tvUserLevel.setTextColor(resources.getColor(R.color.color_FFC5C1));
                        ivUserType.setImageResource(R.drawable.user_type_1);
                        ivUserTypeTwoLl.setVisibility(View.VISIBLE);
                        ivUserTypeTwoTwoLl.setVisibility(View.GONE);
                        tvVip.setText(R.string.user_text_28);
                        ivUserTypeTwo.setVisibility(View.VISIBLE);

                        ivTopBg.setBackground(resources.getDrawable(R.drawable.my_bg_top));
                        mTabMessageFragment.getIvTwo().setImageResource(R.drawable.home_scan_icon);
                        mTabMessageFragment.getTvScan().setTextColor(resources.getColor(R.color.white));

                        mTabMessageFragment.getIvThree().setImageResource(R.drawable.home_return_icon);
                        mTabMessageFragment.getTvReturn().setTextColor(resources.getColor(R.color.white));

                        mTabMessageFragment.getIvFour().setImageResource(R.drawable.home_label_transfer);
                        mTabMessageFragment.getTvTransfer().setTextColor(resources.getColor(R.color.white));

                        tvUsername.setTextColor(resources.getColor(R.color.white));
                        tvUserPhone.setTextColor(resources.getColor(R.color.white));

                        tvUserHeadInvitation.setTextColor(resources.getColor(R.color.white));
                        tvCopy.setTextColor(resources.getColor(R.color.white));


                        mTabMessageFragment.getIvSet().setImageResource(R.drawable.user_more_icon_vip);
                        mTabMessageFragment.getTvSign().setTextColor(resources.getColor(R.color.white));
                        if (!TextUtils.isEmpty(userInformationBean.getIsCheckIn())) {
                            if (userInformationBean.getIsCheckIn().equals("0")) {
                                mTabMessageFragment.getTvSign().setText(R.string.common_sign);
                            } else if (userInformationBean.getIsCheckIn().equals("1")) {
                                mTabMessageFragment.getTvSign().setText(R.string.home_text_2);
                            }
                        }
                    }
                    // The head image URL is stored for other screens and loaded as a circle crop,
                    // with home_defaut_icon used as both placeholder and error image.
                    UserInfoObject.INSTANCE.setUserHeaderUrl(userInformationBean.getHeadimage());
                    GlideImageUrl.UrlGetImageCircleCrop(mTabMessageFragment.getActivity(), R.drawable.home_defaut_icon, R.drawable.home_defaut_icon, userInformationBean.getHeadimage(), nivUserIcon);
                }
            }

            @Override
            public void onFailure(String s, Throwable e) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
                // A failure whose message is "406" opens LoginActivityJava and finishes the
                // hosting activity; other failures only stop the spinner.
                if ("406".equals(e.getMessage())) {
                    IntentUtils.gotoActivity(mTabMessageFragment.getContext(), LoginActivityJava.class);
                    mTabMessageFragment.getActivity().finish();
                }
            }
        };
        // The ProgressSubscriber receives a label string, the listener and mView; the subscription
        // returned by the model call is tracked by addToCompose.
        ProgressSubscriber subscriber = new ProgressSubscriber<>("yau/pbquc.do", subscriberListener, mView);
        addToCompose(mModel.userInformation(subscriber));
    }

    //我的资产查询
    private void getMyAssets() {
        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
                if (httpResultjava.isSuccess()) {
                    Gson gson = new Gson();
                    //我的任务数／收益
                    MyAssets myAssets = gson.fromJson(httpResultjava.getData(), MyAssets.class);
                    // cloud and sumbonus are formatted by formatServiceMoney, and the bonus is
                    // shown with a leading "+"; a non-success response shows the server message as
                    // a toast.
                    fragmentHomeTvWt.setText(YbUtils.INSTANCE.formatServiceMoney(myAssets.getCloud()));
                    fragmentHomeTvTodayRt.setText("+" + YbUtils.INSTANCE.formatServiceMoney(myAssets.getSumbonus()));
                } else {
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String s, Throwable e) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("yau/pbqma.do", subscriberListener, mView);
        addToCompose(mModel.myAssets(subscriber));
    }

    //精选接口
    private void getSelected() {
        // Resets the shared featured list and closes the click gate before the request, so
        // HomeSelectedSubscriber appends into an empty list and rebuilds the adapter from it.
        mList = new ArrayList<>();
        isLoadmore = false;
        HomeSelectedSubscriber homeSelectedSubscriber = new HomeSelectedSubscriber(this);
        ProgressSubscriber subscriber = new ProgressSubscriber<>("sys/pbads.do", homeSelectedSubscriber, mView);
        // The same model call serves both the featured list and the banner; the first argument
        // selects which set is returned ("1" here, "2" in getShopPbggcBanner).
        addToCompose(mModel.ShopPbggcBanner("1", subscriber));
    }

    //首页Banner
    private void getShopPbggcBanner() {
        // Fresh lists on each call, so a refresh replaces the banner contents instead of adding to
        // them.
        mListString = new ArrayList<>();
        List<HomeSelectedBeans> mListTwo = new ArrayList<>();

        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
                // The data is split into JSON objects before the success flag is checked; each
                // object is mapped to HomeSelectedBeans with Gson.
                List<JSONObject> jsonObjects = JsonHelper.getJsonObjects(httpResultjava.getData());
                if (httpResultjava.isSuccess()) {
                    for (int i = 0; i < jsonObjects.size(); i++) {
                        JSONObject jsonObject = jsonObjects.get(i);
                        Gson gson = new Gson();
                        HomeSelectedBeans homeSelectedBeans = gson.fromJson(jsonObject.toString(), HomeSelectedBeans.class);
                        mListString.add(OSSUploadFileUtils.file_root + homeSelectedBeans.getImg());
                        mListTwo.add(homeSelectedBeans);
                    }
                    // Auto-play is enabled only with two or more items, so a single banner stays
                    // still and an empty result also disables it.
                    banner.setAutoPlayAble(mListTwo.size() > 1);
                    banner.setBannerData(mListTwo);
                    //绑定数据
                    initBanner(mListTwo);
                } else {
                    ToastUtils.show(httpResultjava.getMessage());
                }


            }

            @Override
            public void onFailure(String s, Throwable e) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("sys/pbads.do", subscriberListener, mView);
        addToCompose(mModel.ShopPbggcBanner("2", subscriber));
    }


    //是否设置交易密码
    public void getUserPbinfo() {
        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
                // Stores whether a trade password is set, the real-name state and the bank binding
                // in UserInfoObject, then passes the real-name state to getNoIdCard.
                if (httpResultjava.isSuccess()) {
                    Gson gson = new Gson();
                    UserPbinfo userPbinfo = gson.fromJson(httpResultjava.getData(), UserPbinfo.class);
                    //是否手机设置交易密码
                    UserInfoObject.INSTANCE.setIssetpay(userPbinfo.getIssetpay());
                    //是否上传身份证
                    UserInfoObject.INSTANCE.setGetisIdCard(userPbinfo.getRealstate());
                    //是否绑定银行卡
                    UserInfoObject.INSTANCE.setGetisBankId(userPbinfo.getIsbank());
                    // A null realname is replaced with the sp_text_1 string, so later readers of
                    // the bank name always find a value.
                    if (userPbinfo.getRealname() != null) {
                        UserInfoObject.INSTANCE.setGetisBankName(userPbinfo.getRealname());
                    } else {
                        UserInfoObject.INSTANCE.setGetisBankName(mTabMessageFragment.getString(R.string.sp_text_1));
                    }
                    getNoIdCard(userPbinfo.getRealstate());
                } else {
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String s, Throwable e) {
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("sys/pbads.do", subscriberListener, mView);
        addToCompose(mModel.userPbinfo(subscriber));
    }

    /**
     * Shows the ID-card prompt only while the first-install flag is set and the real-name state is
     * "2" or "3"; any other state, including "0" or "1", shows nothing and keeps the flag.
     */
    public void getNoIdCard(String idCard) {
        if (UserSettingObject.INSTANCE.isFristInstallTwo()) {
            if (idCard.equals("3") || idCard.equals("2")) {
                // The flag is cleared before the dialog appears, so the prompt is offered at most
                // once even if it is dismissed without an answer.
                UserSettingObject.INSTANCE.setFristInstallTwo(false);
                EditSystemDialogFragmentHelper.showNoHomeIdCardDialog(mTabMessageFragment.getFragmentManager(), new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        // Only the result "yes" opens IdCardActivity, with stateString set to "0";
                        // any other result just closes the dialog.
                        if (result.equals("yes")) {
                            Intent intent = new Intent(mTabMessageFragment.getActivity(), IdCardActivity.class);
                            intent.putExtra("stateString", "0");
                            mTabMessageFragment.startActivity(intent);
                        }
                    }
                }, true);
            }
        }
    }

    //微信h5商家二维码
    private void getConfig() {
        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()) {
                    List<GetConfigBeans> entityFromJson = JsonHelper.getEntityFromJson(httpResultjava.getData(), GetConfigBeans.class);
                    // Only the first config entry is checked, and its value is stored only when
                    // its key is trade.wechat.h5; other entries in the list are ignored.
                    if (entityFromJson.get(0).getKey().equals("trade.wechat.h5")) {
                        UserInfoObject.INSTANCE.setWXH5(entityFromJson.get(0).getValue());
                    }
                } else {
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String s, Throwable e) {

            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("trade/pbsysconfig.do", subscriberListener, mView);
        addToCompose(mModel.getConfigWXH5(subscriber));
    }

    //获取扫码线下付款
    public void getUserMessage(final String payUserId) {
        // Keeps the text after the QrCode= marker as the payee id; for "pay?QrCode=abc" indexOf
        // gives 4, plus 7 is 11, so the result is "abc". If the marker is absent indexOf gives -1,
        // so the cut starts at index 6.
        String substring = payUserId.substring(payUserId.indexOf("QrCode=") + 7, payUserId.length());
        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()) {
                    Gson gson = new Gson();
                    PayUserMessageBeans payUserMessageBeans = gson.fromJson(httpResultjava.getData(), PayUserMessageBeans.class);
                    Intent intent = new Intent(mTabMessageFragment.getActivity(), OfflinePaymentsActivity.class);
                    intent.putExtra("loginName", payUserMessageBeans.getShopName());
                    // The id parsed from the scanned text, not a field of the response, is passed
                    // on as userId together with the shop name, head image and money type.
                    intent.putExtra("userId", substring);
                    intent.putExtra("userHeadUrl", payUserMessageBeans.getHeadimage());
                    intent.putExtra("moneyType", payUserMessageBeans.getMoneyType());
                    intent.putExtra("appId", "2");
                    Objects.requireNonNull(mTabMessageFragment.getActivity()).startActivity(intent);

                } else {
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String s, Throwable e) {

            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("sys/pbads.do", subscriberListener, mView);
        addToCompose(mModel.getYauPbquimg(substring, subscriber));
    }


    //绑定数据 轮播图
    private void initBanner(List<HomeSelectedBeans> mList) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Type 2 is a store link whose adValue is "merchantid,shopid"; type 1 opens a web
                // page with title, adValue and expand; type 4 opens an item detail by adValue;
                // other types do nothing on click.
                if (2 == mList.get(position).getType()) {
                    String storeItemString = mList.get(position).getAdValue();
                    if (storeItemString.length() >= 3) {
                        if (storeItemString.contains(",")) {
                            // For "12,34" the merchant id is "12"; the second substring gives
                            // ",34" and dropping its first character leaves "34". Values shorter
                            // than 3 characters or without a comma show toast_text_1 instead.
                            String merchantid = storeItemString.substring(0, storeItemString.indexOf(","));
                            String shopid = storeItemString.substring(storeItemString.indexOf(","));
                            shopid = shopid.substring(1, shopid.length());
                            //跳转店铺详情
                            Intent intent = new Intent(mTabMessageFragment.getContext(), ShopsDetailsActivity.class);
                            ShopPbsouResp.Data.StoreItem storeItem = new ShopPbsouResp.Data.StoreItem();
                            storeItem.setMerchantid(merchantid);
                            storeItem.setShopid(shopid);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("parameter_store_item", storeItem);
                            intent.putExtras(bundle);
                            mTabMessageFragment.startActivity(intent);
                        } else {
                            ToastUtils.show(R.string.toast_text_1);
                        }
                    } else {
                        ToastUtils.show(R.string.toast_text_1);
                    }

                } else if (1 == mList.get(position).getType()) {
                    WebViewActivity.startActivity(mTabMessageFragment.getContext(), mList.get(position).getTitle(), mList.get(position).getAdValue(), mList.get(position).getExpand());

                } else if (4 == mList.get(position).getType()) {
                    //跳转宝贝详情
                    Intent intent = new Intent(mTabMessageFragment.getContext(), ShopDetailsActivity.class);
                    intent.putExtra("shopId", mList.get(position).getAdValue());
                    mTabMessageFragment.startActivity(intent);
                }

            }

        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each page loads its item's img with Picasso, using home_title_ad_icon as both
                // placeholder and error image.
                PicassoImageUrl.UrlGetImageCropSquareTransformation(R.drawable.home_title_ad_icon, R.drawable.home_title_ad_icon, mList.get(position).getImg(), (ImageView) view, 20);
            }
        });
    }

    //我的服务
    private void getMyService() {
        // Builds a fixed list of five service entries in code, each with an icon, an extend key
        // that names its action, a display name and module type "1", and shows them in the types
        // pager.
        List<HomeShopModuleListBeans.ListBean> listBeans = new ArrayList<>();
        HomeShopModuleListBeans.ListBean listBeanZz = new HomeShopModuleListBeans.ListBean();
        listBeanZz.setIconId(R.drawable.my_fs_icon);
        listBeanZz.setExtend("recommendedList");
        listBeanZz.setName("\u6211\u7684\u63a8\u8350");
        listBeanZz.setModuleType("1");
        listBeans.add(listBeanZz);

        HomeShopModuleListBeans.ListBean listBeanBt = new HomeShopModuleListBeans.ListBean();
        listBeanBt.setIconId(R.drawable.my_yqhy_icon);
        listBeanBt.setExtend("invitationCard");
        listBeanBt.setName("\u9080\u8bf7\u597d\u53cb");
        listBeanBt.setModuleType("1");
        listBeans.add(listBeanBt);

        HomeShopModuleListBeans.ListBean listBeanHd = new HomeShopModuleListBeans.ListBean();
        listBeanHd.setIconId(R.drawable.my_fxhb_icon);
        listBeanHd.setExtend("ContactCustomerService");
        listBeanHd.setModuleType("1");
        listBeanHd.setName("\u8054\u7cfb\u5ba2\u670d");
        listBeans.add(listBeanHd);

        HomeShopModuleListBeans.ListBean listBeanSy = new HomeShopModuleListBeans.ListBean();
        listBeanSy.setIconId(R.drawable.my_rhy_icon);
        listBeanSy.setExtend("HelpCenter");
        listBeanSy.setModuleType("1");
        listBeanSy.setName("\u5e2e\u52a9\u4e2d\u5fc3");
        listBeans.add(listBeanSy);

        HomeShopModuleListBeans.ListBean listBeanCh = new HomeShopModuleListBeans.ListBean();
        listBeanCh.setIconId(R.drawable.my_bujk_icon);
        listBeanCh.setExtend("AboutUs");
        listBeanCh.setModuleType("1");
        listBeanCh.setName("\u5173\u4e8e\u6211\u4eec");
        listBeans.add(listBeanCh);

        // A new adapter is created and filled on every refresh, so the pager always shows exactly
        // these five entries.
        HomeShopModuleAdapter homeShopModuleAdapter = new HomeShopModuleAdapter(mTabMessageFragment.getContext());
        homeShopModuleAdapter.list1.clear();
        homeShopModuleAdapter.list1.addAll(0, listBeans);
        vpTypes.setAdapter(homeShopModuleAdapter);

    }

    //查询返现总金额
    private void getYauPbqua() {
        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()) {
                    Gson gson = new Gson();
                    YauPbquaBeans yauPbquaBeans = gson.fromJson(httpResultjava.getData(), YauPbquaBeans.class);
                    // usablebonus and usablebalance go through Long.valueOf, so they must be
                    // integer strings, and are shown with formatNum; the task score uses
                    // formatNumTwo without parsing.
                    mTabMessageFragment.getTvRedAll().setText(org.fc.yunpay.user.utils.StringUtils.formatNum(Long.valueOf(yauPbquaBeans.getUsablebonus())));
                    mTabMessageFragment.getTvCommAll().setText(org.fc.yunpay.user.utils.StringUtils.formatNum(Long.valueOf(yauPbquaBeans.getUsablebalance())));
                    mTabMessageFragment.getTvWtAll().setText(org.fc.yunpay.user.utils.StringUtils.formatNumTwo(yauPbquaBeans.getUsabletaskscore()));
                } else {
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String s, Throwable e) {

            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("sys/pbads.do", subscriberListener, mView);
        addToCompose(mModel.getYauPbqua(subscriber));
    }


    private void getYauPbqso() {
        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()) {
                    // The order summary is saved through MyMallOrderBeans.saveUserInfo rather than
                    // written to the order-count views here.
                    MyMallOrderBeans.saveUserInfo(JsonHelper.fromJson(httpResultjava.getData(), MyMallOrderBeans.class));
                } else {
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String s, Throwable e) {

            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("yau/pbqso.do", subscriberListener, mView);
        addToCompose(mModel.getYauPbqso(subscriber));
    }

}
