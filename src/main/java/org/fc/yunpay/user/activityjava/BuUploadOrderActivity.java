/*
 * Lets the user attach a photo from the gallery or the camera, upload it, and submit the resulting
 * URL through the presenter. Tapping the image first asks for the CAMERA permission and then opens
 * SelectUserIconDialog. The chosen source is started for a result, and onActivityResult shows the
 * file in ivPhone and calls upLoadImg. The upload callback stores the returned URL in
 * bankImageUrl, which onYesClicked needs before it calls mPresenter.getyauPbqid. The presenter
 * reads and fills the bound views through the public getters and owns the loading dialog shown
 * during the upload.
 */
package org.fc.yunpay.user.activityjava;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.utils.EncryptionUtils;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.BuUploadOrderPresenter;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.ui.view.SelectUserIconDialog;
import org.fc.yunpay.user.utils.RealPathFromUriUtils;

public class BuUploadOrderActivity extends BaseActivityJava<BuUploadOrderPresenter> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bu_upload_order;
    }
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.text_tv)
    TextView tvText;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;

    @Override
    protected BuUploadOrderPresenter createPresenter() {
        return new BuUploadOrderPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }


    /**
     * The presenter has no bindings of its own, so it reads and fills these views through the
     * getters.
     */
    public Button getBtnYes() {
        return btnYes;
    }

    public TextView getTvMoney() {
        return tvMoney;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvMoneyType() {
        return tvMoneyType;
    }

    public TextView getTvText() {
        return tvText;
    }
    public ImageView getIvPhone() {
        return ivPhone;
    }

    @OnClick(R.id.recharge_iv_back)
    public void onFinishClicked() {
        finish();
    }
    @OnClick(R.id.iv_phone)
    public void setSelectPhone() {
       // The gallery choice is also behind the runtime CAMERA permission, because the dialog only
       // opens once it is granted. If it is denied, only a toast appears.
       AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showSelectUserIcon();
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
    @OnClick(R.id.btn_yes)
    public void onYesClicked() {
        // Only a successful upload sets bankImageUrl, and each new upload clears it first. So
        // tapping while an upload is pending, or after one failed, shows the prompt toast instead
        // of submitting.
        if (!TextUtils.isEmpty(bankImageUrl)){
            mPresenter.getyauPbqid(bankImageUrl);
        }else {
            ToastUtils.show(R.string.blue_text_12);
        }
    }

    /** Request codes of the gallery pick and the camera; onActivityResult switches on them. */
    private static final int HEADER_START_PICK = 1011;
    private static final int HEADER_CAMERA = 1012;
    /**
     * File path of the current photo. toCamera sets it before the capture starts, and a gallery
     * result sets it from the returned Uri.
     */
    private String pathname;
    /**
     * URL returned by the last successful upload; null until one has succeeded.
     */
    private String bankImageUrl;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes to pathname while this activity may be destroyed. Without this saved
        // value, the HEADER_CAMERA result after recreation would find pathname null and show the
        // failure toast.
        outState.putString("pathname", pathname);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pathname = savedInstanceState.getString("pathname");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. A result that is not RESULT_OK, such as a cancel,
        // leaves the current image and bankImageUrl as they are.
        switch (requestCode){
            case HEADER_START_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    //图片路径
                    pathname = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    // The gallery returns a content Uri, which is turned into a file path so
                    // Picasso and the uploader can open it as a File. An empty path means it could
                    // not be resolved.
                    if (!TextUtils.isEmpty(pathname)) {
                        Picasso.get().load(new File(pathname)).into(ivPhone);
                        upLoadImg();
                    } else {
                        ToastUtil.showToast(BuUploadOrderActivity.this, R.string.common_msg_ossFail);
                    }
                }
                break;
            case HEADER_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The capture result carries no image data here. The photo is the file whose
                    // name was put into pathname before the camera started.
                    if (!TextUtils.isEmpty(pathname)) {
                        Picasso.get().load(new File(pathname)).into(ivPhone);
                        upLoadImg();
                    } else {
                        ToastUtil.showToast(BuUploadOrderActivity.this, R.string.common_msg_ossFail);
                    }
                }
                break;
        }
    }


    public void showSelectUserIcon() {
        // The listener uses the dialog it belongs to, so each choice closes the dialog before
        // launching the picker or camera.
        SelectUserIconDialog dialog = new SelectUserIconDialog(this);
        dialog.setListener(new SelectUserIconDialog.HeaderClickedListener() {
            @Override
            public void onGallery() {
                dialog.dismiss();
                toGallery();
            }

            @Override
            public void onCamera() {
                dialog.dismiss();
                toCamera();
            }
        });

        dialog.show();
    }
    private void toCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles ACTION_IMAGE_CAPTURE, nothing is started and pathname keeps
        // its old value.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The current millisecond count in the name makes each shot's file distinct. The file
            // sits in the root of the external public storage directory.
            pathname = Environment.getExternalStoragePublicDirectory("").getPath() + "/" + System.currentTimeMillis() + "fanrongheader" + ".jpg";
            File pathFile = new File(pathname);
            // Any file already at that path is removed so the camera writes a fresh one.
            if (pathFile.exists()) {
                pathFile.delete();
            }
            // EXTRA_OUTPUT makes the camera app write the full image to this file Uri instead of
            // returning a thumbnail in the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pathname)));

            startActivityForResult(intent, HEADER_CAMERA);
        }

    }

    private void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, HEADER_START_PICK);
    }
    private void upLoadImg() {
        // Cleared first so the submit button stays blocked until this upload reports success.
        bankImageUrl = null;
        if(mPresenter.loadingDailog!=null){
            mPresenter.loadingDailog.show();
        }
        // The object name is the MD5 of the user id joined with the current milliseconds, plus
        // ".jpg", so repeated uploads by one user get different names.
        OSSUploadFileUtils.upLoadFile("bank", pathname, EncryptionUtils.md5(UserInfoObject.INSTANCE.
                        getUserId() + System.currentTimeMillis()) + ".jpg",
                new OSSUploadFileUtils.UploadImageListener() {
                    @Override
                    public void uploadSuccess(String objectKey, String url) {
                        // Success only stores the URL; submitting still waits for a tap on btnYes.
                        bankImageUrl=url;
                        mPresenter.loadingDailog.dismiss();
                    }

                    @Override
                    public void uploadFailed() {
                        ToastUtil.showToast(getApplication(), getString(R.string.common_msg_ossFail));
                        mPresenter.loadingDailog.dismiss();
                    }
                }
        );
    }
}
