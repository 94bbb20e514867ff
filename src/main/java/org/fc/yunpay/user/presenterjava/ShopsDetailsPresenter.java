/*
 * Drives a shop detail screen: it binds the activity's views, loads the shop's details, product
 * list and comments over the network, and turns each JSON reply into view state. initView must run
 * before loadData, because every response callback writes into the views and the banner list that
 * initView fills. loadData stores the selected store item and starts three independent requests;
 * the details request waits for a location fix first, and the product request chains a second
 * goods request only when the shop is open. Fields filled by these replies (phone, collection
 * status, coordinates, address, product list) are later read by the click handlers for calling,
 * favouriting, navigation, the shop page and offline payment.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basiclib.listener.FRDialogBtnListener;
import com.basiclib.utils.CheckedUtils;
import com.basiclib.utils.LibAppUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.OfflinePaymentsActivity;
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.adapter.ShopsDetailsGoodsAdapter;
import org.fc.yunpay.user.adapter.ShopsDetailsGoodsCommentAdapter;
import org.fc.yunpay.user.beans.BannerStringUrl;
import org.fc.yunpay.user.beans.BusinessDistrictCommodityListBeans;
import org.fc.yunpay.user.beans.ShopProductListBeans;
import org.fc.yunpay.user.beans.ShopsCommentBeans;
import org.fc.yunpay.user.beans.ShopsDetailsBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.ShopsDetailsModeljava;
import org.fc.yunpay.user.net.model.ShopPbsouResp;
import org.fc.yunpay.user.ui.activity.NavigationActivity;
import org.fc.yunpay.user.ui.view.CommonHintDialog;
import org.fc.yunpay.user.utils.GlideImageUrl;
import org.fc.yunpay.user.utils.LocationUtils;
import org.fc.yunpay.user.utils.SpacesItemDecoration;
import org.jetbrains.annotations.NotNull;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter bound to ShopsDetailsActivity; mView, mModel and addToCompose come from the base
 * presenter, and each request's subscription is handed to addToCompose.
 */
public class ShopsDetailsPresenter extends BasePresenterjava<ShopsDetailsActivity,ShopsDetailsModeljava> {
    //定位的经纬度字符串
    private String latString="";
    private String lntString="";
    /**
     * Set only by a successful details reply; getOfflinePayBuy reads it without a null check, so
     * it depends on that reply having arrived.
     */
    private ShopsDetailsBeans shopsDetailsBeans = null;
    private TextView  tvCommentNumber; // 商品评论
    private TextView  tvDistance;// 距离
    private TextView  tvOneNumber; // 数量1
    private TextView  tvShopsAddress; //商户地址
    private TextView  tvStoreName; // 商户名称
    private TextView  tvStoreScore; //商户评分
    private TextView tvTwoNumber; // 数量2
    private XBanner banner;
    private RecyclerView  rlvComment; //评价
    private CheckBox  cb1; //评分星星1
    private CheckBox  cb2;//评分星星2
    private CheckBox  cb3;//评分星星3
    private CheckBox  cb4;//评分星星4
    private CheckBox  cb5;//评分星星5
    private CheckBox rbStar;//收藏商户
    private ImageView ivNavigation;//导航
    private RoundedImageView ivMyHead;
    private RecyclerView shopGoodsRv;
    private LinearLayout llOne;

    /**
     * Part of the address before the first "-", passed to the navigation screen; stays null when
     * the reply has no usable address.
     */
    private String addressString;//店铺的定位
    private String phone;
    /**
     * Kept as the server's string: "1" shows the shop as collected, and updateStarStatus flips
     * between "1" and "2".
     */
    private String collectionstatus;
    /**
     * Created once in initView and appended to by each successful details reply; the banner
     * adapter reads it by position.
     */
    private List<BannerStringUrl> mListBanner;
    /**
     * Store chosen by the caller; its merchant and shop ids feed every request, so loadData must
     * set it before any request or click handler runs.
     */
    private ShopPbsouResp.Data.StoreItem storeItem;
    private RelativeLayout rlshopBuy;
    public ShopsDetailsPresenter(ShopsDetailsActivity view, CompositeSubscription mCompositeSubscription) {
        super(view, mCompositeSubscription);
        // The model is created here, so every request method can call it once the presenter
        // exists.
        mModel = new ShopsDetailsModeljava();
    }
    public void initView(){
        // Fetches view references once so the asynchronous callbacks never look them up again; the
        // avatar image then loads the current user's header URL with a circle crop.
        mListBanner = new ArrayList<>();
        tvCommentNumber = mView.getTvCommentNumber();
        tvDistance = mView.getTvDistance();
        tvOneNumber = mView.getTvOneNumber();
        tvShopsAddress = mView.getTvShopsAddress();
        tvStoreName = mView.getTvStoreName();
        tvStoreScore = mView.getTvStoreScore();
        tvTwoNumber = mView.getTvTwoNumber();
        banner = mView.getBanner();
        rlvComment = mView.getRlvComment();
        cb1 = mView.getCb1();
        cb2 = mView.getCb2();
        cb3 = mView.getCb3();
        cb4 = mView.getCb4();
        cb5 = mView.getCb5();
        rbStar = mView.getRbStar();
        ivNavigation = mView.getIvNavigation();
        ivMyHead = mView.getIvMyHead();
        shopGoodsRv = mView.getShopGoodsRv();
        llOne = mView.getLlOne();
        rlshopBuy = mView.getRlshopBuy();
        GlideImageUrl.UrlGetImageCircleCrop(mView, R.drawable.home_defaut_icon,
                R.drawable.home_defaut_icon, UserInfoObject.INSTANCE.getUserHeaderUrl(), ivMyHead);

        /**
         * 店铺商品
         */
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The decoration reads a spacing of 40 under the key "right_decoration" for the horizontal
        // goods row.
        HashMap hashMap = new HashMap<String, Integer>();
        hashMap.put("right_decoration", 40);
        shopGoodsRv.addItemDecoration(new SpacesItemDecoration(hashMap));
        shopGoodsRv.setLayoutManager(mLinearLayoutManager);
        /**
         * 商户评论
         */
        LinearLayoutManager mLinearLayoutManager_comment = new LinearLayoutManager(MyApplication.mContext);
        mLinearLayoutManager_comment.setOrientation(LinearLayoutManager.VERTICAL);
        // The comment list uses the key "bottom_decoration" instead, because its items are stacked
        // vertically.
        HashMap hashMapComment = new HashMap<String, Integer>();
        hashMapComment.put("bottom_decoration", 40);
        rlvComment.addItemDecoration(new SpacesItemDecoration(hashMapComment));
        // Disabling nested scrolling lets the comment list move with the surrounding scroll view
        // instead of scrolling on its own.
        rlvComment.setNestedScrollingEnabled(false);
        rlvComment.setLayoutManager(mLinearLayoutManager_comment);

    }
    public void loadData(ShopPbsouResp.Data.StoreItem storeItemInfo){
        // The three requests run side by side and their replies may arrive in any order; each
        // writes only to its own views.
        this.storeItem = storeItemInfo;
        shopPbshx();
        shopGetGoodsList();
        getCommentList();
    }
    /**
     * Maps a score to lit stars: a score of exactly 0 lights none, each half-open unit range [n,
     * n+1) below 4 lights n+1 stars, and anything the earlier branches miss reaches the last
     * branch and lights all five; for example 2.5 lights three stars and 4.2 lights five.
     */
    private void shopsLevel(double mScore){
        if (mScore == 0){
            cb1.setChecked(false);
            cb2.setChecked(false);
            cb3.setChecked(false);
            cb4.setChecked(false);
            cb5.setChecked(false);
        }else if(mScore >=0 && mScore<1){
            cb1.setChecked(true);
            cb2.setChecked(false);
            cb3.setChecked(false);
            cb4.setChecked(false);
            cb5.setChecked(false);
        }else if(mScore<2 && mScore>=1){
            cb1.setChecked(true);
            cb2.setChecked(true);
            cb3.setChecked(false);
            cb4.setChecked(false);
            cb5.setChecked(false);
        }else if(mScore<3 && mScore>=2){
            cb1.setChecked(true);
            cb2.setChecked(true);
            cb3.setChecked(true);
            cb4.setChecked(false);
            cb5.setChecked(false);
        }else if(mScore<4 && mScore>=3){
            cb1.setChecked(true);
            cb2.setChecked(true);
            cb3.setChecked(true);
            cb4.setChecked(true);
            cb5.setChecked(false);
        }else {
            cb1.setChecked(true);
            cb2.setChecked(true);
            cb3.setChecked(true);
            cb4.setChecked(true);
            cb5.setChecked(true);
        }
    }
    /**
     * 网络数据
     */
    private void shopPbshx() {
        // The details request cannot start until LocationUtils reports a position, because the
        // server call takes the user's longitude and latitude.
        LocationUtils locationUtils = new LocationUtils();
        locationUtils.getInstance(mView);
        locationUtils.setOnStringLanAndLng(new LocationUtils.OnStringLanAndLng() {
            @Override
            public void onString(String lat, String lng) {
                AbstractSubscriberListener abstractSubscriberListener = new AbstractSubscriberListener<String>() {
                    @Override
                    @SuppressLint("StringFormatInvalid")
                    public void onSuccess(String json, HttpResultjava<String> httpResultjava) {
                        if (httpResultjava.isSuccess()){
                            // The reply data is itself a JSON string, parsed here into the details
                            // bean; the buy area only becomes visible after this succeeds.
                            shopsDetailsBeans = new Gson().fromJson(httpResultjava.getData(),ShopsDetailsBeans.class);
                            rlshopBuy.setVisibility(View.VISIBLE);
                            tvStoreName.setText(shopsDetailsBeans.getMerchant().getShopname());
                            // The score string is parsed for the stars and also shown as-is, so a
                            // non-numeric score would throw here before the rest of the view is
                            // filled.
                            shopsLevel(Double.valueOf(shopsDetailsBeans.getMerchant().getScore()));
                            tvStoreScore.setText(shopsDetailsBeans.getMerchant().getScore());
                            String address = shopsDetailsBeans.getMerchant().getAddress();
                            // A parsed distance below 1 shows a fixed string; otherwise the
                            // integer part fills the format, for example "3.7" shows 3.
                            if (Double.valueOf(shopsDetailsBeans.getMerchant().getDistance()) < 1){
                                tvDistance.setText(mView.getString(R.string.shops_text_6_2));
                            }else {
                                tvDistance.setText(String.format(mView.getString(R.string.shops_text_6), Double.valueOf(shopsDetailsBeans.getMerchant().getDistance()).intValue()+""));
                            }
                            // An address of one character or less is ignored, leaving the address
                            // text and addressString unchanged.
                            if (address != null && address.length() > 1) {
                                if (address.contains("-")){
                                    // For "A-B" the label shows B and A becomes the navigation
                                    // address; "A-B-C" behaves the same because only the first two
                                    // pieces are used; "A-" splits to just ["A"], since trailing
                                    // empty pieces are dropped, so A is used for both.
                                    String[] split = address.split("-");
                                    if(split.length>1) {
                                        tvShopsAddress.setText(split[1]);
                                        addressString = split[0];
                                    } else {
                                        tvShopsAddress.setText(split[0]);
                                        addressString = split[0];
                                    }
                                }else {
                                    tvShopsAddress.setText(address);
                                    addressString = address;
                                }
                            }
                            List<ShopsDetailsBeans.PhotosBean> photos = shopsDetailsBeans.getPhotos();
                            if (photos.size() > 0) {
                                for (int i = 0; i < photos.size(); i++) {
                                    BannerStringUrl bannerStringUrl = new BannerStringUrl();
                                    bannerStringUrl.setUrl(photos.get(i).getImg());
                                    mListBanner.add(bannerStringUrl);
                                }
                            }
                            // Auto-play is only switched on when there is more than one image, so
                            // a single photo stays still.
                            banner.setAutoPlayAble(mListBanner.size()>1);
                            banner.setBannerData(mListBanner);
                            initBanner(mListBanner);
                            phone = shopsDetailsBeans.getMerchant().getPhone();
                            collectionstatus = shopsDetailsBeans.getMerchant().getCollectionstatus();
                            // Any status other than "1", including "2", leaves the favourite box
                            // unchecked.
                            if (collectionstatus.equals("1")){
                                rbStar.setChecked(true);
                            }else {
                                rbStar.setChecked(false);
                            }
                            // 获取经度和纬度；因为有的商户没有经纬度 所以进行判断
                            if (httpResultjava.getData().contains("lat")){
                                String lat= String.valueOf(shopsDetailsBeans.getMerchant().getLat());
                                String lng= String.valueOf(shopsDetailsBeans.getMerchant().getLng());
                                latString = lat;
                                lntString = lng;
                                // Only the longitude string decides whether the navigation icon is
                                // shown; the latitude is checked later in
                                // onIntentNavigationClicked.
                                if (lntString.length() == 0){
                                    ivNavigation.setVisibility(View.INVISIBLE);
                                }else {
                                    ivNavigation.setVisibility(View.VISIBLE);
                                }
                            }else {
                                ivNavigation.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String time, Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                };
                // The first argument is the endpoint path, used as the subscriber's label.
                ProgressSubscriber progressSubscriber = new ProgressSubscriber("shop/pbshx.do", abstractSubscriberListener, mView);
                // The request is silently skipped when the store item, either coordinate or the
                // model is missing, so the view keeps its initial state.
                if (storeItem!=null){
                    if (lng!=null && lat !=null){
                        if (mModel!=null){
                            addToCompose(mModel.shopPbshx(storeItem.getMerchantid(), storeItem.getShopid(), lng, lat, progressSubscriber));
                        }
                    }
                }
            }
        });
    }
    /**
     * 获取商户信息
     */
    ShopProductListBeans shopProductListBeans;
    /**
     * Requests the shop's product summary by merchant id; the parsed bean is kept in a field
     * because getAllShopH5 later reads its shop URL.
     */
    private void shopGetGoodsList() {
        AbstractSubscriberListener abstractSubscriberListener  = new AbstractSubscriberListener<String>() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onSuccess(String json, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()){
                    // 商户商品列表
                    shopProductListBeans = new Gson().fromJson(httpResultjava.getData(), ShopProductListBeans.class);
                    // A null parse result, such as from empty data, stops here before any view is
                    // touched.
                    if (shopProductListBeans == null) {
                        return;
                    }
                    // Only an open shop ("1") shows the goods section and triggers the goods
                    // request for its shop id; any other value hides the section and skips that
                    // request.
                    if (shopProductListBeans.getIsOpenShop().equals("1")){
                        llOne.setVisibility(View.VISIBLE);
                        tvOneNumber.setText(String.format(mView.getString(R.string.shops_text_3), shopProductListBeans.getGoodsSum()));
                        // 再去走第二个接口
                        shopGetGoodsListTwo(shopProductListBeans.getShopId());
                    }else {
                        llOne.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String time, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber("shop/pbqos.do", abstractSubscriberListener, mView);
        addToCompose(mModel.shopPbqos(storeItem.getMerchantid(),progressSubscriber));
    }

    /**
     * 获取商品
     * @param shopId
     */
    private void shopGetGoodsListTwo(String shopId) {
        AbstractSubscriberListener abstractSubscriberListener  = new AbstractSubscriberListener<String>() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onSuccess(String json, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()){
                    BusinessDistrictCommodityListBeans BDCLBeans = new Gson().fromJson(httpResultjava.getData(), BusinessDistrictCommodityListBeans.class);
                    if (BDCLBeans == null){
                        return;
                    }
                    // With an empty list no adapter is set, so the goods row stays blank.
                    if (BDCLBeans.getList().size()>0){
                        ShopsDetailsGoodsAdapter mShopsDetailsGoodsAdapter = new ShopsDetailsGoodsAdapter(BDCLBeans.getList(),BDCLBeans,mView);
                        shopGoodsRv.setAdapter(mShopsDetailsGoodsAdapter);
                        mShopsDetailsGoodsAdapter.setOnItemClickListener(new ShopsDetailsGoodsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Each item opens its own goods URL in the web view, looked up by
                                // the clicked position in the same list the adapter shows.
                                WebViewActivity.startActivity(MyApplication.mContext, "",BDCLBeans.getList().get(position).getGoodsUrl(), "0");
                            }
                        });
                        mShopsDetailsGoodsAdapter.setOnClickListener(new ShopsDetailsGoodsAdapter.OnClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                // The adapter's separate click (without a position) opens the
                                // whole shop page through getAllShopH5.
                                getAllShopH5();
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(String time, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber("shop/pbqos.do", abstractSubscriberListener, mView);
        addToCompose(mModel.shopPbqmg(shopId,progressSubscriber));
    }

    /**
     * 获取商户评论
     */
    private void getCommentList() {
        AbstractSubscriberListener abstractSubscriberListener  = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String json, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()){
                    ShopsCommentBeans shopsCommentBeans = new Gson().fromJson(httpResultjava.getData(),ShopsCommentBeans.class);
                    // The page's total count fills both the comment count and the second count
                    // label, using two different format strings.
                    tvCommentNumber.setText(String.format(mView.getString(R.string.shops_text_4),shopsCommentBeans.getPage().getSum()));
                    tvTwoNumber.setText(String.format(mView.getString(R.string.shops_text_3),shopsCommentBeans.getPage().getSum()));
                    List<ShopsCommentBeans.CommentsBean> comment = shopsCommentBeans.getComments();
                    // The adapter is only attached when at least one comment came back; with none
                    // the list keeps any earlier adapter.
                    if (comment.size() > 0){
                        ShopsDetailsGoodsCommentAdapter mShopsDetailsGoodsCommentAdapter = new ShopsDetailsGoodsCommentAdapter(comment);
                        rlvComment.setAdapter(mShopsDetailsGoodsCommentAdapter);
                    }

                }
            }

            @Override
            public void onFailure(String time, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber("shop/pbjpl.do", abstractSubscriberListener, mView);
        // Requests comments for the shop id with the two fixed page arguments "1" and "2".
        addToCompose(mModel.shopPbjpl(storeItem.getShopid(),"1","2",progressSubscriber));
    }
    /**
     * Null until a details reply has arrived.
     */
    public String getPhone(){
        return phone;
    }
    /**
     * 点击拨打电话
     */
    public void toCall(){
        // The dialog title holds the number to dial; it is set only when phone is non-empty, and
        // onConfirm dials whatever the title then holds.
        CommonHintDialog dialog=new CommonHintDialog(mView);
        if(CheckedUtils.INSTANCE.nonEmpty(phone)){
            dialog.setMyTitle(phone);
        }
        dialog.setRightBtn(mView.getString(R.string.call_text));
        dialog.show();
        dialog.setFrDialogBtnListener(new FRDialogBtnListener() {
            @Override public void onCancel(@NotNull Dialog dialog1) {
                dialog.dismiss();
            }

            @Override public void onConfirm(@NotNull Dialog dialog1) {
                dialog.dismiss();
                // Dialing needs the CALL_PHONE runtime permission: when granted the call starts
                // and the activity closes; when denied only a toast appears.
                AndPermission.with(mView)
                        .runtime()
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                LibAppUtils.INSTANCE.call(mView,dialog.getMyTitle());
                                mView.finish();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.show(R.string.permissions_no);
                            }
                        })
                        .start();

            }
        });
    }
    /**
     * 收藏/取消收藏
     */
    public void updateStarStatus(){
        // Returns early until a details reply has set the status, so taps before loading do
        // nothing.
        if(collectionstatus==null){
            return;
        }
        // Status is flipped optimistically before the request ("1" to "2", "2" to "1"; any other
        // value is sent unchanged) and the old value is kept to roll back.
        final String previousStatus = collectionstatus;
        if (collectionstatus.equals("1")){
            collectionstatus = "2";
        }else if(collectionstatus.equals("2")){
            collectionstatus = "1";
        }
        AbstractSubscriberListener abstractSubscriberListener  = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String json, HttpResultjava<String> httpResultjava) {
                // On success the check box follows the new status and a matching toast is shown;
                // for example "2" to "1" checks the box and shows the first message.
                if (httpResultjava.isSuccess()){
                    if (collectionstatus.equals("1")){
                        rbStar.setChecked(true);
                        ToastUtils.show(R.string.StoreActivity_net_toast1);
                    }else {
                        rbStar.setChecked(false);
                        ToastUtils.show(R.string.StoreActivity_net_toast2);
                    }
                } else {
                    // A reply that is not a success restores the previous status and check state,
                    // then shows the server's message.
                    collectionstatus = previousStatus;
                    rbStar.setChecked("1".equals(previousStatus));
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String time, Throwable e) {
                // A network failure rolls back the same way, so field and check box always end up
                // agreeing.
                collectionstatus = previousStatus;
                rbStar.setChecked("1".equals(previousStatus));
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber("shop/pbshs.do", abstractSubscriberListener, mView);
        // The already-flipped status is what gets sent, so the server receives the requested new
        // state.
        addToCompose(mModel.shopPbshs(storeItem.getMerchantid(),storeItem.getShopid(),collectionstatus,progressSubscriber));
    }
    /**
     * 前往导航
     */
    public void onIntentNavigationClicked() {
        // Null and empty checks are split because addressString can still be null when the reply
        // had no usable address.
        if (latString==null || lntString==null || addressString==null) {
            ToastUtils.show(R.string.toast_text_3);
            return;
        }
       // The shown address text is also required, so a shop whose address was never set cannot be
       // navigated to.
       if (latString.equals("") || lntString.equals("") || tvShopsAddress.getText().toString().equals("")
               ||addressString.equals("")){
           ToastUtils.show(R.string.toast_text_3);
           return;
       }
        Intent intent =new Intent(mView, NavigationActivity.class);
        // The coordinates travel as strings under the keys "lat" and "lnt", which the navigation
        // screen must read under the same names.
        intent.putExtra("lat", latString);
        intent.putExtra("lnt", lntString);
        intent.putExtra("address", addressString);
        intent.putExtra("shopName", tvStoreName.getText().toString());
        mView.startActivity(intent);
    }
    /**
     * 获取店铺商品H5
     */
    public void getAllShopH5(){
        // Does nothing until shopGetGoodsList has parsed a product reply, since the shop URL comes
        // from it.
        if (shopProductListBeans==null){
            return;
        }
     String url =shopProductListBeans.getShopUrl();
     WebViewActivity.startActivity(MyApplication.mContext, "",url, "0");
    }
    /**
     * 线下支付
     */
    public void getOfflinePayBuy() {
        // Builds the offline payment screen from the details reply; the merchant login name stands
        // in only when the shop name is null.
        Intent intent = new Intent(mView, OfflinePaymentsActivity.class);
        if (shopsDetailsBeans.getMerchant().getShopname() == null){
            intent.putExtra("loginName",shopsDetailsBeans.getMerchant().getLoginName());
        }else {
            intent.putExtra("loginName", shopsDetailsBeans.getMerchant().getShopname());
        }
        intent.putExtra("userId",shopsDetailsBeans.getMerchant().getMerchantid());
        intent.putExtra("userHeadUrl", shopsDetailsBeans.getMerchant().getImg());
        // The app id is always the fixed value "1".
        intent.putExtra("appId", "1");
        mView.startActivity(intent);
    }
    /**
     * Installs the banner's image loader; mList is the same list given to setBannerData, so
     * positions line up.
     */
    private void initBanner(List<BannerStringUrl> mList){
        // Banner taps are given an empty listener, so clicking an image does nothing.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Log.e("dyyBanner",mList.get(position).getUrl());
                // Each page loads its URL into the banner's view, with the same drawable as
                // placeholder and error image.
                GlideImageUrl.UrlGetImage(mView, R.drawable.home_title_ad_icon,
                        R.drawable.home_title_ad_icon, mList.get(position).getUrl(), (ImageView) view);
            }
        });
    }
}
