package org.fc.yunpay.user.activityjava.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import java.io.InputStream;

import org.fc.yunpay.camera.CameraStandIn;
import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.presenterjava.zxing.ZxingPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.zxing.CodeUtils;

/**
 * QR scan screen (no extras). Every picture the camera sees, or one picked from the album, is
 * decoded; the text goes to the presenter: a link with "QrCode=" is a merchant code
 * (getUserMessage), anything else must be the app's JSON code (getMsg). The presenter opens the
 * payment or transfer screen and finishes this one.
 */
public class EasyCaptureActivity extends BaseActivityJava<ZxingPresenter> {
    /** Request code of the album picker. */
    private static final int REQUEST_ALBUM = 1001;
    /** Longest side a picked picture is scaled down to before decoding. */
    private static final int MAX_DECODE_SIDE = 1024;

    @BindView(R.id.iv_preview)
    ImageView ivPreview;

    private CameraStandIn camera;
    /** Set once a code was read, so later frames are ignored while the presenter works. */
    private boolean handled;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_easy_capture;
    }

    @Override
    protected ZxingPresenter createPresenter() {
        return new ZxingPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
        camera = CameraStandIn.open(this, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!handled) {
            camera.start(new CameraStandIn.FrameCallback() {
                @Override
                public void onFrame(Bitmap frame) {
                    onCameraFrame(frame);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.stop();
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_album)
    public void onAlbumClicked() {
        if (!FastClickUtil.isFastClick()) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    /**
     * A camera frame without a readable code is skipped: the scanner waits for the next one.
     */
    private void onCameraFrame(Bitmap frame) {
        if (handled || isFinishing()) {
            return;
        }
        ivPreview.setImageBitmap(frame);
        String text = CodeUtils.parseQRCode(frame);
        if (!TextUtils.isEmpty(text)) {
            onCodeRead(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picture = loadPicture(data.getData());
        String text = CodeUtils.parseQRCode(picture);
        if (TextUtils.isEmpty(text)) {
            // A picked picture is read once; say so when it holds no code.
            ToastUtils.show(R.string.activity_user_information__label12);
            return;
        }
        ivPreview.setImageBitmap(picture);
        onCodeRead(text);
    }

    /**
     * Hands the decoded text to the presenter in the form it expects.
     */
    private void onCodeRead(String text) {
        if (handled) {
            return;
        }
        handled = true;
        camera.stop();
        if (text.contains("QrCode=")) {
            mPresenter.getUserMessage(text);
            return;
        }
        try {
            mPresenter.getMsg(text);
        } catch (RuntimeException e) {
            // Not the app's JSON code (bad JSON or a non-numeric type): same end as an unknown type.
            ToastUtils.show(R.string.activity_user_information__label12);
            finish();
        }
    }

    /**
     * Reads a picked picture, scaled so its longest side is at most MAX_DECODE_SIDE; null when it
     * cannot be read.
     */
    private Bitmap loadPicture(Uri uri) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(uri, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (side / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
