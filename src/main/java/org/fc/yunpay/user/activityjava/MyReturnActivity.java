/*
 * Shows the current user's avatar, name and a QR code describing the user. initView loads the
 * avatar into a round image and shows the nickname, or a masked phone number when the nickname is
 * empty. loadData builds a JSON payload from UserInfoObject and renders it as a QR code into
 * myReturnQrCode. A background thread fetches the avatar at 100 by 100 pixels to embed in the
 * code, and falls back to a QR code without an image when that fails. Both avatar loads skip
 * Glide's memory and disk caches.
 */
package org.fc.yunpay.user.activityjava;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mirinix.common.UserInfoObject;
import com.makeramen.roundedimageview.RoundedImageView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.presenterjava.MyReturnPresenter;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.utils.StringUtils;
import org.fc.yunpay.user.utils.zxing.CodeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReturnActivity extends BaseActivityJava<MyReturnPresenter> {
    @BindView(R.id.my_return_qr_code)
    ImageView myReturnQrCode;
    @BindView(R.id.niv_user_icon)
    RoundedImageView nivUserIcon;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;

    /**
     * The avatar bitmap, written only by loadData's background thread and passed as the QR code's
     * center image.
     */
    private Bitmap myBitmap;

    @OnClick(R.id.my_return_return)
    public void onReturned() {
        finish();
    }

    @Override
    protected MyReturnPresenter createPresenter() {
        return new MyReturnPresenter(this, mComposeSubscription);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The QR payload holds fixed appid, identity and type strings plus the user's name, id and
        // avatar address.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", "Bunion");
            jsonObject.put("identity", "0");
            jsonObject.put("type", "2");
            // The phone number is used only when the user name is null; an empty name is still
            // written as is.
            if (UserInfoObject.INSTANCE.getUserName() != null) {
                jsonObject.put("userName", UserInfoObject.INSTANCE.getUserName());
            } else {
                jsonObject.put("userName", UserInfoObject.INSTANCE.getUserPhone());
            }
            jsonObject.put("userId", UserInfoObject.INSTANCE.getUserId());
            // The avatar address is file_root followed by the stored header url, the same
            // concatenation used for both image loads.
            jsonObject.put("userHeadUrl", OSSUploadFileUtils.file_root + UserInfoObject.INSTANCE.getUserHeaderUrl());
        } catch (JSONException e) {
            CodeUtils.createQRCode(myReturnQrCode, jsonObject.toString());
            e.printStackTrace();
        }
        // Skipping both caches means the avatar is downloaded again on every visit instead of
        // reusing an earlier copy.
        final RequestOptions options = new RequestOptions().placeholder(R.drawable.home_defaut_icon)
                .error(R.drawable.home_defaut_icon)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Load the avatar off the main thread and embed it in the QR code; fall back to a plain QR code
        new Thread() {
            @Override
            public void run() {
                try {
                    // submit(100, 100).get() blocks until the bitmap is decoded at up to 100 by
                    // 100 pixels, which is why this runs on a separate thread rather than the main
                    // one.
                    myBitmap = (Bitmap) Glide.with(getApplicationContext())
                            .asBitmap()
                            .apply(options)
                            .load(OSSUploadFileUtils.file_root + UserInfoObject.INSTANCE.getUserHeaderUrl())
                            .submit(100, 100).get();
                    CodeUtils.createQRCode(myReturnQrCode, jsonObject.toString(), myBitmap);
                } catch (Exception e) {
                    CodeUtils.createQRCode(myReturnQrCode, jsonObject.toString());
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void initView() {
        super.initView();
        // Placeholder and error both use the default icon, and circleCrop is applied last, so the
        // avatar is shown round.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.home_defaut_icon)
                .error(R.drawable.home_defaut_icon)
                .skipMemoryCache(true)
                .fitCenter()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(MyApplication.mContext)
                .load(OSSUploadFileUtils.file_root + UserInfoObject.INSTANCE.getUserHeaderUrl())
                .apply(options)
                .into(nivUserIcon);
        // getNickName must return non-null here, since isEmpty is called on it directly; an empty
        // nickname shows StringUtils.getSafeMobile of the phone number instead.
        if (!UserInfoObject.INSTANCE.getNickName().isEmpty()) {
            userNameTv.setText(UserInfoObject.INSTANCE.getNickName());
        } else {
            userNameTv.setText(StringUtils.getSafeMobile(UserInfoObject.INSTANCE.getUserPhone()));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_return;
    }
}
