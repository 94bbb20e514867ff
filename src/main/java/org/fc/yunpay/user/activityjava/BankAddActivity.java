/*
 * Screen for adding a bank card: it collects the holder name, two bank-name fields, the card
 * number and a card image, then passes them to BankAddPresenter.AddMyBank. Tapping the image asks
 * for camera permission, then offers the gallery or the camera. The chosen file is shown with
 * Picasso and uploaded to OSS, and the returned URL is stored for submission. pathname links
 * launching the camera to handling its result and survives recreation of the activity. Both the
 * back button and the back key open a confirmation dialog, and the screen closes only when that
 * dialog returns "1".
 */
package org.fc.yunpay.user.activityjava;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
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
import org.fc.yunpay.user.presenterjava.BankAddPresenter;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.ui.view.SelectUserIconDialog;
import org.fc.yunpay.user.utils.RealPathFromUriUtils;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

public class BankAddActivity extends BaseActivityJava<BankAddPresenter>{
    @BindView(R.id.ed_bank_user_name)
    TextView edBankUserName;

    @BindView(R.id.ed_bank_name)
    EditText edBankName;

    @BindView(R.id.ed_bank_number)
    EditText edBankNumber;

    @BindView(R.id.tv_title_yes)
    Button tvTitleYes;

    @BindView(R.id.add_bank_iv)
    ImageView ivBankImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_bank_name_two)
    EditText edBankNameTwo;

    /**
     * Local path of the selected or captured image. It is set before the camera starts or from the
     * gallery result, and upLoadImg reads it.
     */
    private String pathname;
    /**
     * Set only by a successful upload. If it is still null at confirm time, onYesClicked falls
     * back to the presenter's imageString.
     */
    private String bankImageUrl;
    /**
     * Request codes that tell the gallery result apart from the camera result in onActivityResult.
     */
    private int HEADER_START_PICK = 1013;
    private int HEADER_CAMERA = 1014;
    /**
     * Read from the launching intent and passed unchanged to AddMyBank.
     */
    private String stateString;
    @Override
    protected BankAddPresenter createPresenter() {
        return new BankAddPresenter(this, mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_add;
    }

    @Override
    protected void initView() {
        mPresenter.initView();
        // stateString is read after mPresenter.initView, so the presenter cannot see it during its
        // own setup.
        stateString = getIntent().getStringExtra("stateString");
    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    @OnClick(R.id.my_return_return)
    public void onReturnClicked() {
        NewsDialogFragmentHelper.showIsBankDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // Only the result "1" closes the screen, and any other result leaves the form as
                // it is.
                if(result.equals("1")){
                    finish();
                }
            }
        },true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NewsDialogFragmentHelper.showIsBankDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    if(result.equals("1")){
                        finish();
                    }
                }
            },true);
            // Not calling super here keeps the default back handling from closing the screen, so
            // only the dialog decides.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_title_yes)
    public void onYesClicked() {
        // If no upload has completed, the image URL the presenter holds is used, so an image set
        // earlier still counts.
        if(bankImageUrl==null){
          bankImageUrl = mPresenter.imageString;
        }
        String userName = edBankUserName.getText().toString();
        String bankName = edBankName.getText().toString();
        String bankNameTwo = edBankNameTwo.getText().toString();
        String bankNumber = edBankNumber.getText().toString();
        // The checks run in order, and the first empty field shows its message and stops. For
        // example, if the holder name is filled but the bank name is blank, only the bank message
        // appears.
        if(userName.isEmpty()){//请填写开户人
            ToastUtils.show(getString(R.string.bank_tv_3));
            return;
        }
        if(bankName.isEmpty()){//请填写开户行
            ToastUtils.show(getString(R.string.bank_tv_5));
            return;
        }
        if(bankNameTwo.isEmpty()){//请填写开户行
            ToastUtils.show(getString(R.string.bank_tv_5_1));
            return;
        }
        if(bankNumber.isEmpty()){//请填写银行卡号
            ToastUtils.show(getString(R.string.bank_tv_7));
            return;
        }
        // The image must be both present and non-empty. Either failure shows the same upload
        // prompt.
        if(bankImageUrl==null){//请上传头像
            ToastUtils.show(getString(R.string.user_text_21));
            return;
        }
        if(bankImageUrl.isEmpty()){//请上传头像
            ToastUtils.show(getString(R.string.user_text_21));
            return;
        }
        mPresenter.AddMyBank(bankName,bankNumber,bankNameTwo,userName,bankImageUrl,stateString);
    }
    @OnClick(R.id.add_bank_iv)
    public void onAddBankIvClicked() {
        // Camera permission is required before the picker dialog even opens, so a user who denies
        // it cannot use the gallery either.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)    // 需要的权限
                .onGranted(new Action<List<String>>() { // 如果同意授权，自行处理，当然也可以选择使用callback。
                    @Override
                    public void onAction(List<String> permissions) {
                        showSelectUserIcon();
                    }
                })
                .onDenied(new Action<List<String>>() { // 如果拒绝授权，自行处理，当然也可以选择使用callback。
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtil.showToast(getApplication(), getString(R.string.permissions_no));
                    }
                })
                .start();
    }

    public Button getTvTitleYes() {
        return tvTitleYes;
    }

    public EditText getEdBankName() {
        return edBankName;
    }

    public EditText getEdBankNumber() {
        return edBankNumber;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getEdBankUserName() {
        return edBankUserName;
    }

    public ImageView getIvBankImage() {
        return ivBankImage;
    }

    public EditText getEdBankNameTwo() {
        return edBankNameTwo;
    }

    private void showSelectUserIcon() {
        // Each choice dismisses the dialog before starting the gallery or camera intent.
        SelectUserIconDialog selectUserIconDialog = new SelectUserIconDialog(this);
        selectUserIconDialog.setListener(new SelectUserIconDialog.HeaderClickedListener() {
            @Override
            public void onGallery() {
                selectUserIconDialog.dismiss();
                toGallery();
            }

            @Override
            public void onCamera() {
                selectUserIconDialog.dismiss();
                toCamera();
            }
        });
        selectUserIconDialog.show();
    }
    /**
     * 跳转到相册
     */
    private void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, HEADER_START_PICK);
    }

    /**
     * 跳转到相机
     */
    private void toCamera() {
        // If no app can handle the capture intent, the method does nothing and shows no message.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有相机
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 设置文件存储路径
            pathname = Environment.getExternalStoragePublicDirectory("").getPath()
                    + "/" + System.currentTimeMillis() + "bankHeadImage" + ".jpg";
            // 删除已存在的同名文件
            if (new File(pathname).exists()){
                // Any existing file at the new path is deleted first, so the camera writes into an
                // empty target.
                new File(pathname).delete();
            }

            // 设置拍照的图片文件
            File file = new File(pathname);
            // The camera writes the full-size image to this file instead of returning it in the
            // result intent.
            Uri fileUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, HEADER_CAMERA);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // pathname is saved because the activity may be recreated while the camera app is in
        // front, and the result handler needs the path.
        outState.putString("pathname", pathname);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pathname = savedInstanceState.getString("pathname");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a camera result, data is ignored because the image is already at pathname.
        if (requestCode == HEADER_CAMERA && resultCode == Activity.RESULT_OK) {
            // The loading dialog shown here is dismissed in upLoadImg's success or failure
            // callback.
            if (mPresenter.loadingDailog!=null){
                mPresenter.loadingDailog.show();
            }
            // pathname survives recreation through onSaveInstanceState; without a path there is
            // no image to show or upload.
            if (pathname == null) return;
            
            File file = new File(pathname);
            Picasso.get().load(file).into(ivBankImage);
            upLoadImg();
        }
        if (requestCode == HEADER_START_PICK && resultCode == Activity.RESULT_OK) {
            if (mPresenter.loadingDailog!=null){
                mPresenter.loadingDailog.show();
            }
            // For a gallery result, the content URI from data is turned into a file path for
            // Picasso and the upload.
            pathname = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
            
            File file = new File(pathname);
            Picasso.get().load(file).into(ivBankImage);
            upLoadImg();
        }
    }

    private void upLoadImg() {
        // The object name is the md5 of the user id concatenated with the current time in
        // milliseconds, followed by ".jpg". For example, user id "42" at time t becomes
        // md5("42"+t)+".jpg", so each upload gets a new name.
        OSSUploadFileUtils.upLoadFile("bank",pathname,
                EncryptionUtils.md5( UserInfoObject.INSTANCE.getUserId()+System.currentTimeMillis())+".jpg", new OSSUploadFileUtils.UploadImageListener() {
                    @Override
                    public void uploadSuccess(String key,String url) {
                        // From here on, onYesClicked submits this URL instead of the presenter's
                        // fallback.
                        bankImageUrl = url;
                        mPresenter.loadingDailog.dismiss();
                    }

                    @Override
                    public void uploadFailed() {
                        // On failure bankImageUrl keeps its previous value, so an earlier upload
                        // or the fallback is still used.
                        ToastUtil.showToast(getApplication(), getString(R.string.common_msg_ossFail));
                        mPresenter.loadingDailog.dismiss();
                    }
                });
    }


}
