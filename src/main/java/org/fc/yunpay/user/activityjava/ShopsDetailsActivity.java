/*
 * Shows a store's details. initView reads the StoreItem extra and starts the presenter. loadData
 * defers the presenter's loadData behind a runtime permission check on Android M and above,
 * finishing either at once or in onRequestPermissionsResult. The presenter fills the views through
 * the getters. Clicks route to the presenter: star toggle, call (after a runtime CALL_PHONE
 * grant), buy, navigation and the all-coupons page. The buy and all-coupons clicks are throttled
 * by FastClickUtil. The comments link opens NewAllCommentActivity with the same StoreItem.
 */
package org.fc.yunpay.user.activityjava;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basiclib.utils.BundleUtils;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.net.model.ShopPbsouResp;
import org.fc.yunpay.user.presenterjava.ShopsDetailsPresenter;
import org.fc.yunpay.user.ui.activity.NewAllCommentActivity;
import org.fc.yunpay.user.utils.FastClickUtil;

public class ShopsDetailsActivity extends BaseActivityJava<ShopsDetailsPresenter> {

    @BindView(R.id.banner)
    XBanner banner;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    /**
     * Bound to rv_start_two; the star click handler below listens on the rb_star and ll_three ids.
     */
    @BindView(R.id.rv_start_two)
    CheckBox rbStar;

    /**
     * Five separate checkboxes, each exposed by its own getter for the presenter to set.
     */
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.cb_4)
    CheckBox cb4;
    @BindView(R.id.cb_5)
    CheckBox cb5;

    @BindView(R.id.tv_store_score)
    TextView tvStoreScore;

    @BindView(R.id.tv_shops_address)
    TextView tvShopsAddress;

    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_one_number)
    TextView tvOneNumber;
    @BindView(R.id.tv_two_number)
    TextView tvTwoNumber;

    @BindView(R.id.iv_my_head)
    RoundedImageView ivMyHead;

    @BindView(R.id.ed_text)
    EditText edText;

    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;

    @BindView(R.id.shop_goods_rv)
    RecyclerView shopGoodsRv;

    @BindView(R.id.rlv_comment)
    RecyclerView rlvComment;

    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;

    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.rb_buy)
    RelativeLayout RlshopBuy;


    /**
     * Set from the Intent in initView; it goes to the presenter's loadData and is forwarded to
     * NewAllCommentActivity. It is null when the extra is absent.
     */
    private ShopPbsouResp.Data.StoreItem storeItem;

    @Override
    protected ShopsDetailsPresenter createPresenter() {
        return new ShopsDetailsPresenter(this,mComposeSubscription);
    }

    public XBanner getBanner() {
        return banner;
    }

    public TextView getTvStoreName() {
        return tvStoreName;
    }

    public CheckBox getCb1() {
        return cb1;
    }

    public CheckBox getCb2() {
        return cb2;
    }

    public CheckBox getCb3() {
        return cb3;
    }

    public CheckBox getCb4() {
        return cb4;
    }

    public CheckBox getCb5() {
        return cb5;
    }

    public CheckBox getRbStar() {
        return rbStar;
    }

    public TextView getTvStoreScore() {
        return tvStoreScore;
    }

    public TextView getTvShopsAddress() {
        return tvShopsAddress;
    }

    public TextView getTvDistance() {
        return tvDistance;
    }

    public TextView getTvOneNumber() {
        return tvOneNumber;
    }

    public TextView getTvTwoNumber() {
        return tvTwoNumber;
    }

    public RoundedImageView getIvMyHead() {
        return ivMyHead;
    }

    public EditText getEdText() {
        return edText;
    }

    public TextView getTvCommentNumber() {
        return tvCommentNumber;
    }

    public RecyclerView getShopGoodsRv() {
        return shopGoodsRv;
    }

    public RecyclerView getRlvComment() {
        return rlvComment;
    }

    public ImageView getIvNavigation() {
        return ivNavigation;
    }
    public LinearLayout getLlOne() {
        return llOne;
    }
    public RelativeLayout getRlshopBuy() {
        return RlshopBuy;
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.rb_star,R.id.ll_three})
    public void onRbStarClicked() {
        // Both rb_star and ll_three route here.
        mPresenter.updateStarStatus();
    }
    @OnClick(R.id.ll_call)
    public void onRbCalClicked() {
        // With no phone number the user sees a toast and no permission is requested.
        if (mPresenter.getPhone()==null){
            ToastUtils.show(R.string.common_msg_none);
            return;
        }
        // CALL_PHONE is requested on each click; a grant calls toCall and a denial shows a toast.
        AndPermission.with(this).runtime().permission("android.permission.CALL_PHONE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        mPresenter.toCall();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ToastUtils.show(R.string.permissions_no);
            }
        }).start();
    }
    @OnClick(R.id.rb_buy)
    public void onShopBuyClicked() {
        // The buy request is sent only when isFastClick returns false, so quick repeated taps are
        // dropped.
        if (!FastClickUtil.isFastClick()){
            mPresenter.getOfflinePayBuy();
        }
    }
    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }
    @OnClick(R.id.ll_more)
    public void onCommentClickedMore() {
        // Uses the same extra key that initView reads, passing the current storeItem on.
        Bundle bundle = BundleUtils.INSTANCE.createWith("parameter_store_item", storeItem);
        Intent intent = new Intent(this, NewAllCommentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @OnClick(R.id.iv_navigation)
    public void onNavigationClicked() {
        mPresenter.onIntentNavigationClicked();
    }

    /**
     * 初始化请求权限
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    @Override
    protected void initView() {
        // Null if the extra is missing or absent from the Intent.
        storeItem = (ShopPbsouResp.Data.StoreItem) getIntent().getSerializableExtra("parameter_store_item");
        mPresenter.initView();
    }
    @Override
    protected void loadData() {
        // Data loading waits on the permission check rather than running here directly.
        initPermission();
    }
    /**
     * Checks the permissions array (storage, then three location entries) and either loads at once
     * or requests them with code 321.
     */
    private  void  initPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int location = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]);
            int location1 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1]);
            int location2 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]);
            int location3 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]);
            // If any checked permission is missing, all four are requested and loading resumes in
            // onRequestPermissionsResult.
            if (location != PackageManager.PERMISSION_GRANTED||location1 != PackageManager.PERMISSION_GRANTED||
                    location2 != PackageManager.PERMISSION_GRANTED||location3 != PackageManager.PERMISSION_GRANTED) {
                // 没有权限。去申请权限。
                ActivityCompat.requestPermissions(this, permissions, 321);
            } else {
                // 有权限了，去放肆吧。
                mPresenter.loadData(storeItem);
            }
        }else {
            // Below M permissions are granted at install, so loading goes ahead at once.
            mPresenter.loadData(storeItem);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // Other request codes are ignored. An empty result also ends the flow here without
        // loading.
        if (requestCode != 321 || grantResults.length == 0) {
            return;
        }
        // One denial stops loading, but a storage denial on API 33+ is tolerated. Example: on API
        // 34, perms[0] is WRITE_EXTERNAL_STORAGE with DENIED and the rest are GRANTED, so the loop
        // finishes and data loads.
        for (int i = 0; i < grantResults.length; i++) {
            // WRITE_EXTERNAL_STORAGE is never granted from API 33 on (targetSdk 34)
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perms[i]))) {
                return;
            }
        }
        // Reached only when every result passed the check above.
        mPresenter.loadData(storeItem);
    }
    /**
     * 全部优惠券
     */
    @OnClick(R.id.ll_show_shop_all)
    public void onShowShopAll() {
        // Throttled the same way as buy, so a double tap opens the page once.
        if (!FastClickUtil.isFastClick()){
            mPresenter.getAllShopH5();
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shops_details;
    }
}
