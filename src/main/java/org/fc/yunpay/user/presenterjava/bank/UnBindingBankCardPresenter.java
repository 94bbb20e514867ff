/*
 * Drives the screen that shows one bound bank card and removes it after the user confirms and
 * enters a payment password. initView reads the card bean from the Activity's intent and caches
 * the view references, so it must run before loadData, which fills those views, and before
 * getUnBindingBankCard. Removal is a chain of dialogs: a confirmation, then either a prompt to
 * create a payment password or a password input. The entered password is signed and sent through
 * the Retrofit pay API, and a success code closes the Activity.
 */
package org.fc.yunpay.user.presenterjava.bank;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.basiclib.utils.EncryptionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import java.util.Objects;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.activityjava.bank.UnBindingBankCardActivity;
import org.fc.yunpay.user.beans.bank.BankListBeans;
import org.fc.yunpay.user.beans.bank.TradePbsxyubcBeans;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.TradePbuwdaResp;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * The model is created in the constructor, while mBankListBeans and the view fields stay null
 * until initView runs.
 */
public class UnBindingBankCardPresenter extends BasePresenterjava<UnBindingBankCardActivity, HomeFragmentModeljava> {
    private BankListBeans mBankListBeans;
    public UnBindingBankCardPresenter(UnBindingBankCardActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new HomeFragmentModeljava();
    }
    private ImageView bankItemIcon;
    private TextView bankItemName;
    private TextView bankItemType;
    private TextView bankItemNumber;
    private LinearLayout llBg;

    public void initView() {
        // The Activity is expected to be started with a Serializable BankListBeans extra under
        // "data"; without it mBankListBeans stays null and loadData shows nothing.
        mBankListBeans= (BankListBeans) mView.getIntent().getSerializableExtra("data");
        bankItemIcon = mView.getBankItemIcon();
        bankItemName = mView.getBankItemName();
        bankItemType = mView.getBankItemType();
        bankItemNumber = mView.getBankItemNumber();
        llBg = mView.getLlBg();
    }

    /**
     * Does nothing when no card bean was passed; the default bank icon mipmap is given to
     * PicassoImageUrl for both of its image slots.
     */
    public void loadData() {
        if(mBankListBeans!=null){
            if(mBankListBeans.getBankIcon()!=null){
                PicassoImageUrl.UrlGetImage(R.mipmap.bank_list_item_bank_icon,
                        R.mipmap.bank_list_item_bank_icon,
                        mBankListBeans.getBankIcon(), bankItemIcon);
            }
            // The background path is relative, so it is prefixed with
            // OSSUploadFileUtils.file_root; the bitmap becomes the card layout's background only
            // when Glide later delivers it.
            if(mBankListBeans.getBankBackImage()!=null){
                Glide.with(mView)
                        .asBitmap()
                        .load(OSSUploadFileUtils.file_root+mBankListBeans.getBankBackImage())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapDrawable bc=new BitmapDrawable(resource);
                                llBg.setBackground(bc);
                            }
                        });
            }
            bankItemName.setText(mBankListBeans.getBankName());
            String bankCardNumber = mBankListBeans.getBankCardNumber();
            int length = bankCardNumber.length();
            // Masks the number, e.g. "6222020012345678" (length 16) gives substring(12, 16) =
            // "5678", shown as "**** **** **** 5678"; shorter numbers are shown whole.
            if( length>= 4){
                String number= bankCardNumber.substring(length - 4, length);
                bankItemNumber.setText("**** **** **** "+number);
            }else{
                bankItemNumber.setText(mBankListBeans.getBankCardNumber());
            }
            // Card type "1" selects the back_list_text_4 label and any other value selects
            // back_list_text_3; getUnBindingBankCard reads this label back from the TextView, so
            // loadData has to run first.
            if(mBankListBeans.getCardType().equals("1")){
                bankItemType.setText(R.string.back_list_text_4);
            }else{
                bankItemType.setText(R.string.back_list_text_3);
            }
        }
    }
    //删除银行卡
    public void getUnBindingBankCard() {
        String bankCardNumber = mBankListBeans.getBankCardNumber();
        int length = bankCardNumber.length();
        String number = bankCardNumber;
        // Uses the same last-four rule as loadData, but here a number under four characters is
        // passed to the dialog unchanged.
        if( length>= 4){
            number= bankCardNumber.substring(length - 4, length);
        }
        EditSystemDialogFragmentHelper.showUnBindingBankCardTextDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // Only the answer "yes" moves on to the password step; any other result leaves the
                // card bound.
                if (result.equals("yes")) {
                    passWord();
                }
            }
        }, false,mBankListBeans.getBankName(),number,bankItemType.getText().toString());
    }
    private void passWord() {
        // Issetpay "0" in the shared user info means no payment password exists yet, so the user
        // is offered to create one instead of being asked for it.
        if (UserInfoObject.INSTANCE.getIssetpay().equals("0")) {
            setPassword();
        }else{
            getPassword();
        }
    }

    private void setPassword() {
        NewsDialogFragmentHelper.showNoPassWordDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                if(result.equals("yes")) {
                    // Nothing here resumes the unbinding after MoneyPassWordActivity, so the user
                    // has to start removal again.
                    IntentUtils.gotoActivity(mView, MoneyPassWordActivity.class);
                }
            }
        }, false);
    }
    private void getPassword() {
        NewsDialogFragmentHelper.showInputPassWordDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // For each entered password, builds a request with the card's bindCardId, the
                // password and a sign over both, then sends it asynchronously.
                TradePbsxyubcBeans tradePbsxyubcBeans = new TradePbsxyubcBeans();
                tradePbsxyubcBeans.setBindCardId(mBankListBeans.getBindCardId());
                tradePbsxyubcBeans.setPayPwd(result);
                String sign =getSign(mBankListBeans.getBindCardId(), result);
                tradePbsxyubcBeans.setSign(sign);
                RetrofitClient.getPayApi()
                        .tradePbsxyubc(Objects.requireNonNull(ConvertToBody.convertToBody(tradePbsxyubcBeans)))
                        .enqueue(new Callback<TradePbuwdaResp>() {
                            @Override
                            public void onResponse(Call<TradePbuwdaResp> call, Response<TradePbuwdaResp> response) {
                                // Retrofit leaves the body null for unsuccessful HTTP responses,
                                // so the HTTP status message is shown instead.
                                if (response.body() == null) {
                                    ToastUtils.show(response.message());
                                    return;
                                }
                                // Code "10000" marks success and closes the screen; the server
                                // message is toasted in every case, success included.
                                if (response.body().getCode().equals("10000")) {
                                    mView.finish();
                                }
                                ToastUtils.show(response.body().getMsg());
                            }
                            @Override
                            public void onFailure(Call<TradePbuwdaResp> call, Throwable t) {
                                // String.valueOf keeps a null exception message from failing; it
                                // is shown as the text "null".
                                ToastUtils.show(String.valueOf(t.getMessage()));
                            }
                        });
            }
        },true);
    }
    /**
     * Builds "bindCardId=<id>&open_key=<key>&payPwd=<pwd>" in that fixed order, hashes it with
     * SHA-1 and returns the MD5 of that hash; any change to the field order or the separators
     * changes the resulting sign.
     */
    private String getSign(String bindCardId, String result) {
        StringBuilder sb = new StringBuilder();
        String open_key = "YOUR_OPEN_KEY";
        sb.append("bindCardId=" + bindCardId);
        sb.append("&open_key=" + open_key);
        sb.append("&payPwd=" + result);
        String s1 = sb.toString();
        String sha1 = EncryptionUtils.sha1(s1);
        return EncryptionUtils.md5(sha1);
    }
}
