/*
 * Drives the referral sharing screen: it fills three avatar images and three invite-code labels,
 * then fetches a share URL whose callback builds the referral link and draws it as QR codes into
 * three images. The link is kept in shareLinke for the share actions offered by shareTypeLink,
 * which are WeChat, Facebook, copying the link, and saving a snapshot of svTwo to the gallery.
 * initView must run before loadData, because it caches the views and creates the loading dialog
 * that loadData shows. loadData also fires a background request whose "406" failure sends the user
 * back to login.
 */
package org.fc.yunpay.user.presenterjava;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.basiclib.BasicLibComponant;
import com.basiclib.utils.AppManager;
import com.basiclib.utils.LibAppUtils;
import com.basiclib.utils.SWLog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.MyRecommendJavaActivity;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.AliPayModeljava;
import org.fc.yunpay.user.net.HeaderInterceptor;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.threePart.umeng.ShareUtils;
import org.fc.yunpay.user.ui.view.ShareDialog;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.ShareFromAcivityUtil;
import org.fc.yunpay.user.utils.zxing.CodeUtils;

import rx.subscriptions.CompositeSubscription;

public class MyRecommendJavaPresenter extends BasePresenterjava<MyRecommendJavaActivity, AliPayModeljava> {
    private ImageView ivQr;
    private ImageView svTwoIvQr;
    private ImageView ivUserHead;
    private ImageView svTwoIvUserHead;
    private TextView tvCode;
    private TextView svTwoTvCode;
    private ScrollView  svOne;
    /**
     * svTwo is the layout captured as a bitmap for Facebook sharing and gallery saving, while
     * svOne is the one normally visible.
     */
    private ScrollView svTwo;
    private ImageView ivQrTwo;
    private ImageView ivUserHeadTwo;
    private TextView tvCodeTwo;
    ShareFromAcivityUtil shareUtil;
    /**
     * Stays null until the share-URL callback in loadData runs, and onCopy reads it.
     */
    private String shareLinke;
    private LoadingDailog loadingDailog;

    public MyRecommendJavaPresenter(MyRecommendJavaActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        this.mModel = new AliPayModeljava();

    }

    /**
     * Copies view references out of the activity into fields, so later methods never call the
     * activity getters again.
     */
    @Override
    public void initView() {
        this.ivQr = mView.getIvQr();
        this.svTwoIvQr = mView.getSvTwoIvQr();
        this.ivUserHead = mView.getIvUserHead();
        this.svTwoIvUserHead = mView.getSvTwoIvUserHead();
        this.tvCode = mView.getTvCode();
        this.svTwoTvCode = mView.getSvTwoTvCode();
        this.svOne = mView.getSvOne();
        this.svTwo = mView.getSvTwo();
        this.ivQrTwo = mView.getIvQrTwo();
        this.ivUserHeadTwo = mView.getIvUserHeadTwo();
        this.tvCodeTwo = mView.getTvCodeTwo();
        shareUtil = new ShareFromAcivityUtil( this.mView );
        loadingDailog = new LoadingDailog.Builder(mView).setMessage(mView.getString(R.string.share_text_10)).create();

    }

    @Override
    public void loadData() {
        // The dialog is dismissed only inside the share-URL callback below, so it stays up until
        // that callback runs.
        if(loadingDailog!=null){loadingDailog.show();}
        // The same avatar request is repeated for three different image views, and both
        // placeholder and error fall back to share_user_icon.
        Picasso.get()
                .load(HeaderInterceptor.toBase("http://images.example/"+ UserInfoObject.INSTANCE.getUserHeaderUrl()))
                .fit()                    //调整大小
                .transform(new CircleCornerForm())//这里决定是什么形状
                .placeholder(R.drawable.share_user_icon)
                .error(R.drawable.share_user_icon)
                .into(ivUserHead);

        Picasso.get()
                .load(HeaderInterceptor.toBase("http://images.example/"+ UserInfoObject.INSTANCE.getUserHeaderUrl()))
                .fit()                    //调整大小
                .transform(new CircleCornerForm())//这里决定是什么形状
                .placeholder(R.drawable.share_user_icon)
                .error(R.drawable.share_user_icon)
                .into(svTwoIvUserHead);

        Picasso.get()
                .load(HeaderInterceptor.toBase("http://images.example/"+ UserInfoObject.INSTANCE.getUserHeaderUrl()))
                .fit()                    //调整大小
                .transform(new CircleCornerForm())//这里决定是什么形状
                .placeholder(R.drawable.share_user_icon)
                .error(R.drawable.share_user_icon)
                .into(ivUserHeadTwo);

        tvCode.setText(UserInfoObject.INSTANCE.getInviteCode());
        // share_text_4_2 is a format string that takes the invite code as its only argument.
        svTwoTvCode.setText(String.format(mView.getString(R.string.share_text_4_2),UserInfoObject.INSTANCE.getInviteCode()));
        tvCodeTwo.setText(String.format(mView.getString(R.string.share_text_4_2),UserInfoObject.INSTANCE.getInviteCode()));

        getMyBank();
        // For example, with base URL s and invite code AB12, the link becomes
        // s?referrer=AB12&identity=0&UI-Language= followed by NET_LAN.
        AppH5UrlConfig.INSTANCE.loadShareUrl(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                shareLinke = s+"?referrer="+UserInfoObject.INSTANCE.getInviteCode()+"&identity=0&UI-Language="+YbConstants.INSTANCE.getNET_LAN();
                SWLog.e(shareLinke);
                CodeUtils.createQRCode(ivQr, shareLinke);
                CodeUtils.createQRCode(svTwoIvQr, shareLinke);
                CodeUtils.createQRCode(ivQrTwo, shareLinke);
                loadingDailog.dismiss();
                // Returning null satisfies the Kotlin Function1 returning Unit when implemented
                // from Java.
                return null;
            }
        });

    }

    /**
     * 分享
     */
    public void shareTypeLink() {
        // Every option below dismisses the dialog before doing its work.
        ShareDialog shareDialog = new ShareDialog(mView);
        shareDialog.show();
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onWeChat() {
                shareDialog.dismiss();
                ShareUtils.shareRigisterLinkToWechat(mView);
            }

            @Override
            public void onFaceBook() {
                shareDialog.dismiss();
                // Facebook receives a bitmap of svTwo, while WeChat gets a link built inside
                // ShareUtils.
                ShareUtils.shareFaceBook(mView,LibAppUtils.INSTANCE.viewToBitmap(svTwo));
            }


            @Override
            public void onCopy() {
                shareDialog.dismiss();
                // Copies the share_text_11 text followed directly by the referral link.
                LibAppUtils.INSTANCE.copyText(mView.getString(R.string.share_text_11)+shareLinke);
                ToastUtils.show(mView.getString(R.string.MyRecommendActivity__text1));
            }

            @Override
            public void onSave() {
                shareDialog.dismiss();
                PermissionsUtil.requestPermission( mView , new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {

                        // The bitmap is taken before the visibility swap, and both branches below
                        // restore svOne visible and svTwo invisible.
                        Bitmap bitmap  = shareUtil.shotView(svTwo);
                        svOne.setVisibility(View.INVISIBLE);
                        svTwo.setVisibility(View.VISIBLE);
                        // The name joins user id and milliseconds with no separator, so user 42 at
                        // 1234 ms gives "recommend-421234".
                        if(shareUtil.saveImageToGallery( mView , "recommend-"+ UserInfoObject.INSTANCE.getUserId()+System.currentTimeMillis() , bitmap ) ){
                            svOne.setVisibility(View.VISIBLE);
                            svTwo.setVisibility(View.INVISIBLE);
                            ToastUtils.show(R.string.Save_Successful);
                        }else {
                            svOne.setVisibility(View.VISIBLE);
                            svTwo.setVisibility(View.INVISIBLE);
                            ToastUtils.show(R.string.failed);
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        Toast.makeText(mView, mView.getString(R.string.permissions_no), Toast.LENGTH_SHORT).show();
                        // After showing the denial toast, the whole app exits 2000 ms later.
                        BasicLibComponant.INSTANCE.postMainDelay(new Runnable() {
                            @Override
                            public void run() {
                                AppManager.getAppManager().AppExit();
                            }
                        },2000);
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * Posts the "yau/pbqbs.do" request through yauPbqbs and registers the subscription with the
     * presenter's CompositeSubscription. Success does nothing, and only a failure whose message is
     * exactly "406" opens the login screen and finishes this activity.
     */
    private void getMyBank() {

        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String id, HttpResultjava<String> data) {


            }


            @Override
            public void onFailure(String id, Throwable e) {
                if("406".equals(e.getMessage())){
                    IntentUtils.gotoActivity(mView , LoginActivityJava.class );
                    mView.finish();
                }
            }
        };
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>("yau/pbqbs.do", listener,mView);
        addToCompose(mModel.yauPbqbs(subscriber));

    }

     /**
      * Picasso transformation that clips the image to a rounded rectangle, not a circle, with
      * corner radii of width/7 and height/7 (a 140x70 image gets radii 20 and 10).
      */
     static class CircleCornerForm implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap sourceCopy = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(sourceCopy);
            Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.drawRoundRect(new RectF(new Rect(0, 0, width, height)), width/7, height/7, paint); //圆角矩形

            paint = new Paint();
            // SRC_ATOP paints the source only where the rounded rectangle already has pixels,
            // which cuts off the corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(source, 0, 0, paint);

            // Picasso requires a transformation that returns a new bitmap to recycle the source.
            source.recycle();
            return sourceCopy;
        }

        @Override
        public String key() {
            // Picasso uses this fixed key in the cache key, so every instance is treated as the
            // same transformation.
            return "roundcorner";
        }
    }
}
