/*
 * Screen for uploading the front and back images of an identity card and submitting them, with the
 * entered details, through IdCardPresenter. Tapping either image asks for camera permission,
 * records the side in typeInt, and then offers gallery or camera. The request code of the result
 * leads to upLoadImg, which sends the file at pathname to OSS and stores the returned URL for that
 * side. For the 86 mobile prefix the URL also goes to the presenter's OCR call; otherwise it is
 * only shown. The confirm button submits both URLs, using the presenter's existing ones for any
 * side not re-uploaded.
 */
package org.fc.yunpay.user.activityjava;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.utils.EncryptionUtils;
import com.mirinix.common.UserInfoObject;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.IdCardPresenter;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.ui.view.SelectUserIconDialog;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.fc.yunpay.user.utils.RealPathFromUriUtils;

public class IdCardActivity extends BaseActivityJava<IdCardPresenter> {

    @BindView(R.id.ed_name)
    AutoCompleteTextView edName;
    @BindView(R.id.ed_name_number)
    EditText edNameNumber;
    @BindView(R.id.ed_time_number)
    TextView edTimeNumber;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.iv_just)
    ImageView ivJust;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_hold)
    ImageView ivHold;
    @BindView(R.id.iv_id_card_name_delete)
    ImageView ivIdCardNameDelete;
    @BindView(R.id.iv_id_card_number_delete)
    ImageView ivIdCardNumberDelete;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    @BindView(R.id.tv_yes_name)
    TextView tvYesName;
    @BindView(R.id.tv_yes_number)
    TextView tvYesNumber;
    @BindView(R.id.tv_yes_time)
    TextView tvYesTime;
    @BindView(R.id.tv_time_yes)
    TextView tvTimeYes;
    @BindView(R.id.ll_yes)
    LinearLayout llYes;
    @BindView(R.id.view_time)
    View viewTiem;
    @BindView(R.id.view_time_yes)
    View viewTiemYes;

    /**
     * Each side has a gallery/camera request-code pair, chosen from the side type in toGallery and
     * toCamera: 0 uses 1015/1016, 1 uses 1017/1018, and anything else (so typeInt 2) uses
     * 1019/1020.
     */
    private int HEADER_START_PICK = 1015;//相册请求码
    private int HEADER_CAMERA = 1016;//相机请求码
    private int HEADER_START_PICK2 = 1017;//相册请求码
    private int HEADER_CAMERA2 = 1018;//相机请求码
    private int HEADER_START_PICK3 = 1019;//相册请求码
    private int HEADER_CAMERA3 = 1020;//相机请求码
    /**
     * Read again when the upload finishes, so it must still name the side that started the upload.
     */
    private int typeInt = 0;//0是背面，2是正面
    /**
     * Either the file the camera writes to, set before the camera launches, or the path resolved
     * from a gallery result; upLoadImg uploads whatever it holds.
     */
    private String pathname;//照片路径

    private String mobile_prefix;
    private String bankImageUrl;//背面图片url
    private String bankImageUrl3;//正面图片url

    private String stateString;

    @Override
    protected IdCardPresenter createPresenter() {
        return new IdCardPresenter(this,mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_id_card;
    }

    @Override
    protected void initView() {

        mPresenter.initView();

        stateString = getIntent().getStringExtra("stateString");
        // Only the 86 prefix, with or without a leading plus, shows the validity-period field
        // and later sends uploads through OCR. llOne stays hidden either way. getMobile_prefix
        // must not return null here, or replace throws.
        mobile_prefix = UserInfoObject.INSTANCE.getMobile_prefix();
        if ("86".equals(mobile_prefix.replace("+", ""))){
            edTimeNumber.setVisibility(View.VISIBLE);
            llOne.setVisibility(View.GONE);
            viewTiem.setVisibility(View.VISIBLE);
        }else {
            edTimeNumber.setVisibility(View.GONE);
            llOne.setVisibility(View.GONE);
            viewTiem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

        mPresenter.loadData();
    }

    /**
     * 上传
     */
    @OnClick(R.id.id_card_tv_yes)
    public void OnClickIdcardTvYes() {
        //未重新上传时使用已有的图片
        if (bankImageUrl == null){
            // Null means this side was not uploaded on this screen, so the presenter's backString
            // is used instead; if that is also null, null is passed on.
            bankImageUrl = mPresenter.backString;
        }

        if (bankImageUrl3 == null){
            bankImageUrl3 = mPresenter.justString;
        }

        // The front URL is passed first and the back URL second.
        mPresenter.modifyIdCardDate(bankImageUrl3,bankImageUrl);
    }

    /**
     * 结束
     */
    @OnClick({R.id.my_return_return, R.id.my_return_return_two})
    public void OnClickFinish (){
        finish();
    }

    /**
     * 点击背面
     */
    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        // Camera permission is asked even if the user then picks the gallery; on denial only a
        // toast shows and no dialog opens.
        AndPermission.with(IdCardActivity.this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Set before the dialog opens so the later upload result is filed as the
                        // back side.
                        typeInt = 0;
                        showSelectUserIcon(typeInt);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtil.showToast(getApplication(),getString(R.string.permissions_no));
                    }
                })
                .start();

    }

    /**
     * 选择正面
     */

    @OnClick(R.id.iv_just)
    public void onIvJustClicked() {
        AndPermission.with(IdCardActivity.this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        typeInt = 2;
                        showSelectUserIcon(typeInt);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtil.showToast(getApplication(),getString(R.string.permissions_no));
                    }
                })
                .start();
    }

    /**
     * These getters let IdCardPresenter read the entered name and number and fill or toggle the
     * views; they return null once the binding's unbind has run.
     */
    public AutoCompleteTextView getEdName() {
        return edName;
    }

    public EditText getEdNameNumber() {
        return edNameNumber;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public View getViewTiemYes() {
        return viewTiemYes;
    }

    public ImageView getIvHold() {
        return ivHold;
    }

    public ImageView getIvJust() {
        return ivJust;
    }

    public View getViewTiem() {
        return viewTiem;
    }

    public LinearLayout getLlYes() {
        return llYes;
    }

    public LinearLayout getLlOne() {
        return llOne;
    }

    public LinearLayout getLlNo() {
        return llNo;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getEdTimeNumber() {
        return edTimeNumber;
    }

    public TextView getTvEndTime() {
        return tvEndTime;
    }

    public TextView getTvStartTime() {
        return tvStartTime;
    }

    public TextView getTvYesName() {
        return tvYesName;
    }

    public TextView getTvYesNumber() {
        return tvYesNumber;
    }

    public TextView getTvYesTime() {
        return tvYesTime;
    }

    public TextView getTvTimeYes() {
        return tvTimeYes;
    }

    public ImageView getIvIdCardNameDelete() {
        return ivIdCardNameDelete;
    }

    public ImageView getIvIdCardNumberDelete() {
        return ivIdCardNumberDelete;
    }

    /**
     * 选择照片的dialog
     */
    private void showSelectUserIcon(final int type) {
        // A new dialog is made on each tap; each choice dismisses it before launching, and type is
        // captured by the listener.
        final SelectUserIconDialog selectUserIconDialog = new SelectUserIconDialog(this);
        selectUserIconDialog.setListener(new SelectUserIconDialog.HeaderClickedListener() {
            @Override
            public void onGallery() {
                selectUserIconDialog.dismiss();
                toGallery(type);
            }

            @Override
            public void onCamera() {
                selectUserIconDialog.dismiss();
                toCamera(type);
            }
        });
        selectUserIconDialog.show();
    }


    private void toGallery(int type) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (type == 0){
            startActivityForResult(pickIntent, HEADER_START_PICK);
        }else if (type == 1){
            startActivityForResult(pickIntent, HEADER_START_PICK2);
        }else{
            startActivityForResult(pickIntent, HEADER_START_PICK3);
        }
    }

    private void toCamera(int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app resolves the intent, nothing happens: no toast, and pathname keeps its
        // previous value.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            // The path is the public external storage root plus the current millis and the
            // constant 1016 as text. For example, millis 500 gives <root>/5001016.jpg. Any
            // leftover file of that name is deleted so the camera writes a fresh one.
            pathname = Environment.getExternalStoragePublicDirectory("").getPath() +
                    "/" + System.currentTimeMillis() + HEADER_CAMERA + ".jpg";
            if (new File(pathname).exists()) {
                new File(pathname).delete();
            }
            photoFile = new File(pathname);
            // The camera app writes the image to this file, so the camera branches of
            // onActivityResult ignore the result Intent and read pathname instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            if (type == 0) {
                startActivityForResult(intent, HEADER_CAMERA);
            }else if (type == 1){
                startActivityForResult(intent, HEADER_CAMERA2);
            }else{
                startActivityForResult(intent, HEADER_CAMERA3);
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving pathname lets a camera result still find its file if this activity is recreated
        // while the camera app is in front.
        outState.putString("pathname", pathname);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pathname = savedInstanceState.getString("pathname");
    }

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These are separate if statements, not else-if, but the request codes all differ, so at
        // most one branch runs per result. A result other than RESULT_OK does nothing.
        if (requestCode == HEADER_CAMERA && resultCode == Activity.RESULT_OK) {
            if (mPresenter.loadingDailog != null){
                mPresenter.loadingDailog.show();
            }
            upLoadImg();
        } if (requestCode == HEADER_START_PICK && resultCode == Activity.RESULT_OK) {
            if (mPresenter.loadingDailog != null){
                mPresenter.loadingDailog.show();
            }
            // A gallery result gives a content URI, which is turned into a file path that replaces
            // pathname before the upload.
            pathname = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
            upLoadImg();
        } if (requestCode == HEADER_CAMERA2 && resultCode == Activity.RESULT_OK) {
            if (mPresenter.loadingDailog != null){
                mPresenter.loadingDailog.show();
            }
            upLoadImg();
        } if (requestCode == HEADER_START_PICK2 && resultCode == Activity.RESULT_OK) {
            if (mPresenter.loadingDailog != null){
                mPresenter.loadingDailog.show();
            }
            pathname = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
            upLoadImg();
        }
        if (requestCode == HEADER_CAMERA3 && resultCode == Activity.RESULT_OK) {
            if (mPresenter.loadingDailog != null){
                mPresenter.loadingDailog.show();
            }
            upLoadImg();
        } if (requestCode == HEADER_START_PICK3 && resultCode == Activity.RESULT_OK) {
            if (mPresenter.loadingDailog != null){
                mPresenter.loadingDailog.show();
            }
            pathname = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
            upLoadImg();
        }
    }

    /**
     * 上传图片到OSS
     */
    private void upLoadImg() {
        // The upload name is the MD5 of user id, typeInt and current millis joined as text, plus
        // .jpg. For example, user 7, side 2 and millis 500 hash "72500". Repeated uploads of one
        // side therefore get distinct names.
        OSSUploadFileUtils.upLoadFile("bank", pathname,
                EncryptionUtils.md5(UserInfoObject.INSTANCE.getUserId() + (typeInt) + System.currentTimeMillis()) + ".jpg", new OSSUploadFileUtils.UploadImageListener() {
                    @Override
                    public void uploadSuccess(String uploadName, String url) {
                        // The URL is filed under whichever side typeInt names when the upload
                        // completes.
                        if (typeInt == 0){
                            bankImageUrl = url;
                            if ("86".equals(mobile_prefix.replace("+", ""))){
                               // The OCR side code is "2" for the back and "1" for the front; the
                               // presenter is given the image view instead of this class loading
                               // the image.
                               mPresenter.userIdCardOcr(bankImageUrl,"2",ivBack);
                            }else {
                                PicassoImageUrl.UrlGetImage(bankImageUrl,ivBack);
                            }
                            mPresenter.loadingDailog.dismiss();
                        }else if (typeInt == 2){
                            bankImageUrl3 = url;
                            if ("86".equals(mobile_prefix.replace("+", ""))) {
                                mPresenter.userIdCardOcr(bankImageUrl3, "1", ivJust);
                            }else {
                                PicassoImageUrl.UrlGetImage(bankImageUrl3,ivJust);
                            }
                            mPresenter.loadingDailog.dismiss();
                        }
                    }

                    @Override
                    public void uploadFailed() {
                        // On failure the stored URL for that side is left unchanged, so a later
                        // submit still uses it or the presenter's fallback.
                        ToastUtil.showToast(getApplication(), getString(R.string.common_msg_ossFail));
                        mPresenter.loadingDailog.dismiss();
                    }
                });
    }

    //清除名字
    @OnClick(R.id.iv_id_card_name_delete)
    public void onDeleteNameClicked() {
        edName.setText("");
    }

    //清除身份证
    @OnClick(R.id.iv_id_card_number_delete)
    public void onDeleteNumberClicked() {
        edNameNumber.setText("");
    }

}
