/*
 * Drives an identity-card verification screen. initView caches the activity's widgets and ties the
 * delete icons to field content. loadData fetches the stored record and shows either an editable
 * form or a masked read-only summary. userIdCardOcr uploads a card photo for recognition and fills
 * the form or the validity dates. modifyIdCardDate checks the input and submits it after a
 * confirmation dialog. justString and backString carry the front and back image strings between
 * these steps, mobile_prefix decides whether validity dates are shown and required, and initView
 * must run first because every other method uses the views, loading dialog and prefix it sets.
 */
package org.fc.yunpay.user.presenterjava;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.android.tu.loadingdialog.LoadingDailog;
import com.basiclib.listener.TextWatcherAfter;
import com.basiclib.utils.LibViewUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import java.math.BigDecimal;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.IdCardActivity;
import org.fc.yunpay.user.beans.IdCard;
import org.fc.yunpay.user.beans.IdCardOcr;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.IdCardModeljava;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.fc.yunpay.user.utils.StringUtils;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

import rx.subscriptions.CompositeSubscription;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * 描述：ui层逻辑处理
 */

public class IdCardPresenter extends BasePresenterjava<IdCardActivity, IdCardModeljava> {
    //修改身份证控件
    private AutoCompleteTextView edName;
    private EditText edNameNumber;
    /**
     * Set from the loaded record and from accepted OCR scans, cleared when a scan is rejected, and
     * overwritten by modifyIdCardDate's arguments before its checks run.
     */
    public String justString, backString;
    private LinearLayout llNo, llYes,llOne;
    private ImageView ivJust, ivBack,ivHold;

    private ImageView ivIdCardNameDelete, ivIdCardNumberDelete;
    private TextView tvYesName, tvYesNumber, tvTitle, tvYesTime,tvTimeYes,tvStartTime,tvEndTime;
    private TextView edTimeNumber;
    private View viewTiem;
    /**
     * Built in initView. It is shown only before submission, but both the submission and the OCR
     * callbacks dismiss it.
     */
    public LoadingDailog loadingDailog;

    //提交身份证参数
    private String userName = "", userNameNumber = "", gender = "2", mobile_prefix,startTime,endTime="";

    /**
     * The subscription container goes to the base presenter, and each request below is registered
     * there through addToCompose.
     */
    public IdCardPresenter(IdCardActivity mView, CompositeSubscription subs) {
        super(mView, subs);
        mModel = new IdCardModeljava();
    }

    public void initView() {
        loadingDailog = new LoadingDailog.Builder(mView)
                .setMessage(mView.getString(R.string.share_text_10)).create();
        // Read once here and later compared with "+" stripped, so "+86" and "86" take the same
        // branch.
        mobile_prefix = UserInfoObject.INSTANCE.getMobile_prefix();
        edName = mView.getEdName();
        edNameNumber = mView.getEdNameNumber();
        //控制输入框只能输入字母数字
        StringUtils.setDigits("abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHJIKLMNOPQRSTUVWXYZ", edNameNumber);

        ivJust = mView.getIvJust();
        ivHold = mView.getIvHold();
        ivBack = mView.getIvBack();

        llYes = mView.getLlYes();
        llNo = mView.getLlNo();
        llOne = mView.getLlOne();
        viewTiem = mView.getViewTiem();

        ivIdCardNameDelete = mView.getIvIdCardNameDelete();
        ivIdCardNumberDelete = mView.getIvIdCardNumberDelete();

        tvEndTime = mView.getTvEndTime();
        tvStartTime= mView.getTvStartTime();
        tvTitle = mView.getTvTitle();
        tvYesName = mView.getTvYesName();
        tvYesNumber = mView.getTvYesNumber();
        tvYesTime = mView.getTvYesTime();
        tvTimeYes = mView.getTvTimeYes();
        edTimeNumber = mView.getEdTimeNumber();

        // The icon is visible exactly while the field has text. Any setText call, including the
        // prefills in getIdCardDate and getShowNameMessage, fires these watchers.
        edName.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable s) {
                ivIdCardNameDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(edName) ? VISIBLE : GONE);
            }
        });

        edNameNumber.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable s) {
                ivIdCardNumberDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(edNameNumber) ? VISIBLE : GONE);
            }
        });
    }

    /**
     * Must follow initView, because the response handler writes straight into the cached views.
     */
    public void loadData() {
        getIdCardDate();
    }

    /**
     * 获取实名认证数据
     **/

    private void getIdCardDate() {
        AbstractSubscriberListener stringAbstractSubscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String needStr, HttpResultjava<String> baseRet) {
                // The response data is a JSON string that Gson maps onto IdCard before any
                // branching. The branch is then chosen by the cached status, not by the response.
                IdCard idCard = new Gson().fromJson(baseRet.getData(), IdCard.class);
                // Any status other than "1" gets the editable form, prefilled with the stored name
                // and, if present, the number.
                if (!UserInfoObject.INSTANCE.getGetisIdCard().equals("1")) {
                    llYes.setVisibility(GONE);
                    llNo.setVisibility(VISIBLE);
                    if (!UserInfoObject.INSTANCE.getGetisIdCard().equals("1")) {
                        edName.setText(idCard.getRealname());
                        if (!TextUtils.isEmpty(idCard.getCardno())) {
                            edNameNumber.setText(idCard.getCardno());
                        }
                        //隐藏删除图片
                        if(UserInfoObject.INSTANCE.getGetisIdCard().equals("3")&&(!TextUtils.isEmpty(idCard.getRealname())||!TextUtils.isEmpty(idCard.getCardno()))){
                            // With status "3" and a stored name or number, both fields are locked.
                            // The icons are hidden after setText on purpose, since the watchers
                            // would otherwise have just made them visible again.
                            edName.setFocusable(false);
                            ivIdCardNameDelete.setVisibility(GONE);
                            edNameNumber.setFocusable(false);
                            ivIdCardNumberDelete.setVisibility(GONE);
                        }
                    } else {
                        tvYesName.setText(StringUtils.getSafeName(idCard.getRealname()));
                        if (!TextUtils.isEmpty(idCard.getCardno())) {
                            tvYesNumber.setText(StringUtils.getSafeIdCard(idCard.getCardno()));
                        }
                    }
                    // Stored images are displayed and kept in the image fields; each is set only
                    // when present, so an absent one keeps its earlier value.
                    if (!TextUtils.isEmpty(idCard.getIdCardFront())) {
                        PicassoImageUrl.UrlGetImage(idCard.getIdCardFront(), ivJust);
                        justString = idCard.getIdCardFront();
                    }
                    if (!TextUtils.isEmpty(idCard.getIdCardBack())) {
                        PicassoImageUrl.UrlGetImage(idCard.getIdCardBack(), ivBack);
                        backString = idCard.getIdCardBack();
                    }
                    //判断是哪一种证件
                    showIdcardType(idCard);

                    // A non-empty mark changes the title and shows the mark in a dialog; if the
                    // dialog returns "cancel", the activity closes.
                    if (!TextUtils.isEmpty(idCard.getMark())) {
                        tvTitle.setText(mView.getString(R.string.activity_id_card_text_16));
                        EditSystemDialogFragmentHelper.showIdCardMakeDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                            @Override
                            public void onDataResult(String result) {
                                if (result.equals("cancel")) {
                                    mView.finish();
                                }
                            }
                        }, true, idCard.getMark());
                    }
                } else {
                    //已认证，显示脱敏信息
                    if (!TextUtils.isEmpty(idCard.getRealname())) {
                        tvYesName.setText(StringUtils.getSafeName(idCard.getRealname()));
                    }
                    if (!TextUtils.isEmpty(idCard.getCardno())) {
                        tvYesNumber.setText(StringUtils.getSafeIdCard(idCard.getCardno()));
                    }

                    // The masked name and number, set above only when non-empty, go in the
                    // read-only panel, and the editable panel is hidden.
                    llYes.setVisibility(VISIBLE);
                    llNo.setVisibility(GONE);

                    //判断是哪一种证件
                    showIdcardType(idCard);
                }
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {
                // Only the throwable's message is shown; the view is left as it was.
                ToastUtils.show(e.getMessage());
            }
        };
        // The same path string and view are passed to ProgressSubscriber for all three requests in
        // this class.
        ProgressSubscriber subscriber = new ProgressSubscriber("sys/pbads.do", stringAbstractSubscriberListener, mView);
        addToCompose(mModel.userIdCard(subscriber));
    }


    /**
     * 身份认证
     **/

    public void modifyIdCardDate(String bitmapJust, String bitmapBack) {
        // The arguments replace any image strings kept from loadData or OCR, so an empty argument
        // fails the image check even when an image was loaded earlier.
        justString = bitmapJust;
        backString = bitmapBack;
        userName = edName.getText().toString();
        userNameNumber = edNameNumber.getText().toString();
        // Checks run in the order name, number, front image, back image. Each failure shows its
        // own message and returns before any dialog or request.
        if (userName.isEmpty()) {
            ToastUtils.show(R.string.activity_id_card_text4);
            return;
        }
        if (userNameNumber.isEmpty()) {
            ToastUtils.show(R.string.activity_id_card_text5);
            return;
        }
        if (TextUtils.isEmpty(justString)){
            ToastUtils.show(R.string.activity_id_card_text_20);
            return;
        }
        if(TextUtils.isEmpty(backString)){
            ToastUtils.show(R.string.activity_id_card_text_21);
            return;
        }
        // Validity dates are required only when the prefix is 86 (with or without +). Otherwise
        // both are sent empty.
        if("86".equals(mobile_prefix.replace("+", ""))){
            startTime = tvStartTime.getText().toString();
            // A "长期" end label turns into the start date plus 100 years, made by swapping the year
            // text. For example, "2015.03.01" gives yearOld "2015", year "2115" and endTime
            // "2115.03.01". substring needs at least four characters, and BigDecimal needs those
            // four to be numeric.
            if(tvEndTime.getText().toString().contains("长期")){
                String yearOld = startTime.substring(0,4);
                String year = new BigDecimal(yearOld).add(new BigDecimal("100")).toEngineeringString();
                endTime= startTime.replace(yearOld,year);
            } else if(!TextUtils.isEmpty(tvEndTime.getText().toString())){
                endTime = tvEndTime.getText().toString();
            }
            if(TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)){
                ToastUtils.show(R.string.activity_id_card_text_23);
                return;
            }
        }else {
            startTime = "";
            endTime ="";
        }
        // Nothing is sent until the confirmation dialog returns "1"; any other result does
        // nothing.
        NewsDialogFragmentHelper.showSetCardDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String needTag) {
                if (needTag.equals("1")) {
                    if (loadingDailog != null) {
                        loadingDailog.show();
                    }
                    AbstractSubscriberListener stringAbstractSubscriberListener = new AbstractSubscriberListener<String>() {
                        @Override
                        public void onSuccess(String needStr, HttpResultjava<String> baseRet) {
                            loadingDailog.dismiss();
                            // On success the cached status becomes "0", a fixed resource string is
                            // stored, and the activity closes. The server's message is shown
                            // whether or not the call succeeded.
                            if (baseRet.isSuccess()) {
                                UserInfoObject.INSTANCE.setGetisIdCard("0");
                                //设置实名认证消息
                                UserInfoObject.INSTANCE.setGetisBankName(mView.getString(R.string.sp_text_1));
                                mView.finish();
                            }
                            ToastUtil.showToast(mView, baseRet.getMessage());
                        }

                        @Override
                        public void onFailure(String errorMsg, Throwable e) {
                            loadingDailog.dismiss();
                            ToastUtil.showToast(mView, e.getMessage());
                        }
                    };
                    ProgressSubscriber subscriber = new ProgressSubscriber("sys/pbads.do", stringAbstractSubscriberListener, mView);
                    // Arguments by position: name, number, gender, six empty strings, front and
                    // back images, one empty string, then the start and end dates.
                    addToCompose(mModel.modifyIdCard(userName, userNameNumber, gender, "", "", "", "", "", "", justString, backString, "",startTime,endTime, subscriber));
                }
            }
        }, true);
    }

    /**
     * 身份证扫描
     **/

    public void userIdCardOcr(String bitmapStr, final String type, final ImageView imageView) {
        AbstractSubscriberListener stringAbstractSubscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String needStr, HttpResultjava<String> baseRet) {
                // The dialog is dismissed before parsing. Nothing else happens unless isSuccess is
                // true, and only types "1" and "2" are handled.
                loadingDailog.dismiss();
                IdCardOcr idCardOcr = new Gson().fromJson(baseRet.getData(), IdCardOcr.class);
                if (baseRet.isSuccess()) {
                    if (type.equals("1")) {
                        //正面照
                        if (UserInfoObject.INSTANCE.getGetisIdCard().equals("3")&&edName.getText().toString().trim().length()>0) {
                            if(!TextUtils.isEmpty(idCardOcr.getRealname())&&!TextUtils.isEmpty(idCardOcr.getIdcard())){
                                if (!idCardOcr.getRealname().equals(edName.getText().toString().replace(" ",""))) {
                                    ToastUtil.showToast(mView, String.format(mView.getString(R.string.back_list_text_35), edName.getText().toString()));
                                    justString = "";
                                } else {
                                    //正面
                                    isShowImageJust(idCardOcr, imageView, bitmapStr);
                                }

                            }else {
                                ToastUtil.showToast(mView, R.string.user_text_11_4);
                            }
                        } else {
                            //正面
                            isShowImageJust(idCardOcr, imageView, bitmapStr);
                        }
                    } else if (type.equals("2")) {
                        //反面
                        if (!TextUtils.isEmpty(idCardOcr.getBegin()) && !TextUtils.isEmpty(idCardOcr.getEnd())) {
                            String start, end, year = "", month = "", date = "";
                            edTimeNumber.setVisibility(GONE);
                            llOne.setVisibility(VISIBLE);
                            start = idCardOcr.getBegin();
                            end = idCardOcr.getEnd();
                            // Dates are read as yyyyMMdd; for example, "20150301" gives "2015",
                            // "03" and "01" for the format resource. A start shorter than eight
                            // characters still goes through the format, with empty parts.
                            if(start.length()>=8){
                                year = start.substring(0,4);
                                month = start.substring(4,6);
                                date = start.substring(6,8);
                            }
                            tvStartTime.setText(String.format(mView.getString(R.string.activity_id_card_text_113),year,month,date));
                            if(end.length()>=8){
                                String yearOne,monthOne,dateOne;
                                yearOne = end.substring(0,4);
                                monthOne = end.substring(4,6);
                                dateOne = end.substring(6,8);
                                tvEndTime.setText(String.format(mView.getString(R.string.activity_id_card_text_113),yearOne,monthOne,dateOne));
                            }else {
                                // An end shorter than eight characters is shown exactly as
                                // recognised, with no formatting.
                                tvEndTime.setText(end);
                            }
                            // The back image is kept and displayed only on this path, where both
                            // dates were present.
                            backString = bitmapStr;
                            showImageView(imageView, bitmapStr);
                        } else {
                            ToastUtil.showToast(mView, R.string.user_text_11_4);
                            // A failed date read resets the date widgets for the prefix, clears
                            // the end label and drops the back image, so submission will ask for
                            // it again.
                            isShowTime();
                            tvEndTime.setText("");
                            backString = "";
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {
                loadingDailog.dismiss();
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber("sys/pbads.do", stringAbstractSubscriberListener, mView);
        addToCompose(mModel.userIdCardOcr(1, bitmapStr, type, subscriber));
    }

    /**
     * 身份证类型显示 大陆，台湾，港澳
     **/

    private void showIdcardType(IdCard idCard) {
        // Dates are used only when both are longer than four characters, which substring(0,4)
        // below needs.
        if (!TextUtils.isEmpty(idCard.getIdCardStartTime()) && !TextUtils.isEmpty(idCard.getIdCardEndTime())) {
            if(idCard.getIdCardStartTime().length()>4&&idCard.getIdCardEndTime().length()>4){
                // Only prefix 86 shows the two-date row; other prefixes also hide the divider, yet
                // the labels are still filled below.
                if("86".equals(mobile_prefix.replace("+", ""))){
                    edTimeNumber.setVisibility(GONE);
                    llOne.setVisibility(VISIBLE);
                }else {
                    edTimeNumber.setVisibility(GONE);
                    llOne.setVisibility(GONE);
                    viewTiem.setVisibility(GONE);
                }
                tvStartTime.setText(idCard.getIdCardStartTime());
                String startTime = idCard.getIdCardStartTime().substring(0,4);
                String endTime = idCard.getIdCardEndTime().substring(0,4);
                String number="100";
                BigDecimal b=new BigDecimal(number);
                BigDecimal number1=new BigDecimal(startTime);
                BigDecimal number2=new BigDecimal(endTime);
                // Gives end year minus start year minus 100; 0 marks a long-term card. For
                // example, "2010.05.01" to "2110.05.01" gives 2110 - 2010 - 100 = 0, and the label
                // shows the long-term text. Years with no fraction print as plain digits, so
                // comparing with "0" works.
                String massage = number2.subtract(number1).subtract(b).toEngineeringString();
                //设置长期有效
                if(massage.equals("0")){
                    tvEndTime.setText(mView.getString(R.string.activity_id_card_text_14));
                }else {
                    tvEndTime.setText(idCard.getIdCardEndTime());
                }
                // For verified status "1" with prefix 86, the summary line joins the start date, a
                // separator resource, and either the end date or the long-term text.
                if(UserInfoObject.INSTANCE.getGetisIdCard().equals("1")){
                    if("86".equals(mobile_prefix.replace("+", ""))){
                        tvYesTime.setVisibility(VISIBLE);
                        mView.getViewTiemYes().setVisibility(VISIBLE);
                        tvTimeYes.setVisibility(VISIBLE);
                        if(massage.equals("0")){
                            tvYesTime.setText(idCard.getIdCardStartTime()+mView.getString(R.string.dialog_filter__text6)+mView.getString(R.string.activity_id_card_text_14));
                        }else {
                            tvYesTime.setText(idCard.getIdCardStartTime()+mView.getString(R.string.dialog_filter__text6)+idCard.getIdCardEndTime());
                        }
                    }else {
                        tvYesTime.setVisibility(GONE);
                        tvTimeYes.setVisibility(GONE);
                        mView.getViewTiemYes().setVisibility(GONE);
                    }
                }
            }else {
               //时间不显示
                isShowTime();
            }
        }else {
            //时间不显示
            isShowTime();
        }
    }

    /**
     * 身份证扫描认证
     **/

    private void getShowNameMessage(IdCardOcr idCardOcr) {
        // A field the scan did not read is cleared rather than keeping its old text; either
        // setText also updates the delete icons through the watchers.
        if(!TextUtils.isEmpty(idCardOcr.getRealname())){
            edName.setText(idCardOcr.getRealname());
        }else {
            edName.setText("");
        }
        if(!TextUtils.isEmpty(idCardOcr.getIdcard())){
            edNameNumber.setText(idCardOcr.getIdcard());
        }else {
            edNameNumber.setText("");
        }
    }

    private void showImageView(ImageView imageView, String bitmapUrl) {
        // The string from OCR or the loaded record is passed to PicassoImageUrl to load into the
        // given view.
        PicassoImageUrl.UrlGetImage(bitmapUrl, imageView);//显示图片
    }

    /**
     * 图片长传后显示结果
     **/

    private void isShowImageJust(IdCardOcr idCardOcr, ImageView imageView, String bitmapUrl) {
        // A front scan without both name and number clears both image strings, including an
        // already accepted back image, and shows nothing. Otherwise the image is displayed and the
        // form is filled.
        if (TextUtils.isEmpty(idCardOcr.getRealname()) || TextUtils.isEmpty(idCardOcr.getIdcard())) {
            justString = "";
            backString = "";
        } else {
            showImageView(imageView, bitmapUrl);
            getShowNameMessage(idCardOcr);
        }
    }

    /**
     * 台湾，港澳，不显示日期
     **/

    private void isShowTime(){
        // For prefix 86 the single edTimeNumber field and its divider replace the two-date row;
        // other prefixes hide all three.
        if("86".equals(mobile_prefix.replace("+", ""))){
            edTimeNumber.setVisibility(VISIBLE);
            llOne.setVisibility(GONE);
            viewTiem.setVisibility(VISIBLE);
        }else {
            edTimeNumber.setVisibility(GONE);
            llOne.setVisibility(GONE);
            viewTiem.setVisibility(GONE);
        }
    }
}
