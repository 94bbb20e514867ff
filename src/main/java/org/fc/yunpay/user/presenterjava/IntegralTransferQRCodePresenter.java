/*
 * Shows the current user's avatar and a QR code that encodes a JSON description of the user and
 * the chosen points type (3 or 4). initView caches the activity's views, and loadDate loads the
 * circular avatar and shows type 3 by default. showImage restyles the two tabs, rebuilds the code
 * and remembers the type in StringType, which manualInputIntent passes on to ManualInputActivity.
 * initView has to run before loadDate or showImage, because both use the cached views.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mirinix.common.UserInfoObject;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.IntegralTransferQRCodeActivity;
import org.fc.yunpay.user.activityjava.ManualInputActivity;
import org.fc.yunpay.user.modeljava.IntegralTransferQRCodeModeljava;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.utils.zxing.CodeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

/**
 * 积分转账：二维码生成器
 */
public class IntegralTransferQRCodePresenter extends BasePresenterjava<IntegralTransferQRCodeActivity, IntegralTransferQRCodeModeljava> {

    public IntegralTransferQRCodePresenter(IntegralTransferQRCodeActivity view, CompositeSubscription mCompositeSubscription) {
        super(view, mCompositeSubscription);
        mModel = new IntegralTransferQRCodeModeljava();
    }

    /**
     * The type last passed to showImage, as a string; it stays null until showImage runs.
     */
    private String StringType;

    private TextView tvTansferRed;//红值积分
    private TextView tvTansferBl;//蓝值积分

    private LinearLayout llTansferBl;
    private LinearLayout llTansferRed;

    private ImageView qrCode;//二维码
    private CircleImageView ivHeadProfile;//头像控件

    public void initView() {

        tvTansferRed = mView.getTvTansferRed();
        tvTansferBl = mView.getTvTansferBl();

        llTansferBl = mView.getLlTansferBl();
        llTansferRed = mView.getLlTansferRed();

        qrCode = mView.getQRCode();
        ivHeadProfile = mView.getIvHeadProfile();
    }

    public void loadDate() {

        ivHeadProfile.setVisibility(View.VISIBLE);

        // No caching, so the avatar is fetched again each time; circleCrop gives the round image.
        // The URL is file_root followed by the stored header path.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.home_defaut_icon)//图片加载出来前，显示的图片
                .error(R.drawable.home_defaut_icon) //url为空或图片缓存失败，显示这个图片
                .skipMemoryCache(true)
                .fitCenter()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);//缓存策略 NONE表示不缓存，DATA表示只缓存原始图片，RESOURCE表示只缓存转换后的图片，ALL表示即缓存原始图片，又缓存转换后的图片，AUTOMATIC表示让Glide根据图片资源智能地选择使用哪一种策略（默认选项）

        Glide.with(mView).asBitmap().apply(options).load(OSSUploadFileUtils.file_root + UserInfoObject.INSTANCE.getUserHeaderUrl()).into(ivHeadProfile);

        // Type 3 is the default, so the tabs, the QR code and StringType are all set before any
        // tab is tapped.
        showImage(3);//初始化默认显示
    }


    /**
     * tansferType: 3为蓝值积分，4为红值积分
     */
    private void showView(int tansferType) {

        // The selected tab gets white text and the highlight shape, and the other tab gets grey
        // text and no background. Values other than 3 or 4 leave both tabs as they were.
        switch (tansferType) {
            case 3:
                tvTansferBl.setTextColor(mView.getResources().getColor(R.color.white));
                llTansferBl.setBackgroundResource(R.drawable.shape_c_yellow_transfer);

                tvTansferRed.setTextColor(mView.getResources().getColor(R.color.color_787E8D));
                llTansferRed.setBackground(null);
                break;
            case 4:
                tvTansferRed.setTextColor(mView.getResources().getColor(R.color.white));
                llTansferRed.setBackgroundResource(R.drawable.shape_c_yellow_transfer);

                tvTansferBl.setTextColor(mView.getResources().getColor(R.color.color_787E8D));
                llTansferBl.setBackground(null);
                break;
        }
    }


    /**
     * 二维码生成方法
     *
     * @param tansferType 3.蓝值 4.红值
     */
    public void showImage(int tansferType) {

        showView(tansferType);

        StringType = String.valueOf(tansferType);
        JSONObject jsonObjectTansfer = new JSONObject();
        try {
            // Every value is stored as a string, so the scanner reads, for example, "type":"3"
            // rather than a number.
            jsonObjectTansfer.put("userId", String.valueOf(UserInfoObject.INSTANCE.getUserId()));
            jsonObjectTansfer.put("type", String.valueOf(tansferType));
            jsonObjectTansfer.put("appid", "Bunion");
            jsonObjectTansfer.put("identity", "1");//此码为1
            // The username falls back from the nickname to the login name to the phone number,
            // taking the first one that is not empty.
            if (!UserInfoObject.INSTANCE.getNickName().isEmpty()) {
                jsonObjectTansfer.put("username", UserInfoObject.INSTANCE.getNickName());
            } else if (!UserInfoObject.INSTANCE.getUserName().isEmpty()) {
                jsonObjectTansfer.put("username", UserInfoObject.INSTANCE.getUserName());
            } else {
                jsonObjectTansfer.put("username", UserInfoObject.INSTANCE.getUserPhone());
            }

            jsonObjectTansfer.put("userHeadUrl", OSSUploadFileUtils.file_root + UserInfoObject.INSTANCE.getUserHeaderUrl());

        } catch (JSONException e) {
            // If a put fails, the exception is only logged and the fields added so far are still
            // encoded.
            e.printStackTrace();
        }

        // The QR image holds the JSON text itself, for example
        // {"userId":"…","type":"4","appid":"Bunion",…}.
        CodeUtils.createQRCode(qrCode, jsonObjectTansfer.toString());
    }

    /**
     * 点击手动输入
     */
    public void manualInputIntent() {
        // Passes the remembered type under the "StringType" key, so the manual entry screen uses
        // whichever tab was last shown.
        Intent intent = new Intent(mView, ManualInputActivity.class);
        intent.putExtra("StringType", StringType);
        mView.startActivity(intent);
    }
}
