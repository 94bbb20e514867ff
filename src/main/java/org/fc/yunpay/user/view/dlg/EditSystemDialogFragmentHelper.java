/*
 * Builds and shows the app's modal prompts: choices, confirmations, help notes, search and binding
 * dialogs. Each public show method creates a CommonDialogFragment from a callback that inflates a
 * layout into an AlertDialog.Builder, usually through a matching private init method, and wires
 * the click listeners. isShowFragment then adds that fragment to the FragmentManager under a tag.
 * Every show method writes the one static dialogFragment field, so diaglogFragmentDimiss closes
 * only the most recently created dialog and needs some show method to have run first. Results go
 * back as short strings through IDialogResultListener.onDataResult, such as "yes", "cancel",
 * "add", "delete" or a numeric code. Static fields also carry state between building a dialog and
 * handling its clicks, and from one call to the next.
 */
package org.fc.yunpay.user.view.dlg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basiclib.utils.SWLog;
import com.blankj.utilcode.util.StringUtils;
import com.mirinix.common.UserInfoObject;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.beans.BankInformationBeans;
import org.fc.yunpay.user.beans.PhoneMessageBeans;
import org.fc.yunpay.user.net.model.YauPbqgsResp;
import org.fc.yunpay.user.net.model.YauPbqscResp;
import org.fc.yunpay.user.utils.GlideImageUrl;

public class EditSystemDialogFragmentHelper {
    private static final String TAG_HEAD = "EditSystemDialogFragmentHelper";
    /**
     * Every AlertDialog.Builder in this class is created with this style.
     */
    private static final int TRANSPARENT_THEME = R.style.Base_AlertDialog;
    /**
     * Shared by all show methods: each call replaces it with a new fragment, and every dismiss
     * path acts on whatever it holds at click time. If a second dialog is shown before the first
     * is clicked, a click in the first dismisses the second.
     */
    static CommonDialogFragment dialogFragment;

    private PhoneMessageBeans phoneMessageBeans = null;
    /**
     * Code of the tab chosen in the phone message dialog ("0", "1" or "2"). It is an instance
     * field, so it belongs to the helper object whose showPhoneMessageDialog was called. The OK
     * click reads it at click time and then clears it to null.
     */
    private String typeString;
    /**
     * Fragment tags. Each show method passes one of these to isShowFragment as the tag of the
     * fragment it adds.
     */
    private static final String INTERVAL_SEX_TAG = TAG_HEAD + ":SEX";
    private static final String INTERVAL_WITHDRAW_TAG = TAG_HEAD + ":WITHDRAW";

    private static final String BANK_YES_TAG = TAG_HEAD + ":BANK";
    /**
     * Has the same value as BANK_YES_TAG and IS_ID_CARD_TAG, because all three append ":BANK". The
     * yes-bank, no-bank and no-ID-card dialogs are therefore added under one fragment tag.
     */
    private static final String IS_BANK_TAG = TAG_HEAD + ":BANK";
    private static final String IS_MANUAL_TAG = TAG_HEAD + ":MANUAL";
    private static final String IS_PASSWROD_TAG = TAG_HEAD + ":PASSWROD";
    private static final String IS_ID_CARD_TAG = TAG_HEAD + ":BANK";
    private static final String IS_ID_CARD_HOME_TAG = TAG_HEAD + ":IS_ID_CARD_HOME_TAG";
    private static final String IS_Withdrawal_And_exchange_TAG = TAG_HEAD + ":IS_Withdrawal_And_exchange_TAG";
    /**
     * Search text for showIsSearchDialog. It is set from the input, kept current by the EditText's
     * TextWatcher, and appended to a platform URL when a platform button is clicked. Being static,
     * it keeps the last value between calls.
     */
    private static String textS = "";

    private static final String SERVICE_TAG = TAG_HEAD + ":SERVICE";
    private static final String IS_PAY_YES_TAG = TAG_HEAD + ":IS_PAY_YES_TAG";
    private static final String IS_ALI_OR_WX = TAG_HEAD + ":IS_ALI_OR_WX";
    private static final String IS_TITLE_TAG = TAG_HEAD + ":TITLE";
    private static final String IS_WX_TAG = TAG_HEAD + ":WX";
    private static final String IS_bank_TAG = TAG_HEAD + ":BANK_MY_PRUSE";
    private static final String IS_ZFB_TAG = TAG_HEAD + ":ZFB_MY_PRUSE";
    private static final String IS_Add_Number_TAG = TAG_HEAD + ":IS_Add_Number_TAG";
    private static final String IS_MONEY_TYPE_NUMBER_TAG = TAG_HEAD + ":IS_MONEY_TYPE_NUMBER_TAG";
    private static final String IS_SRARCH_TAG = TAG_HEAD + ":IS_SRARCH_TAG";

    /**
     * Platform URLs and titles that the showIsSearchDialog loop copies from the response list,
     * read later by the platform button clicks. They are static, so a platform missing from a
     * later response keeps the values from an earlier one.
     */
    private static String pddUrl = "";
    private static String taobaoUrl = "";
    private static String jingdongUrl = "";
    private static String pddName = "";
    private static String taobaoName = "";
    private static String jingdongName = "";
    private final String PHONE_MESSAGE_TAG = TAG_HEAD + ":PHONE_MESSAGE_TAG";

    /**
     * Withdrawal state code chosen in initContentViewWithdrawalAndExchange from purseType and
     * isIdCard. It is static, so an input pair that matches none of the four branches leaves the
     * previous call's value, or null before any call.
     */
    private static String stateString;

    private static final String IS_RED_MONEY_TODAY_TAG = TAG_HEAD + ":IS_RED_MONEY_TODAY_TAG";
    private static final String IS_TOP_UP_RED_BONUS_TAG = TAG_HEAD + ":IS_TOP_UP_RED_BONUS_TAG";
    private static final String IS_ID_CARD_MAKE_TAG = TAG_HEAD + ":IS_ID_CARD_MAKE_TAG";
    private static final String IS_PASSWORD_TAG = TAG_HEAD + ":IS_PASSWORD_TAG";
    private static final String IS_BINDING_WX_TAG = TAG_HEAD + ":IS_BINDING_WX_TAG";
    private static final String IS_BINDING_WX_SHOW_TAG = TAG_HEAD + ":IS_BINDING_WX_SHOW_TAG";
    private static final String PAY_MAKE_TEXT = TAG_HEAD + ":PAY_MAKE_TEXT";
    private static final String ADD_BANK_NUMBER_HELP = TAG_HEAD + ":ADD_BANK_NUMBER_HELP";
    private static final String ADD_BANK_PHONE_HELP= TAG_HEAD + ":ADD_BANK_PHONE_HELP";
    private static final String YES_SMS_HELP= TAG_HEAD + ":YES_SMS_HELP";
    private static final String UN_BINDING_BANK_TEXT= TAG_HEAD + ":UN_BINDING_BANK_TEXT";
    private static final String ADDRESS_BOOK_HELP= TAG_HEAD + ":ADDRESS_BOOK_HELP";

    /***
     * 显示性别选择
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showChoseSexDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        // The anonymous OnCallDialog builds the dialog for the Context it receives and also holds
        // a private helper to wire the three choices. This overload is called without a gravity
        // argument, unlike most show methods here.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_chose_sex, null);
                TextView tvMale = (TextView) view.findViewById(R.id.tvChooseMale);
                TextView tvFemale = (TextView) view.findViewById(R.id.tvChooseFemale);
                TextView tvCancel = (TextView) view.findViewById(R.id.tvChooseCancel);

                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                builder.setView(view);

                // Male reports "0", female reports "1", and the cancel view uses "2", which the
                // helper treats as dismiss-only.
                sexChooseClick(tvMale, "0");
                sexChooseClick(tvFemale, "1");
                sexChooseClick(tvCancel, "2");

                return builder.create();
            }

            // Installs a click handler that passes sex to the listener unless it is "2", then
            // dismisses. A cancel tap therefore produces no callback at all, so the caller sees
            // nothing rather than an empty string.
            private void sexChooseClick(TextView tv, String sex) {
                tv.setOnClickListener(v -> {
                    if (!sex.equals("2")) {
                        listener.onDataResult(sex);
                    }
                    diaglogFragmentDimiss();
                });
            }
        }, cancelable, null);
        isShowFragment(fragmentManager, dialogFragment, INTERVAL_SEX_TAG);
    }

    /***
     * 消失dialog
     */
    public static void diaglogFragmentDimiss() {
        // Uses the static dialogFragment. It throws a NullPointerException if no show method has
        // run yet. dismissAllowingStateLoss lets the dismissal go through even after the host has
        // saved its state, at the cost of that change not being kept in the saved state.
        dialogFragment.dismissAllowingStateLoss();
    }

    public static void showWithdrawDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        // Confirmation dialog built from dialog_cache_message with the layout's own texts. OK
        // reports "yes"; cancel reports "" after the dialog has been dismissed.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewWithdraw(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, INTERVAL_WITHDRAW_TAG);
    }

    private static void initContentViewWithdraw(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);

        // Cancel dismisses first and then reports an empty string. OK reports "yes" and then
        // dismisses.
        clickOnSelection(mCancelTv, "cancel", listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }

    /***
     * 显示是否唯一银行卡
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showYesBankDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable, BankInformationBeans mBankInformationBeans) {
        // The bank card row reports "0", tvChooseFemale reports "1", and tvChooseCancel only
        // dismisses. mBankInformationBeans must be non-null, because the callback reads its name
        // and time.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_bank, null);
                RelativeLayout rlBank = view.findViewById(R.id.tvChooseMale);
                TextView tvFemale = (TextView) view.findViewById(R.id.tvChooseFemale);
                TextView tvCancel = (TextView) view.findViewById(R.id.tvChooseCancel);
                TextView tv = (TextView) view.findViewById(R.id.tv_bank_name);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_bank_time);

                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                builder.setView(view);
                sexChooseClick(tvFemale, "1");
                sexChooseClick(tvCancel, "2");
                // The whole RelativeLayout row is the click target here, not a single TextView. It
                // reports "0" before the dialog is dismissed.
                rlBank.setOnClickListener(view1 -> {
                    listener.onDataResult("0");
                    diaglogFragmentDimiss();
                });
                tv.setText(mBankInformationBeans.getName());
                tv_time.setText(mBankInformationBeans.getTime());
                return builder.create();
            }

            private void sexChooseClick(TextView tv, String sex) {
                tv.setOnClickListener(v -> {
                    if (!sex.equals("2")) {
                        listener.onDataResult(sex);
                    }
                    diaglogFragmentDimiss();
                });
            }
        }, cancelable, null);
        isShowFragment(fragmentManager, dialogFragment, BANK_YES_TAG);
    }

    /***
     * 显示绑定银行卡
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showNoBankDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        // Uses the same dialog_cache_message layout as the withdraw dialog, with the title hidden
        // and the content and button texts taken from the dlg_text_18, dlg_text_19 and dlg_text_20
        // strings.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewNoBank(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_BANK_TAG);
    }

    private static void initContentViewNoBank(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // GONE also removes the title's space from the layout, so only the content and the buttons
        // remain.
        tv_title.setVisibility(View.GONE);
        tv_content.setText(context.getString(R.string.dlg_text_18));
        mCancelTv.setText(context.getString(R.string.dlg_text_19));
        mOkTv.setText(context.getString(R.string.dlg_text_20));
        clickOnSelection(mCancelTv, "cancel", listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }

    /**
     * Dismisses before calling the listener. The listener gets an empty string whatever tag is
     * given, so callers treat "" as a cancel from these dialogs.
     */
    public static void clickOnSelection(View view, String tag, IDialogResultListener<String> listener) {
        view.setOnClickListener(v -> {
            diaglogFragmentDimiss();
            listener.onDataResult("");
        });
    }

    /**
     * Differs from the three-argument overload in two ways: it reports the word "cancel" instead
     * of an empty string, and it reports before it dismisses.
     */
    public static void clickOnSelection(View view, IDialogResultListener<String> listener) {
        view.setOnClickListener(v -> {
            listener.onDataResult("cancel");
            diaglogFragmentDimiss();
        });
    }

    /**
     * Only a type equal to "yes" reaches the listener; any other type just closes the dialog. type
     * must be non-null, or equals throws when the view is clicked.
     */
    public static void clickSelectionLiveCoin(View view, String type, IDialogResultListener<String> listener) {
        view.setOnClickListener(v -> {
            if (type.equals("yes")) {
                listener.onDataResult(type);
            }
            diaglogFragmentDimiss();
        });

    }

    /**
     * Passes type through unconditionally, so a null or any code reaches the listener. It is used
     * where OK must deliver a computed state rather than "yes".
     */
    public static void clickSelectionLiveCoinT(View view, String type, IDialogResultListener<String> listener) {
        view.setOnClickListener(v -> {
            listener.onDataResult(type);
            diaglogFragmentDimiss();
        });
    }


    /**
     * Reports type and then dismisses. The manual dialog uses it to pass the "1" and "2" choice
     * codes.
     */
    public static void clickSelection(View view, String type, IDialogResultListener<String> listener) {
        view.setOnClickListener(v -> {
            listener.onDataResult(type);
            diaglogFragmentDimiss();
        });
    }

    /**
     * 切换手动
     *
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showSwitchManualDialog(FragmentManager fragmentManager, IDialogResultListener<String>
            listener, boolean cancelable) {
        // The manual-entry dialog offers four outcomes: cancel reports "", OK reports "yes", and
        // the two option views report "1" and "2".
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewSwitchManual(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_MANUAL_TAG);
    }

    private static void initContentViewSwitchManual(AlertDialog.Builder builder, Context context,
                                                    IDialogResultListener<String>
                                                            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manual_message, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView user_tv = view.findViewById(R.id.dlg_user_tv);//小微商家入驻
        TextView merchant_tv = view.findViewById(R.id.dlg_merchant_tv);//公司商户入驻
        clickOnSelection(mCancelTv, "cancel", listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        // The option views close the dialog just as the buttons do, so choosing an option ends the
        // dialog with its code.
        clickSelection(user_tv, "1", listener);
        clickSelection(merchant_tv, "2", listener);
        builder.setView(view);
    }

    /**
     *设置支付密码
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showNoPassWordDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        // Password-prompt dialog on dialog_password_message. Cancel reports "" and OK reports
        // "yes", as in the other cache-message style prompts.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewNoPassWord(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_PASSWROD_TAG);
    }

    private static void initContentViewNoPassWord(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password_message, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mContentTv.setText(context.getString(R.string.dlg_text_18_2));
        mCancelTv.setText(context.getString(R.string.dlg_text_19));
        mOkTv.setText(context.getString(R.string.dlg_text_20));
        clickOnSelection(mCancelTv, "cancel", listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }

    /***
     * 如果没有绑定身份证信息去绑定成功后再次判断
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showNoIdCardDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        // Its tag has the same value as BANK_YES_TAG and IS_BANK_TAG.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewNoIdCard(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_ID_CARD_TAG);
    }

    private static void initContentViewNoIdCard(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mContentTv.setText(context.getString(R.string.user_text_5));
        mCancelTv.setText(context.getString(R.string.user_text_6));
        mOkTv.setText(context.getString(R.string.user_text_7));
        mTitleTv.setText(context.getString(R.string.user_text_4));
        // This inline handler does the same as clickOnSelection: it dismisses first and then
        // reports an empty string.
        mCancelTv.setOnClickListener(v -> {
            diaglogFragmentDimiss();
            resultListener.onDataResult("");
        });
        clickSelectionLiveCoin(mOkTv, "yes", resultListener);
        builder.setView(view);
    }

    /***
     * 如果没有绑定家庭地址信息去绑定成功后再次判断
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showNoHomeIdCardDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        // Home-address prompt on dialog_id_card. It reuses the user_text_4, user_text_6 and
        // user_text_7 strings with different content text.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewHomeNoIdCard(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_ID_CARD_HOME_TAG);
    }

    private static void initContentViewHomeNoIdCard(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_id_card, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mContentTv.setText(context.getString(R.string.user_text_11));
        mCancelTv.setText(context.getString(R.string.user_text_6));
        mOkTv.setText(context.getString(R.string.user_text_7));
        mTitleTv.setText(context.getString(R.string.user_text_4));
        clickOnSelection(mCancelTv, "cancel", listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }

    /**
     * 提现兑换弹窗
     *
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showWithdrawalAndExchangeDialog(FragmentManager fragmentManager, IDialogResultListener<String>
            listener, boolean cancelable, String purseType, String s, String isIdCard, String isDrawPwd) {
        // All four extra strings are read with equals inside the builder callback, so none of them
        // may be null.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewWithdrawalAndExchange(builder, context, listener, purseType, s, isIdCard, isDrawPwd);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_Withdrawal_And_exchange_TAG);
    }

    private static void initContentViewWithdrawalAndExchange(AlertDialog.Builder builder, Context context,
                                                             IDialogResultListener<String> listener,
                                                             String purseType, String s, String isIdCard, String isDrawPwd) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdrawal_and_exchange, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvContext = view.findViewById(R.id.tv_context);
        // isDrawPwd "0" selects user_text_16. Any other value, not only "1", selects
        // user_text_16_1.
        if (isDrawPwd.equals("0")) {
            tvContext.setText(context.getString(R.string.user_text_16));
        } else {
            tvContext.setText(context.getString(R.string.user_text_16_1));
        }
        RadioButton rb_id_card = view.findViewById(R.id.rb_id_card);//身份证
        RadioButton rb_password = view.findViewById(R.id.rb_password);//支付密码
        // The radio buttons only display the state: rb_id_card is checked exactly when purseType
        // is "1", and rb_password exactly when isIdCard is "1". The code packs both flags into
        // stateString. For example, purseType "1" with isIdCard "0" gives "3", with the ID card
        // checked and the password unchecked.
        if (purseType.equals("0") && isIdCard.equals("0")) {
            stateString = "0";
            rb_id_card.setChecked(false);
            rb_password.setChecked(false);
        } else if (purseType.equals("0") && isIdCard.equals("1")) {
            stateString = "1";
            rb_id_card.setChecked(false);
            rb_password.setChecked(true);
        } else if (purseType.equals("1") && isIdCard.equals("1")) {
            stateString = "2";
            rb_id_card.setChecked(true);
            rb_password.setChecked(true);
        } else if (purseType.equals("1") && isIdCard.equals("0")) {
            stateString = "3";
            rb_id_card.setChecked(true);
            rb_password.setChecked(false);
        }
        clickOnSelection(mCancelTv, "cancel", listener);
        // The code is read here, while the dialog is built, so OK reports the stateString value
        // from this call even if another dialog changes the static field before the click.
        clickSelectionLiveCoinT(mOkTv, stateString, listener);
        builder.setView(view);
    }

    /**
     * 用户协议弹窗
     *
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showServiceDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable, String s) {
        // Agreement dialog whose text s gets three clickable ranges. A link tap reports "Regis" or
        // "RegisTwo" and leaves the dialog open. Cancel reports "cancel" and OK reports "yes", and
        // both close it.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewService(builder, context, listener, s);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, SERVICE_TAG);
    }

    /**
     * s must be at least 198 characters long, since the spans below end at fixed character
     * offsets; setSpan throws an IndexOutOfBoundsException for a range past the text's end.
     */
    private static void initContentViewService(AlertDialog.Builder builder,
                                               Context context, IDialogResultListener<String> resultListener,
                                               String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView mContetTv = (TextView) view.findViewById(R.id.tv_context);
        // A transparent highlight color stops the TextView from painting a highlight over a span
        // while it is pressed.
        mContetTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        //隐私策略
        SpannableStringBuilder span = new SpannableStringBuilder(s);
        // Covers characters 109 to 114 of s (the end offset is exclusive) in red. A tap on it
        // reports "Regis".
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickOnRegis(widget, resultListener);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文本的颜色
                ds.setColor(Color.RED);
            }
        }, 109, 115, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 116 to 121, in blue. A tap reports "RegisTwo".
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickOnRegisTwo(widget, resultListener);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文本的颜色
                ds.setColor(Color.BLUE);
            }
        }, 116, 122, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 150 to 197, in the color_E70000 resource. A tap also reports "RegisTwo", the
        // same result as the blue range.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickOnRegisTwo(widget, resultListener);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文本的颜色
                ds.setColor(context.getResources().getColor(R.color.color_E70000));
            }
        }, 150, 198, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan onClick only fires when the TextView uses LinkMovementMethod. Without this
        // line the three ranges are colored but do not respond to taps.
        mContetTv.setMovementMethod(LinkMovementMethod.getInstance());

        mContetTv.setText(span);

        // The two-argument overload is used, so cancel here reports "cancel" rather than an empty
        // string.
        clickOnSelection(mCancelTv, resultListener);
        clickSelectionLiveCoin(mOkTv, "yes", resultListener);
        builder.setView(view);
    }

    /**
     * Reports "Regis" without dismissing, so the agreement dialog stays on screen while the caller
     * handles the link. view is not read.
     */
    public static void clickOnRegis(View view, IDialogResultListener<String> resultListener) {
        resultListener.onDataResult("Regis");
    }

    public static void clickOnRegisTwo(View view, IDialogResultListener<String> resultListener) {
        resultListener.onDataResult("RegisTwo");
    }

    /**
     * 提现看是否到账
     */
    public static void showIsPayYesDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        // Each show method reuses its own name for a private overload that takes the builder. Here
        // cancel reports "cancel" after the dialog is dismissed, and OK reports "yes".
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            showIsPayYesDialog(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_PAY_YES_TAG);
    }

    private static void showIsPayYesDialog(AlertDialog.Builder builder, Context context,
                                           IDialogResultListener<String> listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_pay_yes, null);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);

        clickOnSelectionTwo(mCancelTv, "cancel", listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }

    /**
     * Dismisses before reporting, and passes type through unchanged.
     */
    public static void clickOnSelectionTwo(View view, String type, IDialogResultListener<String> listener) {
        view.setOnClickListener(v -> {
            diaglogFragmentDimiss();
            listener.onDataResult(type);
        });
    }


    /**
     * 没有到账，去绑定支付宝或者微信
     */
    public static void showIsAlOrWxDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable, String name) {
        // Single-button notice whose content text is name. Its only button reports "yes" and then
        // dismisses.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            showIsAlOrWxDialog(builder, context, listener, name);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_ALI_OR_WX);
    }

    private static void showIsAlOrWxDialog(AlertDialog.Builder builder, Context context,
                                           IDialogResultListener<String> listener, String name) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_al_or_wx, null);
        Button btn_yes = (Button) view.findViewById(R.id.yes_btn);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(name);
        clickSelectionLiveCoin(btn_yes, "yes", listener);
        builder.setView(view);
    }

    /**
     * 获取话费类型
     */
    public void showPhoneMessageDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable, List<PhoneMessageBeans> DataBean) {
        // An instance method, unlike the others, because the selection lives in the instance field
        // typeString. It still replaces the static dialogFragment, so the shared dismiss closes
        // this dialog.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            showPhoneMessageDialog(builder, context, listener, DataBean);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, PHONE_MESSAGE_TAG);
    }

    private void showPhoneMessageDialog(AlertDialog.Builder builder, Context context,
                                        IDialogResultListener<String> resultListener, List<PhoneMessageBeans> DataBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_phone_message, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_no);
        Button btn1 = (Button) view.findViewById(R.id.btn_1);
        Button btn2 = (Button) view.findViewById(R.id.btn_2);
        Button btn3 = (Button) view.findViewById(R.id.btn_3);
        // The list size decides which of the three tabs can be pressed: 2 enables the first two, 3
        // enables all three, and 1 disables all three, leaving only the first entry shown. Any
        // other size leaves the enabled states from the layout. DataBean must not be empty, since
        // the first entry is read below.
        if (DataBean.size() == 1) {
            btn1.setEnabled(false);
            btn2.setEnabled(false);
            btn3.setEnabled(false);
        } else if (DataBean.size() == 2) {
            btn1.setEnabled(true);
            btn2.setEnabled(true);
            btn3.setEnabled(false);
        } else if (DataBean.size() == 3) {
            btn1.setEnabled(true);
            btn2.setEnabled(true);
            btn3.setEnabled(true);
        }
        // The "no" button clears the selection and dismisses without calling the listener.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeString = null;
                diaglogFragmentDimiss();
            }
        });
        // Starts with the first tab highlighted: red bold text on the bg_btn_phone_message_type
        // background, the other two in plain color_333740 text on white, and the first entry's
        // content shown.
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        btn1.setTextColor(context.getResources().getColor(R.color.color_E70000));
        btn2.setTextColor(context.getResources().getColor(R.color.color_333740));
        btn3.setTextColor(context.getResources().getColor(R.color.color_333740));
        btn1.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_phone_message_type));
        btn2.setBackgroundColor(context.getResources().getColor(R.color.white));
        btn3.setBackgroundColor(context.getResources().getColor(R.color.white));
        btn1.getPaint().setFakeBoldText(true);
        btn2.getPaint().setFakeBoldText(false);
        btn3.getPaint().setFakeBoldText(false);
        tv_text.setText(DataBean.get(0).getContent());
        typeString = "0";
        // Each tab handler highlights its own button in the same way, resets the other two, sets
        // typeString to its index as a string, and shows the matching list entry's content. A tab
        // can only be clicked when enabled, and it is enabled only when the list is large enough
        // for its index.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setTextColor(context.getResources().getColor(R.color.color_E70000));
                btn2.setTextColor(context.getResources().getColor(R.color.color_333740));
                btn3.setTextColor(context.getResources().getColor(R.color.color_333740));
                btn1.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_phone_message_type));
                btn2.setBackgroundColor(context.getResources().getColor(R.color.white));
                btn3.setBackgroundColor(context.getResources().getColor(R.color.white));
                btn1.getPaint().setFakeBoldText(true);
                btn2.getPaint().setFakeBoldText(false);
                btn3.getPaint().setFakeBoldText(false);
                typeString = "0";
                tv_text.setText(DataBean.get(0).getContent());
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn2.setTextColor(context.getResources().getColor(R.color.color_E70000));
                btn1.setTextColor(context.getResources().getColor(R.color.color_333740));
                btn3.setTextColor(context.getResources().getColor(R.color.color_333740));
                btn2.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_phone_message_type));
                btn1.setBackgroundColor(context.getResources().getColor(R.color.white));
                btn3.setBackgroundColor(context.getResources().getColor(R.color.white));
                btn2.getPaint().setFakeBoldText(true);
                btn1.getPaint().setFakeBoldText(false);
                btn3.getPaint().setFakeBoldText(false);
                typeString = "1";
                tv_text.setText(DataBean.get(1).getContent());
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn3.setTextColor(context.getResources().getColor(R.color.color_E70000));
                btn2.setTextColor(context.getResources().getColor(R.color.color_333740));
                btn1.setTextColor(context.getResources().getColor(R.color.color_333740));
                btn3.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_phone_message_type));
                btn2.setBackgroundColor(context.getResources().getColor(R.color.white));
                btn1.setBackgroundColor(context.getResources().getColor(R.color.white));
                btn3.getPaint().setFakeBoldText(true);
                btn2.getPaint().setFakeBoldText(false);
                btn1.getPaint().setFakeBoldText(false);
                typeString = "2";
                tv_text.setText(DataBean.get(2).getContent());
            }
        });
        // setOnClickListener on the next line replaces this listener, because a View keeps a
        // single click listener; the OK behaviour is the one set below.
        clickSelectionLiveCoin(mOkTv, typeString, resultListener);
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the tab code current at click time, for example "1" after the second tab
                // was tapped, then clears typeString before dismissing.
                resultListener.onDataResult(typeString);
                typeString = null;
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }

    /**
     * 总账单标题
     */
    public static void showTitleDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        // Confirmation built on dialog_title with the layout's own texts. Cancel reports "" and OK
        // reports "yes".
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewTitle(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_TITLE_TAG);
    }

    private static void initContentViewTitle(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_title, null);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);

        clickOnSelection(mCancelTv, "cancel", listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }

    /**
     * 绑定微信或者支付宝
     */
    public static void showWXDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable, String s) {
        // Binding dialog for the text s. The close icon only dismisses; btn_no reports "delete"
        // and btn_yes reports "add".
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewWX(builder, context, listener, s);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_WX_TAG);
    }

    private static void initContentViewWX(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            resultListener, String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_wx, null);
        // The close icon gives the listener no callback, unlike btn_no, so callers cannot tell a
        // close from a tap outside the dialog.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaglogFragmentDimiss();
            }
        });
        TextView tvContext = view.findViewById(R.id.tv_content);
        tvContext.setText(s);
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("delete");
                diaglogFragmentDimiss();
            }
        });
        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("add");
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }

    /**
     * 绑定银行卡
     */
    public static void showBankDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener,
                                      boolean cancelable, String title, String s) {
        // The argument named title fills tv_content and s fills tv_title, as the init method
        // shows. Callers must pass them in that order.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewBank(builder, context, listener, title, s);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_bank_TAG);
    }

    private static void initContentViewBank(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            resultListener, String title, String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_bank, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaglogFragmentDimiss();
            }
        });
        //提示内容
        TextView tvContext = view.findViewById(R.id.tv_content);
        tvContext.setText(title);
        //标题
        TextView mTitle = view.findViewById(R.id.tv_title);
        mTitle.setText(s);
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("delete");
                diaglogFragmentDimiss();
            }
        });
        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("add");
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }

    /**
     * 绑定支付宝
     */
    public static void showZfbDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener,
                                     boolean cancelable, String name) {
        // The content is name and the title is always the my_purse_text_11 string. As with the
        // other binding dialogs, close only dismisses, btn_no reports "delete" and btn_yes reports
        // "add".
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewZfb(builder, context, listener, name);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_ZFB_TAG);
    }

    private static void initContentViewZfb(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            resultListener, String name) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_zfb, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaglogFragmentDimiss();
            }
        });
        //提示内容
        TextView tvContext = view.findViewById(R.id.tv_content);
        tvContext.setText(name);
        TextView mTitle = view.findViewById(R.id.tv_title);
        mTitle.setText(context.getString(R.string.my_purse_text_11));
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("delete");
                diaglogFragmentDimiss();
            }
        });
        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("add");
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }


    /**
     * 我的钱包是否添加号码
     *
     * @param fragmentManager
     * @param listener
     * @param cancelable
     * @param type            0:绑定支付宝  1:绑定微信  2:绑定银行卡
     */
    public static void showIsAddNumberDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener,
                                             boolean cancelable, String type) {
        // Cancel reports "cancel" after dismissing; OK reports "yes".
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            showIsAddNumberDialog(builder, context, listener, type);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_Add_Number_TAG);
    }

    private static void showIsAddNumberDialog(AlertDialog.Builder builder, Context context,
                                              IDialogResultListener<String> listener, String type) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_add_number, null);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // The my_purse_text_29 pattern is filled with my_purse_text_1, _2 or _3 for type "0", "1"
        // or "2". Any other type leaves the layout's own content text.
        if (type.equals("0")) {
            tv_content.setText(String.format(context.getResources().getString(R.string.my_purse_text_29),
                    context.getString(R.string.my_purse_text_1)));
        } else if (type.equals("1")) {
            tv_content.setText(String.format(context.getResources().getString(R.string.my_purse_text_29),
                    context.getString(R.string.my_purse_text_2)));
        } else if (type.equals("2")) {
            tv_content.setText(String.format(context.getResources().getString(R.string.my_purse_text_29),
                    context.getString(R.string.my_purse_text_3)));
        }

        clickOnSelectionTwo(mCancelTv, "cancel", listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }

    /**
     * @param fragmentManager
     * @param listener
     * @param cancelable
     * @param moneyType       0:作者提现到支付宝  1:作者提现到微信  2:作者提现到银行卡
     */
    public static void showMoneyTypeNumberDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener,
                                                 boolean cancelable, String in, String moneyType) {
        // in becomes the content text, and moneyType picks the title and icon. The result strings
        // are "delete" and "add", as in the binding dialogs.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewMoneyTypeNumber(builder, context, listener, in, moneyType);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_MONEY_TYPE_NUMBER_TAG);
    }

    private static void initContentViewMoneyTypeNumber(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            resultListener, String in, String moneyType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_money_type, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaglogFragmentDimiss();
            }
        });
        //提示内容
        TextView tvContext = view.findViewById(R.id.tv_content);
        //标题
        TextView mTitle = view.findViewById(R.id.tv_title);
        //图片
        ImageView img = view.findViewById(R.id.iv_title);
        tvContext.setText(in);
        // "0", "1" and "2" choose the my_purse_text_31, _32 or _33 title together with the
        // matching icon. Any other code keeps the layout's title and image.
        if (moneyType.equals("0")) {
            mTitle.setText(context.getString(R.string.my_purse_text_31));
            img.setImageResource(R.drawable.my_purse_dia_zfb_icon);
        } else if (moneyType.equals("1")) {
            mTitle.setText(context.getString(R.string.my_purse_text_32));
            img.setImageResource(R.drawable.my_purse_dia_wx_icon);
        } else if (moneyType.equals("2")) {
            mTitle.setText(context.getString(R.string.my_purse_text_33));
            img.setImageResource(R.drawable.my_purse_wy_dia_icon);
        }
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("delete");
                diaglogFragmentDimiss();
            }
        });
        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("add");
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }

    /**
     * 是否检索名称
     */
    public static void showIsSearchDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable,
                                          String input, YauPbqscResp.Data data) {
        // Shares IS_SRARCH_TAG with showIsSearchShopDialog.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            showIsSearchDialog(builder, context, listener, input, data);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_SRARCH_TAG);
    }

    private static void showIsSearchDialog(AlertDialog.Builder builder, Context context,
                                           IDialogResultListener<String> resultListener, String input, YauPbqscResp.Data data) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_search, null);
        EditText tv_text = view.findViewById(R.id.tv_text);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        tv_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Limits the starting text to the first 50 UTF-16 chars. For example, a 60-char input is
        // cut to its first 50, and a 30-char input is kept whole.
        if (input.length() > 50) {
            textS = input.substring(0, 50);
        } else {
            textS = input;
        }
        // Added before setText below, so the starting text also passes through afterTextChanged
        // and is stored trimmed. Later edits update textS on every change.
        tv_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textS = s.toString().trim();
            }
        });
        tv_text.setText(textS);
        TextView tv_pdd = view.findViewById(R.id.tv_pdd);
        TextView tv_jd = view.findViewById(R.id.tv_jd);
        TextView tv_tb = view.findViewById(R.id.tv_tb);
        // Each platform button opens WebViewActivity with that platform's stored name and its
        // stored URL followed by the current textS. It then reports "" and dismisses. The statics
        // are read at click time, so the values set by the loop below are the ones used.
        tv_pdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(context, pddName, pddUrl + textS,"0");
                resultListener.onDataResult("");
                diaglogFragmentDimiss();
            }
        });
        tv_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(context, taobaoName, taobaoUrl + textS,"0");
                resultListener.onDataResult("");
                diaglogFragmentDimiss();
            }
        });
        tv_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(context, jingdongName, jingdongUrl + textS,"0");
                resultListener.onDataResult("");
                diaglogFragmentDimiss();
            }
        });
        // A platform button becomes visible only if the response lists its unionPath ("pinduoduo",
        // "taobao" or "jd"); the others keep their layout visibility. data and its list must be
        // non-null, and each item's unionPath must be non-null for equals.
        for (YauPbqscResp.Data.ListData item : data.getList()) {
            if (item.getUnionPath().equals("pinduoduo")) {
                tv_pdd.setVisibility(View.VISIBLE);
                pddUrl = item.getUnionUrl();
                pddName = item.getUnionName();
            } else if (item.getUnionPath().equals("taobao")) {
                tv_tb.setVisibility(View.VISIBLE);
                taobaoUrl = item.getUnionUrl();
                taobaoName = item.getUnionName();
            } else if (item.getUnionPath().equals("jd")) {
                tv_jd.setVisibility(View.VISIBLE);
                jingdongName = item.getUnionName();
                jingdongUrl = item.getUnionUrl();
            }
        }

        // The delete icon is the only dismiss control of its own and reports "cancel".
        clickOnSelectionTwo(iv_delete, "cancel", resultListener);
        builder.setView(view);
    }

    /**
     * 是否商品搜索
     */
    public static void showIsSearchShopDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable,
                                              String goodsId, YauPbqgsResp.Data mGoodsShareResp) {
        // Uses the same IS_SRARCH_TAG as showIsSearchDialog. Only the delete icon reports a result
        // ("cancel"); the purchase button opens the web page and dismisses without a callback.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            showIsSearchShopDialog(builder, context, listener, goodsId, mGoodsShareResp);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_SRARCH_TAG);
    }

    private static void showIsSearchShopDialog(AlertDialog.Builder builder, Context context,
                                               IDialogResultListener<String> listener, String goodsId, YauPbqgsResp.Data mGoodsShareResp) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_search_shop, null);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        ImageView iv_picture = view.findViewById(R.id.img_search_shop_picture);//商品图片
        TextView tv_title = view.findViewById(R.id.tv_search_shop_title);//商品标题
        TextView tv_score = view.findViewById(R.id.tv_search_shop_white_score);//白积分
        TextView tv_discount_price = view.findViewById(R.id.tv_search_shop_discount_price);//优惠卷
        TextView tv_original_price = view.findViewById(R.id.tv_search_shop_original_price);//商品原价
        Button btn_purchase = view.findViewById(R.id.btn_search_shop_purchase);//立即购买
        // Passes home_shop_commodity_icon for both drawable arguments, together with the goods
        // image URL and the target view.
        GlideImageUrl.UrlGetImageCircle(R.drawable.home_shop_commodity_icon, R.drawable.home_shop_commodity_icon,
                mGoodsShareResp.getGoodsImg(), iv_picture);//商品图片
        tv_title.setText(mGoodsShareResp.getGoodsTitle());//商品标题
        // StringUtils.getString loads the shop_item_text_1 pattern, which is filled with
        // getGoodsProshow.
        tv_score.setText(String.format(StringUtils.getString(R.string.shop_item_text_1), mGoodsShareResp.getGoodsProshow()));
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing, and
        // the next line turns anti-aliasing on again.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_original_price.getPaint().setAntiAlias(true);
        tv_original_price.setText("￥" + mGoodsShareResp.getGoodsPrice());//商品原价
        tv_discount_price.setText(mGoodsShareResp.getGoodsCoupon());//优惠券
        // Opens the goods URL with the goods title as the page name, then dismisses without
        // notifying the listener.
        btn_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(context, mGoodsShareResp.getGoodsTitle(), mGoodsShareResp.getUrl(), "0");
                diaglogFragmentDimiss();
            }
        });
        clickOnSelectionTwo(iv_delete, "cancel", listener);
        builder.setView(view);
    }

    /**
     * 是否领取当日红包
     */
    public static void showIsRedMoneyTodayDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable,
                                                 String s) {
        // Single-button notice whose title fills the asset_detail_item_text_34 pattern with s. The
        // button reports "yes".
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            showIsRedMoneyTodayDialog(builder, context, listener, s);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_RED_MONEY_TODAY_TAG);
    }

    private static void showIsRedMoneyTodayDialog(AlertDialog.Builder builder, Context context,
                                                  IDialogResultListener<String> listener, String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_red_money_today, null);
        TextView tv_title = view.findViewById(R.id.tv_is_red_money_today_title);//标题
        Button btn_yes = view.findViewById(R.id.btn_yes);

        tv_title.setText(String.format(StringUtils.getString(R.string.asset_detail_item_text_34), s));
        clickSelectionLiveCoin(btn_yes, "yes", listener);
        builder.setView(view);
    }

    /**
     * 充值红包提示
     */
    public static void showTopUpRedBonusDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable, String s) {
        // s is inserted into the asset_detail_item_text_42 pattern for the content. Cancel reports
        // "" after dismissing, and OK reports "yes".
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewTopUpRedBonus(builder, context, listener, s);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_TOP_UP_RED_BONUS_TAG);
    }

    private static void initContentViewTopUpRedBonus(AlertDialog.Builder builder, Context context,
                                                     IDialogResultListener<String> listener, String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message_three, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mContentTv.setText(String.format(context.getString(R.string.asset_detail_item_text_42), s));
        mCancelTv.setText(context.getString(R.string.asset_detail_item_text_40));
        mOkTv.setText(context.getString(R.string.asset_detail_item_text_41));
        clickOnSelection(mCancelTv, "cancel", listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }

    /**
     * 确定绑定身份证号码
     * fragmentManager
     * listener
     * cancelable
     * idNumber
     */
    public static void showIdCardMakeDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable, String idNumber) {
        // Confirms an ID number before binding. OK reports "yes"; cancel reports "cancel" and then
        // dismisses.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewIdCardMake(builder, context, listener, idNumber);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_ID_CARD_MAKE_TAG);
    }

    private static void initContentViewIdCardMake(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            listener, String idNumber) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message_four, null);
        AutoUtils.auto(view);
        TextView mOkTv = view.findViewById(R.id.tv_yes);
        TextView mCancelTv = view.findViewById(R.id.tv_no);
        TextView mContentTv = view.findViewById(R.id.tv_content);
        // Writes the raw number and its length to the error log through SWLog.
        SWLog.e(idNumber + "===" + idNumber.length());
        // Shows only the part after the last comma. For example "a,b,123" shows "123", and a
        // number without commas is shown whole. A trailing comma leaves an empty text.
        mContentTv.setText(idNumber.contains(",") ? idNumber.substring(idNumber.lastIndexOf(",") + 1) : idNumber);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        clickOnSelection(mCancelTv, listener);
        builder.setView(view);
    }

    /**
     * 是否设置支付密码
     *
     * @param fragmentManager
     * @param listener
     * @param cancelable
     */
    public static void showPassWordDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        // Uses dialog_cache_message with the login_text_29 title and login_text_30 content. Cancel
        // uses the two-argument overload and so reports "cancel", unlike the other dialogs on this
        // layout, which report "".
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initContentViewPassWord(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_PASSWORD_TAG);
    }

    private static void initContentViewPassWord(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message, null);
        AutoUtils.auto(view);
        TextView mOkTv = (TextView) view.findViewById(R.id.tv_yes);
        TextView mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mContentTv.setText(context.getString(R.string.login_text_30));
        mCancelTv.setText(context.getString(R.string.user_text_6));
        mOkTv.setText(context.getString(R.string.dlg_text_20));
        mTitleTv.setText(context.getString(R.string.login_text_29));
        clickOnSelection(mCancelTv, listener);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }


    /**
     * 若dialog已添加则先移除再添加，避免重复添加报错
     */
    private static void isShowFragment(FragmentManager fragmentManager, CommonDialogFragment
            dialogFragment, String tagString) {
        // A null fragment is ignored, so nothing is added.
        if (dialogFragment == null) {
            return;
        }

        // If the fragment is already attached, it is removed before being added again, because
        // adding an attached fragment throws. Both transactions use commitAllowingStateLoss, so
        // they also run after the host has saved its state, and the change may be lost if the host
        // is recreated.
        if (dialogFragment.isAdded()) {
            fragmentManager.beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
        }
        fragmentManager.beginTransaction().add(dialogFragment, tagString).commitAllowingStateLoss();
    }

    /**
     * Reuses dialog_cache_message_four with the tv_nexttime view hidden. Cancel reports "cancel"
     * before dismissing, and OK reports "yes".
     */
    public static void showBindingWxDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initshowBindingWxDialog(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_BINDING_WX_TAG);
    }

    private static void initshowBindingWxDialog(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message_four, null);
        TextView mOkTv = view.findViewById(R.id.tv_yes);
        TextView mContentTv = view.findViewById(R.id.tv_content);
        TextView mnexttime = view.findViewById(R.id.tv_nexttime);
        // GONE removes the view from the layout, so only the yes and no buttons remain.
        mnexttime.setVisibility(View.GONE);
        TextView mCancelTv = view.findViewById(R.id.tv_no);
        mContentTv.setText(R.string.binding_we_chat_text_9);
        mOkTv.setText(R.string.recommendation_text_25);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("cancel");
                diaglogFragmentDimiss();
            }
        });

        clickSelectionLiveCoin(mOkTv, "yes", resultListener);
        builder.setView(view);
    }

    /**
     * Single "got it" notice on dialog_wx_binding that reports "yes" and closes.
     */
    public static void showYesBindingWxDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initYesshowBindingWxDialog(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, IS_BINDING_WX_SHOW_TAG);
    }

    private static void initYesshowBindingWxDialog(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wx_binding, null);
        TextView mOkTv = view.findViewById(R.id.tv_got_it);
        clickSelectionLiveCoin(mOkTv, "yes", listener);
        builder.setView(view);
    }

    /**
     * Edits a payment note held in UserInfoObject.INSTANCE. Both buttons save the current text
     * before reporting, so cancel does not discard edits. OK reports "yes" and cancel reports
     * "Cancel", with a capital C.
     */
    public static void showPayMakeTextDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable) {
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initshowPayMakeTextDialog(builder, context, listener);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, PAY_MAKE_TEXT);
    }

    private static void initshowPayMakeTextDialog(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_make_text, null);
        EditText mEdMake = view.findViewById(R.id.ed_make);
        TextView mCancelTv = view.findViewById(R.id.tv_cancel);
        TextView mOkTv = view.findViewById(R.id.tv_yes);
        // Prefills the field only when a saved note exists. Otherwise the layout's initial text
        // stays.
        if (!TextUtils.isEmpty(UserInfoObject.INSTANCE.getPayMake())) {
            mEdMake.setText(UserInfoObject.INSTANCE.getPayMake());
        }
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field stores "", which clears any earlier note.
                if (mEdMake.getText().toString().length() > 0) {
                    UserInfoObject.INSTANCE.setPayMake(mEdMake.getText().toString());
                } else {
                    UserInfoObject.INSTANCE.setPayMake("");
                }
                resultListener.onDataResult("yes");
                diaglogFragmentDimiss();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEdMake.getText().toString().length() > 0) {
                    UserInfoObject.INSTANCE.setPayMake(mEdMake.getText().toString());
                } else {
                    UserInfoObject.INSTANCE.setPayMake("");
                }
                resultListener.onDataResult("Cancel");
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }

    /**
     * 添加银行卡获取银行卡
     * @param fragmentManager
     * @param cancelable
     */
    public static void showAddBankNumberHelpDialog(FragmentManager fragmentManager, boolean cancelable) {
        // Help note with no listener. Its "got it" button only dismisses the dialog.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initshowAddBankNumberHelpDialog(builder, context);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, ADD_BANK_NUMBER_HELP);
    }

    private static void initshowAddBankNumberHelpDialog(AlertDialog.Builder builder, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_bank_number_help, null);
        view.findViewById(R.id.tv_got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }

    /**
     * 添加银行卡获取银行卡预留手机号
     * @param fragmentManager
     * @param cancelable
     */
    public static void showAddBankPhoneHelpDialog(FragmentManager fragmentManager, boolean cancelable) {
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initshowAddBankPhoneHelpDialog(builder, context);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, ADD_BANK_PHONE_HELP);
    }

    /**
     * Reuses the bank-number help layout and replaces its title and content with the
     * back_list_text_17 and back_list_text_18 strings.
     */
    private static void initshowAddBankPhoneHelpDialog(AlertDialog.Builder builder, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_bank_number_help, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(R.string.back_list_text_17);
        tv_content.setText(R.string.back_list_text_18);
        view.findViewById(R.id.tv_got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }

    /**
     * 是否收到短信
     * @param fragmentManager
     * @param cancelable
     */
    public static void showYesHelpDialog(FragmentManager fragmentManager, boolean cancelable) {
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initshowYesHelpDialog(builder, context);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, YES_SMS_HELP);
    }

    /**
     * Same layout again, this time with the back_list_text_23 and back_list_text_24 strings. It
     * has no listener either.
     */
    private static void initshowYesHelpDialog(AlertDialog.Builder builder, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_bank_number_help, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(R.string.back_list_text_23);
        tv_content.setText(R.string.back_list_text_24);
        view.findViewById(R.id.tv_got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }

    /**
     * Confirms unbinding a bank card. OK reports "yes" and cancel reports "Cancel", each before
     * dismissing.
     */
    public static void showUnBindingBankCardTextDialog(FragmentManager fragmentManager, IDialogResultListener<String> listener, boolean cancelable, String cardName, String cardType, String cardNumber) {
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initshowUnBindingBankCardTextDialog(builder, context, listener, cardName, cardType, cardNumber);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, UN_BINDING_BANK_TEXT);
    }

    private static void initshowUnBindingBankCardTextDialog(AlertDialog.Builder builder, Context context, IDialogResultListener<String>
            resultListener, String cardName, String cardType, String cardNumber) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_un_binding_bank_card, null);
        TextView mEdMake = view.findViewById(R.id.ed_make);
        TextView mCancelTv = view.findViewById(R.id.tv_cancel);
        TextView mOkTv = view.findViewById(R.id.tv_yes);
        // The three card values fill the back_list_text_27 pattern in the order name, type,
        // number.
        mEdMake.setText(String.format(context.getString(R.string.back_list_text_27), cardName, cardType, cardNumber));
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("yes");
                diaglogFragmentDimiss();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultListener.onDataResult("Cancel");
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }

    /**
     * 通讯录说明
     * @param fragmentManager
     * @param cancelable
     */
    public static void showAddressBookHelpDialog(FragmentManager fragmentManager, boolean cancelable) {
        // Help note on dialog_address_book_help with no listener. "Got it" just dismisses.
        dialogFragment = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
            initshowAddressBookHelpDialog(builder, context);
            return builder.create();
        }, cancelable, null, Gravity.CENTER);
        isShowFragment(fragmentManager, dialogFragment, ADDRESS_BOOK_HELP);
    }

    private static void initshowAddressBookHelpDialog(AlertDialog.Builder builder, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_book_help, null);
        view.findViewById(R.id.tv_got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaglogFragmentDimiss();
            }
        });
        builder.setView(view);
    }
}
