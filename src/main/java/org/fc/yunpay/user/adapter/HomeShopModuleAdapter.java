/*
 * Pages a home-screen grid of module shortcuts inside a ViewPager. Callers fill list1 to list3
 * directly, and getCount derives the page count from their sizes. instantiateItem builds a
 * four-column RecyclerView for each page from the matching list. A tap goes through getIntentType:
 * moduleType "2" opens a web view, and "1" maps the extend key to an activity, an EventBus post, a
 * call dialog or an About-us lookup. The customer-service path fetches a config group, shows a
 * number dialog and asks for CALL_PHONE before dialing.
 */
package org.fc.yunpay.user.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.listener.FRDialogBtnListener;
import com.basiclib.utils.LibAppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.AddressBookActivity;
import org.fc.yunpay.user.activityjava.AllShopsActivity;
import org.fc.yunpay.user.activityjava.FirstLevelRecommendationListActivity;
import org.fc.yunpay.user.activityjava.MyRecommendJavaActivity;
import org.fc.yunpay.user.activityjava.SharePosterActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.beans.HomeShopModuleListBeans;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.SysPbconfReq;
import org.fc.yunpay.user.net.model.SysPbconfResp;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.ui.activity.AssetDetailActivity;
import org.fc.yunpay.user.ui.activity.HelpActivity;
import org.fc.yunpay.user.ui.activity.MyStarActivity;
import org.fc.yunpay.user.ui.activity.MybillsActivity;
import org.fc.yunpay.user.ui.view.CommonHintDialog;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.GlideImageUrl;
import org.fc.yunpay.user.utils.IntentUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeShopModuleAdapter extends PagerAdapter {
    /**
     * The three page lists are public and filled by the caller. Page 0 shows list1, page 1 list2
     * and page 2 list3. getCount compares them against 8 entries per page.
     */
    public List<HomeShopModuleListBeans.ListBean> list1 = new ArrayList<>();
    public List<HomeShopModuleListBeans.ListBean> list2 = new ArrayList<>();
    public List<HomeShopModuleListBeans.ListBean> list3 = new ArrayList<>();
    /**
     * Reassigned in instantiateItem to the list of the page being built. Each grid adapter keeps
     * the list it was given, and the tap handler reads list1 to list3 directly rather than this
     * field.
     */
    public List<HomeShopModuleListBeans.ListBean> list = new ArrayList<>();

    private Context mContext;
    /**
     * Kept between getCount calls. When no branch matches, the earlier value is returned again,
     * starting from 0.
     */
    private int pageCount = 0;

    public HomeShopModuleAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public int getCount() {
        // For example, list2 empty gives 1 page; list2 with 5 entries and list3 empty gives 2;
        // list2 with 8 and list3 with 3 gives 3.
        if (list2.isEmpty()) {
            pageCount = 1;
        } else if (list2.size() <= 8 && list3.isEmpty()) {
            pageCount = 2;
        } else if (list3.size() <= 8 && list2.size() == 8) {
            pageCount = 3;
        }
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the RecyclerView itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's RecyclerView that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        // Four columns, so a page of 8 entries fills two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Positions beyond 2 leave list as it was last set.
        if (position == 0) {
            list = list1;
        } else if (position == 1) {
            list = list2;
        } else if (position == 2) {
            list = list3;
        }
        BaseQuickAdapter<HomeShopModuleListBeans.ListBean, BaseViewHolder> gridAdapter = new BaseQuickAdapter<HomeShopModuleListBeans.ListBean, BaseViewHolder>(R.layout.item_home_module_type, list) {
            @Override
            protected void convert(BaseViewHolder helper, HomeShopModuleListBeans.ListBean item) {
                RoundedImageView roundedImageView = helper.getView(R.id.riv);
                // A non-empty icon address is loaded remotely. Otherwise the local drawable from
                // getIconId is shown.
                if (!TextUtils.isEmpty(item.getIcon())) {
                    GlideImageUrl.UrlGetImage(mContext, R.drawable.home_shop_commodity_icon, R.drawable.home_shop_commodity_icon, item.getIcon(), roundedImageView);
                } else {
                    roundedImageView.setImageResource(item.getIconId());
                }

                helper.setText(R.id.tv_name, item.getName());
            }
        };
        recyclerView.setAdapter(gridAdapter);
        // position is the page index captured from instantiateItem, and position1 is the cell
        // index within that page's list.
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                //点击按钮跳转的地址
                if (position == 0) {
                    getIntentType(list1, position1);
                } else if (position == 1) {
                    getIntentType(list2, position1);

                } else if (position == 2) {
                    getIntentType(list3, position1);

                }
            }
        });

        container.addView(recyclerView);
        return recyclerView;
    }

    private void getIntentType(List<HomeShopModuleListBeans.ListBean> list, int position1) {
        // Taps that FastClickUtil counts as too quick return here, so one burst of taps opens a
        // screen at most once.
        if (FastClickUtil.isFastClick())
            return;
        // getModuleType must be non-null. "2" opens WebViewActivity with the entry's title, its
        // extend value and its back-button flag. Types other than "1" and "2" do nothing.
        if (list.get(position1).getModuleType().equals("2")) {
            WebViewActivity.startActivity(mContext, list.get(position1).getTitle(), list.get(position1).getExtend(),list.get(position1).getIsBackBtn());
        } else if (list.get(position1).getModuleType().equals("1")) {
            // For type "1", extend names the target. For example, "myOrder" opens MybillsActivity
            // with type "0", and "comment" opens the same screen with "1".
            if (list.get(position1).getExtend().equals("NearbyBusinesses")) {
                // Instead of starting a screen, this posts the string "BusinessDistrict" on the
                // default EventBus for its subscribers.
                EventBus.getDefault().post("BusinessDistrict");
            } else if (list.get(position1).getExtend().equals("allProducts")) {
                IntentUtils.gotoActivity(mContext, AllShopsActivity.class);
            } else if (list.get(position1).getExtend().equals("myOrder")) {
                //全部订单
                Intent intent = new Intent(mContext, MybillsActivity.class);
                intent.putExtra("parameter_my_bills_type", "0");
                mContext.startActivity(intent);
            } else if (list.get(position1).getExtend().equals("myCollection")) {
                //我的收藏
                IntentUtils.gotoActivity(mContext, MyStarActivity.class);
            } else if (list.get(position1).getExtend().equals("assetBreakdown")) {
                //资产明细
                IntentUtils.gotoActivity(mContext, AssetDetailActivity.class);
            } else if (list.get(position1).getExtend().equals("recommendedList")) {
                //我的推荐
                IntentUtils.gotoActivity(mContext, FirstLevelRecommendationListActivity.class);
            } else if (list.get(position1).getExtend().equals("invitationCard")) {
                //我的推荐
                IntentUtils.gotoActivity(mContext, MyRecommendJavaActivity.class);
            } else if (list.get(position1).getExtend().equals("comment")) {

                //我的评论
                Intent intent1 = new Intent(mContext, MybillsActivity.class);
                intent1.putExtra("parameter_my_bills_type", "1");
                mContext.startActivity(intent1);
            } else if (list.get(position1).getExtend().equals("AddressPhone")) {
                IntentUtils.gotoActivity(mContext, AddressBookActivity.class);
            } else if (list.get(position1).getExtend().equals("SharePoster")) {
                //APP推广分享页
                IntentUtils.gotoActivity(mContext, SharePosterActivity.class);
            } else if (list.get(position1).getExtend().equals("ContactCustomerService")) {
                // Loads the customer-service number asynchronously before any dialog appears.
                getPhone();
            } else if (list.get(position1).getExtend().equals("HelpCenter")) {
                //帮助中心
                IntentUtils.gotoActivity(mContext, HelpActivity.class);
            } else if (list.get(position1).getExtend().equals("AboutUs")) {

                // Fetches the About-us address first; the web view opens from that callback.
                getH5url();
            } else {
                //没有的统一提示(预留)
                ToastUtils.show(R.string.home_shop_text_2);
            }
        }
    }
    //关于我们
    private void getH5url() {
        // The loader calls back with the address, which opens WebViewActivity with the AboutUs
        // title and back flag "1". Returning null satisfies the callback's return type.
        AppH5UrlConfig.INSTANCE.loadAboutUsUrl(url -> {
            WebViewActivity.startActivity(mContext,mContext.getString(R.string.AboutUs_title), url, "1");
            return null;
        });
    }

    private void getPhone() {
        // Asks the config endpoint for the "customer" group; the request object is converted to a
        // body first.
        SysPbconfReq paramer = new SysPbconfReq();
        paramer.setGroup("customer");
        RetrofitClient.getNetWorkApi().sysPbconf(ConvertToBody.convertToBody(paramer)).enqueue(new Callback<SysPbconfResp>() {
            @Override
            public void onResponse(Call<SysPbconfResp> call, Response<SysPbconfResp> response) {
                // Only a non-null body that reports success is used; anything else is silently
                // ignored.
                if (response.body() != null && response.body().isSuccess()) {
                    if (!TextUtils.isEmpty(response.body().toData().toString())) {
                        // The stored area code has "+" stripped first, so "+86" compares as "86".
                        // That code gets the fixed number. Otherwise the first config entry's
                        // value is used, if there is one.
                        if (UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "").equals("86")) {
                            toCall("400 000 0000");
                        } else if (!response.body().toData().isEmpty()) {
                            toCall(response.body().toData().get(0).getConfigValue());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SysPbconfResp> call, Throwable t) {
                // A network failure shows the throwable's message as a toast.
                ToastUtil.showToast(mContext, t.getMessage());
            }
        });

    }

    /**
     * 电话弹窗
     *
     * @param phone
     */
    private void toCall(String phone) {
        // The dialog title is the phone number, and the right button label comes from call_text.
        CommonHintDialog dialog = new CommonHintDialog(mContext);
        dialog.setMyTitle(phone);
        dialog.setRightBtn(mContext.getString(R.string.call_text));
        dialog.show();
        // The listener is attached right after show, before the user can tap, so both buttons are
        // handled.
        dialog.setFrDialogBtnListener(new FRDialogBtnListener() {
            @Override
            public void onCancel(Dialog clickedDialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog clickedDialog) {
                // The dialog is dismissed before the runtime permission request starts.
                dialog.dismiss();
                AndPermission.with(mContext)
                        .runtime()
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // Dials only once CALL_PHONE is granted, using the dialog's owner
                                // activity and the chosen number.
                                LibAppUtils.INSTANCE.call(dialog.getOwnerActivity(), phone);
                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // A denied permission shows the permissions_no toast, and no call is
                        // placed.
                        ToastUtil.showToast(mContext, mContext.getString(R.string.permissions_no));
                    }
                }).start();
            }
        });
    }

}
