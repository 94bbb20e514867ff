/*
 * Drives a goods detail screen. It fetches one item's details along with the user's stored
 * longitude and latitude, then fills cached views with the data: text fields, the buy button, an
 * address image, a top image banner, an HTML image list in a WebView, and a favourite star.
 * initView must run before initDate, because the fetch callback writes straight into the fields
 * that initView fills. goodsDetailsBeans stays null until a fetch succeeds, and the call, star and
 * order actions check it before use. The star toggle sends its own request and changes both the
 * icon and the cached collection state only when that request succeeds.
 */
package org.fc.yunpay.user.presenterjava;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.basiclib.listener.FRDialogBtnListener;
import com.basiclib.utils.CheckedUtils;
import com.basiclib.utils.LibAppUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.AcknowledgementOfOrderActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.ShopDetailsActivity;
import org.fc.yunpay.user.beans.BannerStringUrl;
import org.fc.yunpay.user.beans.GoodsDetailsBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.ShopDetailsModeljava;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.MyCallBack;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.ShopPbshsReq;
import org.fc.yunpay.user.net.model.ShopPbshsResp;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.ui.view.CommonHintDialog;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class ShopDetailsPresenter extends BasePresenterjava<ShopDetailsActivity, ShopDetailsModeljava> {

    private TextView tvDistance;
    private TextView tvAddress;
    private TextView shopTvName;
    private TextView shopTvMoney;
    private TextView shopTvSymbol;
    private TextView shopTvDetails;
    private WebView webview;
    private Button btnBuy;
    private TextView rbStar;
    /**
     * Set only by a successful fetch; until then the call and star handlers show a "none" toast
     * and intentOrder does nothing.
     */
    private GoodsDetailsBeans goodsDetailsBeans;
    private RoundedImageView homeSelectedItemRiv;
    private XBanner banner;
    /**
     * Both lists are created again on every fetch, so a reload replaces the earlier images instead
     * of adding to them.
     */
    private List<BannerStringUrl> mListBanner;
    private List<String> mListDetails;

    /**
     * Wraps all image tags in one centred paragraph; %1$s receives the joined output of imagetext.
     */
    String webtext = "<p style=\"text-align:center;\"> %1$s  </p>";
    /**
     * Formatted once per detail image path, and the results are joined in order.
     */
    String imagetext = "<img src=\"%1$s\"alt=\"\"/>";

    public ShopDetailsPresenter(ShopDetailsActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        // The model is created here so that mModel exists before initDate sends any request
        // through it.
        mModel = new ShopDetailsModeljava();
    }

    /**
     * Caches the activity's views in fields; the network callbacks read these fields, so they
     * would be null if this had not run first.
     */
    public void initView() {
        tvDistance = mView.getTvDistance();
        tvAddress = mView.getTvAddress();
        shopTvName = mView.getShopTvName();
        shopTvMoney = mView.getShopTvMoney();
        shopTvSymbol = mView.getShopTvSymbol();
        shopTvDetails = mView.getShopTvDetails();
        webview = mView.getWebview();
        btnBuy = mView.getBtnBuy();
        rbStar = mView.getRbStar();
        homeSelectedItemRiv = mView.getHomeSelectedItemRiv();
        banner = mView.getBanner();
    }

    /**
     * Passes its argument unchanged as the first parameter of the model request.
     */
    public void initDate(String o) {
        getShopPbqgd(o);
    }

    private void getShopPbqgd(String o) {
        mListBanner = new ArrayList<>();
        mListDetails = new ArrayList<>();
        AbstractSubscriberListener mList = new AbstractSubscriberListener<String>() {
                    @Override
                    public void onSuccess(String o, HttpResultjava<String> oHttpResult) {
                        if (oHttpResult.isSuccess()) {
                            // The response data is a JSON string that is parsed into
                            // GoodsDetailsBeans here; every field below is read from that object.
                            goodsDetailsBeans = new Gson().fromJson(oHttpResult.getData(), GoodsDetailsBeans.class);
                            shopTvMoney.setText(goodsDetailsBeans.getGoods().getGoodsamount());
                            shopTvSymbol.setText(goodsDetailsBeans.getGoods().getCurrencyType());
                            shopTvName.setText(goodsDetailsBeans.getGoods().getGoodsname());
                            shopTvDetails.setText(goodsDetailsBeans.getGoods().getGoodsdesc());
                            tvAddress.setText(goodsDetailsBeans.getGoods().getAddress());
                            tvDistance.setText(goodsDetailsBeans.getGoods().getDistance());
                            /**
                             * paymentid
                             * 空表示不存在 不显示此按钮 不能道预约页面
                             */
                            if (goodsDetailsBeans.getGoods().getPaymentid().isEmpty()){
                                // The button is both hidden and disabled here, and the other
                                // branch sets both back, so a reload can switch it either way.
                                btnBuy.setVisibility(View.GONE);
                                btnBuy.setEnabled(false);
                            }else {
                                btnBuy.setVisibility(View.VISIBLE);
                                btnBuy.setEnabled(true);
                            }
                            // The relative image path is joined to the OSS root; the default
                            // banner drawable shows while loading and again if loading fails.
                            Picasso.get().load(OSSUploadFileUtils.file_root + goodsDetailsBeans.getGoods().getAddresslineimg())
                                    .placeholder(R.drawable.business_banner_default)
                                    .error(R.drawable.business_banner_default)
                                    .noFade()
                                    .into(homeSelectedItemRiv);
                            // Top images are wrapped as they arrive, with no root prefix added,
                            // unlike the detail images below.
                            for (int i = 0; i < goodsDetailsBeans.getTopimgs().size(); i++) {
                                BannerStringUrl bannerStringUrl = new BannerStringUrl();
                                bannerStringUrl.setUrl(goodsDetailsBeans.getTopimgs().get(i));
                                mListBanner.add(bannerStringUrl);
                            }
                            // Autoplay runs only when there are at least two images; with zero or
                            // one image the banner stays still.
                            banner.setAutoPlayAble(mListBanner.size() <= 1 ? false : true);
                            banner.setBannerData(mListBanner);
                            initBanner(mListBanner);
                            for (int i = 0; i < goodsDetailsBeans.getDetailimg().size(); i++) {
                                // The root is added here; setActivityDetailsImageView adds it
                                // again only to paths that do not start with "http".
                                mListDetails.add(OSSUploadFileUtils.file_root + goodsDetailsBeans.getDetailimg().get(i));
                            }
                            setActivityDetailsImageView(mListDetails);
                            // A value of "1" shows the checked star; any other value shows the
                            // unchecked one, drawn above the text.
                            if (goodsDetailsBeans.getGoods().getCollectionstate().equals("1")) {
                                Drawable drawable = mView.getResources().getDrawable(R.drawable.store_detail_bottom_star_checked_two);
                                rbStar.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            } else {
                                Drawable drawable = mView.getResources().getDrawable(R.drawable.store_detail_bottom_star_unchecked_two);
                                rbStar.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            }
                        } else {
                            ToastUtils.show(oHttpResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String e, Throwable ex) {
                        // Only a failure whose message is exactly "406" sends the user to login
                        // and closes this screen; other failures are left to ProgressSubscriber.
                        if ("406".equals(ex.getMessage())){
                            IntentUtils.gotoActivity(mView, LoginActivityJava.class);
                            mView.finish();
                        }
                    }
                };

        ProgressSubscriber<String> mProgressSubscriber = new ProgressSubscriber<String>("yau/pbquc.do", mList, mView);
        // The request is registered through addToCompose with the CompositeSubscription passed to
        // the constructor.
        addToCompose(mModel.shopPbqgd(o, UserInfoObject.INSTANCE.getLocallng(), UserInfoObject.INSTANCE.getLocallat(), mProgressSubscriber));
    }

    /**
     * 默认的图文混排
     *
     * @param imglist
     */
    private void setActivityDetailsImageView(List<String> imglist) {
        // With a null or empty list this still loads the wrapper paragraph, which is then empty.
        StringBuffer buffer = new StringBuffer();
        if (imglist != null) {
            for (int i = 0; i < imglist.size(); i++) {
                String path = imglist.get(i);
                if (!path.startsWith("http")) {
                    path = OSSUploadFileUtils.file_root + path;
                }
                buffer.append(String.format(imagetext, path));
            }
        }
        String detailText = String.format(webtext, buffer.toString());
        // The style rule stretches each image to full width; for example, two paths give two img
        // tags inside one centred paragraph.
        webview.loadDataWithBaseURL("",
                "<style>img{width:100%;}</style>" + detailText, "text/html", "utf-8", null);

    }

    public void onCallClicked() {
        // The call permission is asked for before any dialog appears; if it is denied, only a
        // toast is shown.
        AndPermission.with(mView).runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(permissions -> {
                    toCall();
                }).onDenied(permissions -> {
            ToastUtils.show(mView.getString(R.string.permissions_no));
        }).start();
    }

    private void toCall() {
        if (goodsDetailsBeans == null) {
            ToastUtils.show(mView.getString(R.string.common_msg_none));
            return;
        }
        CommonHintDialog dialog = new CommonHintDialog(mView);
        // The title is set only when a phone number exists; the confirm action dials whatever text
        // getMyTitle returns.
        if (CheckedUtils.INSTANCE.nonEmpty(goodsDetailsBeans.getGoods().getPhone())) {
            dialog.setMyTitle(goodsDetailsBeans.getGoods().getPhone());
        }
        dialog.setRightBtn(mView.getString(R.string.call_text));
        dialog.show();
        dialog.setFrDialogBtnListener(new FRDialogBtnListener() {
            @Override
            public void onCancel(@NotNull Dialog dialog1) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(@NotNull Dialog dialog1) {
                dialog.dismiss();
                // The permission is checked again at confirm time; after dialling, this screen is
                // closed.
                AndPermission.with(mView).runtime()
                        .permission(Manifest.permission.CALL_PHONE)
                        .onGranted(permissions -> {
                            LibAppUtils.INSTANCE.call(mView, dialog.getMyTitle());
                            mView.finish();
                        }).onDenied(permissions -> {
                    ToastUtils.show(mView.getString(R.string.permissions_no));
                }).start();
            }
        });
    }
    /**
     * Attaches the click listener rather than handling a click, so it must be called once to wire
     * up the star.
     */
    public void onStarClicked() {
        rbStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsDetailsBeans == null) {
                    ToastUtils.show(mView.getString(R.string.common_msg_none));
                    return;
                }
                // Toggles: a stored state of "1" asks to remove the item from the collection, and
                // anything else asks to add it.
                if (goodsDetailsBeans.getGoods().getCollectionstate().equals("1")) {
                    updateStarStatus(false);
                } else {
                    updateStarStatus(true);
                }
            }
        });
    }

    private void updateStarStatus(boolean isCollect) {
        ShopPbshsReq shopPbshsReq = new ShopPbshsReq();
        shopPbshsReq.setShopid(goodsDetailsBeans.getGoods().getShopid());
        shopPbshsReq.setMerchantid(goodsDetailsBeans.getGoods().getMerchantid());
        if (isCollect) {
            // The request uses "1" to add and "2" to remove; onResponse later compares against "1"
            // to decide which icon to show.
            shopPbshsReq.setCollectionstatus("1");
        } else {
            shopPbshsReq.setCollectionstatus("2");
        }
        RetrofitClient.getNetWorkApi().shopPbshs(ConvertToBody.convertToBody(shopPbshsReq)).enqueue(new MyCallBack<ShopPbshsResp>() {
            @Override
            public void onSelfRespone(@NotNull Call<ShopPbshsResp> call, @NotNull Response<ShopPbshsResp> response, @NotNull ShopPbshsResp body) {

            }

            @Override
            public void onSelfFailure(@NotNull Throwable t) {

            }

            @Override
            public void onResponse(@NotNull Call<ShopPbshsResp> call, @NotNull Response<ShopPbshsResp> response) {
                // The UI and cached state change only when the body is present and reports
                // success; a failed toggle leaves both as they were.
                if (response.body() != null && response.body().isSuccess()) {
                    if ("1".equals(shopPbshsReq.getCollectionstatus())) {
                        ToastUtils.show(mView.getString(R.string.StoreActivity_net_toast1));

                        Drawable drawable = mView.getResources().getDrawable(R.drawable.store_detail_bottom_star_checked_two);
                        rbStar.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        goodsDetailsBeans.getGoods().setCollectionstate("1");

                    } else {
                        ToastUtils.show(mView.getString(R.string.StoreActivity_net_toast2));

                        Drawable drawable = mView.getResources().getDrawable(R.drawable.store_detail_bottom_star_unchecked_two);
                        // A removal is stored locally as "0", which is still "not 1", so the next
                        // click asks to add again.
                        goodsDetailsBeans.getGoods().setCollectionstate("0");
                        rbStar.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                    }

                }
            }

            @Override
            public void onFailure(@NotNull Call<ShopPbshsResp> call, @NotNull Throwable t) {

            }
        });
    }

    public void intentOrder() {
        // Does nothing when no details have loaded; otherwise it passes the goods object to the
        // order screen under the "goods" key.
        if (goodsDetailsBeans == null) {
            return;
        }
        if (goodsDetailsBeans.getGoods() != null) {
            Intent intent = new Intent(mView, AcknowledgementOfOrderActivity.class);
            intent.putExtra("goods", goodsDetailsBeans.getGoods());
            mView.startActivity(intent);
        }
    }

    private void initBanner(List<BannerStringUrl> mList) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Images load from mList by position, and mList is the same list given to
                // setBannerData, so each index matches its banner page.
                PicassoImageUrl.UrlGetImageCropSquareTransformation(R.drawable.home_title_ad_icon, R.drawable.home_title_ad_icon, mList.get(position).getUrl(), (ImageView) view, 20);
            }
        });
    }


}
