/*
 * Drives an activity-details screen: initView caches the screen's views and wires the buy button,
 * then initDate starts two requests, one for the activity itself and one for a shop list. The
 * activity response is parsed with Gson into activityDetailsBeans, which fills the title, time and
 * address views, a banner built from comma-separated top images, and a WebView page built from the
 * detail images. The same stored bean is read later by the buy button, so a tap before the
 * response arrives does nothing. The shop response feeds a grid whose items open a shop screen,
 * and both subscriptions are added to the shared CompositeSubscription.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basiclib.utils.BundleUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.ActivityDetailsActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.ShopDetailsActivity;
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity;
import org.fc.yunpay.user.beans.ActivityDetailsBeans;
import org.fc.yunpay.user.beans.ActivityDetailsShopBeans;
import org.fc.yunpay.user.beans.BannerStringUrl;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.ActivityDetaillsModeljava;
import org.fc.yunpay.user.net.model.ShopPbsouResp;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.LocationUtils;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.fc.yunpay.user.view.MyGridView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ActivityDetailsPresenter extends BasePresenterjava<ActivityDetailsActivity, ActivityDetaillsModeljava> {


    /**
     * View references copied from the activity in initView; every response callback writes into
     * them, so initView has to run before initDate.
     */
    private TextView tvTime, shopTvName, activityIntroduce;
    private RoundedImageView homeSelectedItemRiv;
    private WebView webview;
    private Button btnBuy;
    /**
     * Set only by a successful detail response; the buy button reads it and stays inert while it
     * is null.
     */
    private ActivityDetailsBeans activityDetailsBeans;
    /**
     * Centered paragraph that wraps all detail image tags; %1$s receives the concatenated img
     * elements.
     */
    String webtext = "<p style=\"text-align:center;\"> %1$s  </p>";
    /**
     * One img element per detail image URL; %1$s receives the full URL.
     */
    String imagetext = "<img src=\"%1$s\"alt=\"\"/>";
    private TextView tvAddress, tvDistance;
    private RelativeLayout activityRlAddress;
    /**
     * Rebuilt as a new list on each getShopPbacd call, so a repeated initDate replaces the banner
     * entries instead of appending to them.
     */
    private List<BannerStringUrl> mListBanner;
    private XBanner banner;
    MyGridView shopGvRecommend;
    /**
     * Kept as a field so the grid's item click handler can map a clicked position back to its shop
     * and merchant ids.
     */
    List<ActivityDetailsShopBeans.ShoplistBean> shoplist;
    private List<String> mListDetails;

    /**
     * Creates the model here; the base class holds the view and the CompositeSubscription that
     * addToCompose uses.
     */
    public ActivityDetailsPresenter(ActivityDetailsActivity view, CompositeSubscription mCompositeSubscription) {
        super(view, mCompositeSubscription);
        mModel = new ActivityDetaillsModeljava();
    }

    public void initView() {
        tvTime = mView.getTvTime();
        shopTvName = mView.getShopTvName();
        webview = mView.getWebview();
        shopGvRecommend = mView.getShopGvRecommend();
        banner = mView.getBanner();
        activityIntroduce = mView.getActivityIntroduce();
        btnBuy = mView.getBtnBuy();
        activityRlAddress = mView.getActivityRlAddress();
        homeSelectedItemRiv = mView.getHomeSelectedItemRiv();
        tvAddress = mView.getTvAddress();
        tvDistance = mView.getTvDistance();
        // Each null check covers one level of the parsed response, so a missing bean, goods object
        // or goods id returns without starting any screen.
        btnBuy.setOnClickListener(v -> {
            if (activityDetailsBeans == null) return;
            if (activityDetailsBeans.getGoods() == null) return;
            if (activityDetailsBeans.getGoods().getGoodsid() == null) return;
            Intent intent = new Intent(mView, ShopDetailsActivity.class);
            intent.putExtra("shopId", activityDetailsBeans.getGoods().getGoodsid());
            mView.startActivity(intent);
        });

    }

    /**
     * Sends both requests back to back without waiting; their callbacks touch different views, so
     * the order in which they finish does not matter.
     */
    public void initDate(String acid) {
        getShopPbacd(acid);
        getShopList();

    }

    /**
     * 活动详情接口
     */

    private void getShopPbacd(String acid) {
        // Fresh lists on each call keep banner and detail images from a previous load from
        // carrying over.
        mListBanner = new ArrayList<>();
        mListDetails = new ArrayList<>();
        AbstractSubscriberListener<String> mIProgressDialogListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> http) {
                if (http.isSuccess()) {
                    Gson gson = new Gson();
                    activityDetailsBeans = gson.fromJson(http.getData(), ActivityDetailsBeans.class);
                    // The text fields are filled only when an end time is present; without one,
                    // name, description, time and address all stay as they were.
                    if (activityDetailsBeans.getActivitydetail().getActivityetime() != null) {
                        shopTvName.setText(activityDetailsBeans.getActivitydetail().getActivityname());
                        activityIntroduce.setText(activityDetailsBeans.getActivitydetail().getActivitydesc());
                        // The time line is start and end joined with a dash, e.g. start "09:00"
                        // and end "18:00" show as "09:00-18:00".
                        tvTime.setText(activityDetailsBeans.getActivitydetail().getActivitystime() + "-" + activityDetailsBeans.getActivitydetail().getActivityetime());
                        // An offical value of "1" hides the address row; any other value shows the
                        // merchant address and distance.
                        if (activityDetailsBeans.getActivitydetail().getOffical().equals("1")) {//判断是否是官方活动
                            activityRlAddress.setVisibility(View.GONE);
                        } else {
                            tvAddress.setText(activityDetailsBeans.getActivitydetail().getMerchantaddress());
                            tvDistance.setText(activityDetailsBeans.getActivitydetail().getDistance());
                            activityRlAddress.setVisibility(View.VISIBLE);
                        }
                    }
                    // A comma-separated value such as "a.jpg, b.jpg" becomes two entries, each
                    // trimmed and given the file_root prefix; a value without a comma becomes a
                    // single entry, prefixed but not trimmed.
                    if (activityDetailsBeans.getTopimg().contains(",")) {
                        String[] array = TextUtils.split(activityDetailsBeans.getTopimg(), ",");
                        for (int i = 0; i < array.length; i++) {
                            BannerStringUrl bannerStringUrl = new BannerStringUrl();
                            bannerStringUrl.setUrl(OSSUploadFileUtils.file_root + array[i].trim());
                            mListBanner.add(bannerStringUrl);
                        }
                    } else {
                        BannerStringUrl bannerStringUrl = new BannerStringUrl();
                        bannerStringUrl.setUrl(OSSUploadFileUtils.file_root + activityDetailsBeans.getTopimg());
                        mListBanner.add(bannerStringUrl);

                    }
                    // Auto-play is on only with two or more images, so one image stays still.
                    banner.setAutoPlayAble(mListBanner.size() > 1);//当数据大于1时才轮播
                    banner.setBannerData(mListBanner);
                    // The item loader reads from the same list passed to setBannerData, so
                    // positions line up with the entries just built.
                    initBanner(mListBanner);
                    // Android's TextUtils.split returns an empty array for an empty string, so an
                    // empty detailimg yields an empty centered paragraph.
                    String[] array = TextUtils.split(activityDetailsBeans.getDetailimg(), ",");
                    for (int i = 0; i < array.length; i++) {
                        mListDetails.add(array[i].trim());
                    }
                    setActivityDetailsImageView(mListDetails);
                } else {
                    ToastUtils.show(http.getMessage());
                }
            }

            @Override
            public void onFailure(String tag, Throwable e) {

                // The failure message "406" sends the user to the login screen and closes this
                // one; other failures are ignored here.
                if ("406".equals(e.getMessage())) {//406 时跳到登录页面
                    IntentUtils.gotoActivity(mView, LoginActivityJava.class);
                    mView.finish();
                }
            }
        };
        ProgressSubscriber<String> mProgressSubscriber = new ProgressSubscriber<>("yau/pbquc.do", mIProgressDialogListener, mView);
        // The request below passes whatever latitude and longitude UserInfoObject holds when
        // shupPbacd is called; coordinates delivered through this listener are stored there for
        // later reads.
        LocationUtils locationUtils = new LocationUtils();
        locationUtils.getInstance(mView);
        locationUtils.setOnStringLanAndLng(new LocationUtils.OnStringLanAndLng() {//重新获取经纬度
            @Override
            public void onString(String Lat, String Lan) {
                // The listener's second argument is written as longitude and the first as
                // latitude.
                UserInfoObject.INSTANCE.setLocallng(Lan);
                UserInfoObject.INSTANCE.setLocallat(Lat);
            }
        });
        Subscription sunscription = mModel.shupPbacd(acid, UserInfoObject.INSTANCE.getLocallat(), UserInfoObject.INSTANCE.getLocallng(), mProgressSubscriber);
        addToCompose(sunscription);
    }

    /**
     * 活动详情的图片内容处理
     */
    private void setActivityDetailsImageView(List<String> list) {
        // Each URL not starting with "http" gets the file_root prefix, so a full http or https URL
        // is used unchanged while a relative path is resolved against file_root.
        StringBuffer ss = new StringBuffer();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String webUrl = list.get(i);
                if (!webUrl.startsWith("http")) {
                    webUrl = OSSUploadFileUtils.file_root + "" + webUrl;
                }
                // For the list ["x.png"], the result is one img element whose src is file_root
                // followed by x.png; the elements are appended with no separator.
                ss.append(String.format(imagetext, "" + webUrl));
            }
        }
        String webDetailHtml = String.format(webtext, ss.toString());
        // The prepended style rule scales every image to the WebView's width; the empty base URL
        // and utf-8 encoding apply to the whole generated page.
        webview.loadDataWithBaseURL("", "<style>img{width:100%;}</style>" + webDetailHtml, "text/html", "utf-8", null);//加载内容
    }

    /**
     * 活动店铺列表接口
     */
    private void getShopList() {
        AbstractSubscriberListener<String> mIProgressDialogListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> http) {
                if (http.isSuccess()) {
                    Gson gson = new Gson();
                    ActivityDetailsShopBeans activityDetailsShopBeans = gson.fromJson(http.getData(), ActivityDetailsShopBeans.class);
                    // Stored in the field before the adapter is built, so the click handler reads
                    // the same list the grid shows.
                    shoplist = activityDetailsShopBeans.getShoplist();
                    shopGvRecommend.setAdapter(new CommonAdapter<ActivityDetailsShopBeans.ShoplistBean>(mView, shoplist, R.layout.activity_details_shop_item) {
                        @Override
                        public void convert(ViewHolder holder, ActivityDetailsShopBeans.ShoplistBean shoplistBean, int pos) {
                            ImageView shopIv = (ImageView) holder.getView(R.id.shop_iv);
                            Picasso.get().load(OSSUploadFileUtils.file_root + shoplistBean.getImg()).placeholder(R.drawable.business_banner_default).error(R.drawable.business_banner_default).noFade().into(shopIv);
                            holder.setText(R.id.shop_title_tv, shoplistBean.getShopname());
                            // Only the exact strings "1.0" through "5.0" choose a star pattern,
                            // with the first N stars checked; any other string, e.g. "4.5",
                            // matches no branch, so this method sets no star image for that item.
                            if (shoplistBean.getScore().equals("1.0")) {
                                holder.setImageResource(R.id.star_one_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_two_iv, R.drawable.star_unchecked);
                                holder.setImageResource(R.id.star_three_iv, R.drawable.star_unchecked);
                                holder.setImageResource(R.id.star_four_iv, R.drawable.star_unchecked);
                                holder.setImageResource(R.id.star_five_iv, R.drawable.star_unchecked);
                            } else if (shoplistBean.getScore().equals("2.0")) {
                                holder.setImageResource(R.id.star_one_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_two_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_three_iv, R.drawable.star_unchecked);
                                holder.setImageResource(R.id.star_four_iv, R.drawable.star_unchecked);
                                holder.setImageResource(R.id.star_five_iv, R.drawable.star_unchecked);
                            } else if (shoplistBean.getScore().equals("3.0")) {
                                holder.setImageResource(R.id.star_one_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_two_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_three_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_four_iv, R.drawable.star_unchecked);
                                holder.setImageResource(R.id.star_five_iv, R.drawable.star_unchecked);
                            } else if (shoplistBean.getScore().equals("4.0")) {
                                holder.setImageResource(R.id.star_one_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_two_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_three_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_four_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_five_iv, R.drawable.star_unchecked);
                            } else if (shoplistBean.getScore().equals("5.0")) {
                                holder.setImageResource(R.id.star_one_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_two_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_three_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_four_iv, R.drawable.star_checked);
                                holder.setImageResource(R.id.star_five_iv, R.drawable.star_checked);
                            }


                            // The raw score string is shown next to the stars whatever its value.
                            holder.setText(R.id.star_tv_number, shoplistBean.getScore());
                            holder.setVisible(R.id.tag_one, false);
                            holder.setVisible(R.id.tag_two, false);
                            holder.setText(R.id.shop_area_tv, shoplistBean.getAddress());
                            holder.setText(R.id.distance_tv, shoplistBean.getDistance());
                        }
                    });
                } else {
                    ToastUtils.show(http.getMessage());
                }
                //点击列表
                shopGvRecommend.setOnItemClickListener((parent, view, position, id) -> {
                    if (shoplist == null) return;
                    String shopid = shoplist.get(position).getShopid();
                    String merchantiId = shoplist.get(position).getMerchantid();
                    Intent intent = new Intent(mView, ShopsDetailsActivity.class);
                    // Only the merchant id and shop id are filled into the StoreItem, which is
                    // passed in a bundle under "parameter_store_item".
                    ShopPbsouResp.Data.StoreItem items = new ShopPbsouResp.Data.StoreItem();
                    items.setMerchantid(merchantiId);
                    items.setShopid(shopid);
                    intent.putExtras(BundleUtils.INSTANCE.createWith("parameter_store_item", items));
                    mView.startActivity(intent);

                });
            }

            @Override
            public void onFailure(String tag, Throwable e) {

            }
        };
        // Failures of the shop list request are ignored, leaving the grid as it was.
        ProgressSubscriber<String> mProgressSubscriber = new ProgressSubscriber<>("yau/pbquc.do", mIProgressDialogListener, mView);
        Subscription sunscription = mModel.shupPbsou(mProgressSubscriber);
        addToCompose(sunscription);
    }

    /**
     * The click listener is empty, so banner taps do nothing; images are loaded by position from
     * mList with the same drawable as placeholder and error image and a corner value of 20.
     */
    private void initBanner(List<BannerStringUrl> mList) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {//设置点击事件
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {//加载图片
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                PicassoImageUrl.UrlGetImageCropSquareTransformation(R.drawable.home_title_ad_icon, R.drawable.home_title_ad_icon,
                        mList.get(position).getUrl(), (ImageView) view, 20);//加载图片功能
            }
        });
    }

}
