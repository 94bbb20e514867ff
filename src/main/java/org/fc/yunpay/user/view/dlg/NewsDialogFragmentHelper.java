/*
 * Builds and shows the app's modal dialogs as CommonDialogFragment instances. Each public show
 * method passes a callback that inflates a layout, wires its click handlers and returns an
 * AlertDialog or ProgressDialog, then hands the fragment to isShowFragment, which adds it under a
 * string tag. Results go back to the caller through IDialogResultListener as plain strings, filter
 * beans or wallet beans, and the handlers close the dialog with diaglogFragmentDimiss. Every show
 * method except showProgress overwrites the static dialogFragment field, so a dismiss closes only
 * the most recently shown dialog even if an older one is still on screen. The notice dialog also
 * keeps its close countdown in the static start field, and cancel calls reach only the timer
 * stored there.
 */
package org.fc.yunpay.user.view.dlg;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.utils.LibAppUtils;
import com.basiclib.widget.ViewPagerPointer;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.IdCardActivity;
import org.fc.yunpay.user.activityjava.MoneyPassThreeWordActivity;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.activityjava.MyPurseActivity;
import org.fc.yunpay.user.activityjava.MyRecommendJavaActivity;
import org.fc.yunpay.user.activityjava.SharePosterActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.adapter.NoticeAdapter;
import org.fc.yunpay.user.adapter.OfflinePaymentDialogAdapter;
import org.fc.yunpay.user.adapter.SelectExchangeIntegralDialogAdapter;
import org.fc.yunpay.user.beans.MyPurseTwoBeans;
import org.fc.yunpay.user.beans.NavigationMapBeans;
import org.fc.yunpay.user.beans.OfflinPayDialogBeans;
import org.fc.yunpay.user.beans.PhoneSwitchBeans;
import org.fc.yunpay.user.beans.SwitchRecommendBeans;
import org.fc.yunpay.user.beans.WebViewSaveBeans;
import org.fc.yunpay.user.beans.WebViewSaveRechargeBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.net.model.NoticeAdResponse;
import org.fc.yunpay.user.ui.activity.ChangeLoginPasswordActivity;
import org.fc.yunpay.user.ui.activity.ChangePhoneActivity;
import org.fc.yunpay.user.ui.activity.IdCardCompleteActivity;
import org.fc.yunpay.user.ui.activity.ShareRedActivity;
import org.fc.yunpay.user.ui.activity.SignActivity;
import org.fc.yunpay.user.ui.activity.UserInformationActivity;
import org.fc.yunpay.user.ui.activity.VipActivity;
import org.fc.yunpay.user.utils.EncryptionUtils;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JumpToTianMaoUtils;
import org.fc.yunpay.user.utils.KeyBoardUtils;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.fc.yunpay.user.utils.ShareFromAcivityUtil;
import org.fc.yunpay.user.utils.zxing.CodeUtils;
import org.greenrobot.eventbus.EventBus;

public class NewsDialogFragmentHelper {
    /**
     * Prefix for every fragment tag below, so each tag reads "NewsDialogFragmentHelper:" followed
     * by a suffix.
     */
    private static final String TAG_HEAD = "NewsDialogFragmentHelper";
    private static final int TRANSPARENT_THEME = R.style.Base_AlertDialog;
    /**
     * Style used when building the ProgressDialog in showProgress; it names the same style
     * resource as the AlertDialog builders elsewhere in this class.
     */
    private static final int PROGRESS_THEME = R.style.Base_AlertDialog;
    private static final String PROGRESS_TAG = TAG_HEAD + ":progress";
    /**
     * Shared slot for the dialog currently managed by this helper. Every show method except
     * showProgress assigns its new fragment here before adding it, and diaglogFragmentDimiss
     * closes whatever the slot holds at the moment it runs.
     */
    static CommonDialogFragment dialogFragment;
    /**
     * Countdown used by the notice dialog to close itself. The CountDownTimer helper method
     * reassigns it, and the notice handlers start or cancel whatever timer it holds at that
     * moment.
     */
    private static CountDownTimer start = null;
    private static final String INTERVAL_PASSWORD_TAG = TAG_HEAD + ":password";
    private static final String IS_BANK_TAG = TAG_HEAD + ":BANK";
    /**
     * Holds the same string as IS_BANK_TAG, so the recommendation filter dialog and the no-bank
     * dialog are added under an identical fragment tag.
     */
    private static final String IS_RECOMMENDATION_TAG = TAG_HEAD + ":BANK";
    private static final String IS_VIP = TAG_HEAD + ":VIP";
    private static final String INTERVAL_MAP_TAG = TAG_HEAD + ":MAP";
    private static final String IS_SET_BANK = TAG_HEAD + ":setBANK";
    private static final String IS_ID_CARD = TAG_HEAD + ":IS_ID_CARD";
    private static final String IS_BANK = TAG_HEAD + ":IS_BANK";
    private static final String IS_ADDRESS_BOOK_SCREENING_TAG = TAG_HEAD + ":ADDRESS_BOOK_SCREENING";
    private static final String IS_H5_SAVE_TAG = TAG_HEAD + ":IS_H5_SAVE_TAG";
    private static final String IS_H5_SAVE_RECHARGE_TAG = TAG_HEAD + ":IS_H5_SAVE_RECHARGE_TAG";
    private static final String IS_BLUE_NUMBER_TAG = TAG_HEAD + ":BLUE_NUMBER";
    private static final String IS_MONEY_Dia_TAG = TAG_HEAD + ":IS_MONEY_Dia_TAG";
    private static final String IS_NOTICE_APP_All = TAG_HEAD + ":IS_NOTICE_APP_All";
    private static final String IS_PAY_FAILURE_TAG = TAG_HEAD + ":IS_PAY_FAILURE_TAG";
    private static final String IS_ID_ADDRESS_TAG = TAG_HEAD + ":IS_ID_ADDRESS_TAG";
    private static final String EXCHANGE_INTEGRAL_TAG = TAG_HEAD + ":EXCHANGE_INTEGRAL_TAG";
    private static final String IS_PASSWROD_TAG = TAG_HEAD + ":PASSWROD";

    /**
     * Shortcut that shows a cancelable progress dialog with no cancel listener.
     */
    public static CommonDialogFragment showProgress(
            final FragmentManager fm,
            final String message) {
        return showProgress(fm, message, true, null);
    }

    /**
     * Shortcut that lets the caller choose cancelability but passes no cancel listener.
     */
    public static CommonDialogFragment showProgress(
            final FragmentManager fm,
            final String message,
            boolean cancelable) {
        return showProgress(fm, message, cancelable, null);
    }

    /**
     * Full progress variant. The fragment is kept in a local variable, not in the shared
     * dialogFragment field, so diaglogFragmentDimiss does not close it; the caller has to keep the
     * returned fragment and dismiss it directly.
     */
    public static CommonDialogFragment showProgress(
            final FragmentManager fm,
            final String message,
            boolean cancelable,
            final CommonDialogFragment.OnDialogCancelListener listener) {
        // This local shadows the static field of the same name. That keeps a progress spinner from
        // taking over the slot that other dialogs' handlers dismiss.
        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                // The ProgressDialog is created only when the fragment asks for its dialog. The
                // message string is captured from the call, so changing it later has no effect on
                // this dialog.
                final ProgressDialog progressDialog = new ProgressDialog(context, PROGRESS_THEME);
                progressDialog.setMessage(message);
                return progressDialog;
            }
        }, cancelable, listener);
        isShowFragment(fm, dialogFragment, PROGRESS_TAG);
        return dialogFragment;
    }

    //Dismisses the currently shown dialog
    public static void diaglogFragmentDimiss() {
        // The field is null until some show method has run, which makes this a no-op.
        // dismissAllowingStateLoss also works after the host activity has saved its state, but the
        // dismissal is then not part of the saved state.
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    //Password input dialog, reports the password once six characters are entered
    public static void showInputPassWordDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable) {
        // The fragment is stored in the shared field before it is added, so the text watcher and
        // delete button built in initInputPassword can close it through diaglogFragmentDimiss.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                // initInputPassword puts the inflated view on this builder, so it has to run
                // before create().
                initInputPassword(context, builder, resultListener);
                return builder.create();
            }
        },cancelable,null, Gravity.CENTER);
        isShowFragment(fm, dialogFragment, INTERVAL_PASSWORD_TAG);
    }

    /**
     * Wires the password layout. The text watcher reports the entered text as soon as it reaches
     * six characters, the delete icon closes without reporting, and a posted runnable focuses the
     * field and opens the keyboard.
     */
    private static void initInputPassword(final Context context, AlertDialog.Builder builder, IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);
        final EditText etInputName = (EditText) view.findViewById(R.id.ed_password);
        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void afterTextChanged(Editable s) {
                // Fires only when the length is exactly 6. Typing the sixth character reports the
                // password. An edit that jumps from 5 straight to 7 characters, such as a paste,
                // skips the report.
                if (s.length() == 6) {
                    // Reads the EditText rather than s; both hold the same six characters at this
                    // point. The listener gets the password before the dialog is dismissed and the
                    // keyboard closed.
                    resultListener.onDataResult(etInputName.getText().toString());
                    diaglogFragmentDimiss();
                    KeyBoardUtils.closeKeybord(etInputName);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        //Cancel
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the result listener, so the caller only ever hears of a
                // completed six-character entry.
                NewsDialogFragmentHelper.diaglogFragmentDimiss();
                KeyBoardUtils.closeKeybord(etInputName);
            }
        });
        builder.setView(view);
        // View.post queues the runnable until the view is attached to the dialog's window. The
        // focus request and the keyboard call then act on a view that is actually on screen.
        etInputName.post(new Runnable() {
            @Override
            public void run() {
                etInputName.setFocusable(true);
                etInputName.setFocusableInTouchMode(true);
                etInputName.requestFocus();
                KeyBoardUtils.ShowKeyboard(etInputName);
            }
        });
    }


    //No bank card bound
    public static void showNoBankDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable) {
        // The no-bank prompt stores itself in the shared slot so its cancel and yes handlers can
        // close it.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewNoBank(builder, context, resultListener);
                return builder.create();
            }
        },cancelable,null, Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_BANK_TAG);
    }

    /**
     * Fills the generic two-button message layout with an empty title, a body text and two labels.
     * Cancel only dismisses, while yes dismisses and then reports "yes".
     */
    private static void initContentViewNoBank(AlertDialog.Builder builder, final Context context, IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message, null);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvTitle.setText("");
        tvContent.setText(context.getString(R.string.dlg_text_18));
        tvCancel.setText(context.getString(R.string.dlg_text_19));
        tvYes.setText(context.getString(R.string.dlg_text_20));
        // The String overload of clickOnSelection ignores both the "cancel" value and the
        // listener. Cancel therefore reports nothing.
        clickOnSelection(tvCancel, "cancel", resultListener);
        // Because the result passed is exactly "yes", this handler dismisses and then calls
        // onDataResult("yes").
        clickSelectionLiveCoin(tvYes, "yes", resultListener);
        builder.setView(view);
    }


    //Recommendation filter dialog
    public static void showSwitchRecommendationDialog(
            final FragmentManager fm, final IDialogResultListener<SwitchRecommendBeans> resultListener,
            boolean cancelable, final SwitchRecommendBeans switchRecommendBeans

    ) {
        // Recommendation filter. The caller's SwitchRecommendBeans is passed through and edited in
        // place by the dialog.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewSwitchRecommendation(builder, context, resultListener, switchRecommendBeans);
                return builder.create();
            }
        },cancelable,null, Gravity.TOP,0.0f);
        isShowFragment(fm, dialogFragment, IS_RECOMMENDATION_TAG);
    }

    /**
     * Draws the current filter from the bean and wires every control. The check boxes and type
     * buttons write into the bean at once, not on confirm, so closing with the top-left icon still
     * leaves those edits in the caller's bean even though nothing is reported.
     */
    private static void initContentViewSwitchRecommendation(AlertDialog.Builder builder,
                                                            final Context context,
                                                            final IDialogResultListener<SwitchRecommendBeans> resultListener,
                                                            final SwitchRecommendBeans switchRecommendBeans) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_switch_recommendation, null);

        //User type
        CheckBox cbTypeUser = (CheckBox) view.findViewById(R.id.dlg_btn_user_type_user);
        CheckBox cbTypeMerchant = (CheckBox) view.findViewById(R.id.dlg_btn_user_type_merchant);

        //User level
        CheckBox cbLevelOrdinary = (CheckBox) view.findViewById(R.id.dlg_btn_level_type_ordinary);
        CheckBox cbLevelVip = (CheckBox) view.findViewById(R.id.dlg_btn_level_type_vip);

        //Recommendation type
        final Button cbReTypeOne = (Button) view.findViewById(R.id.dlg_btn_re_type_one);
        final Button cbReTypeTwo = (Button) view.findViewById(R.id.dlg_btn_re_type_two);
        final Button cbReTypeThree = (Button) view.findViewById(R.id.dlg_btn_re_type_three);

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnYes = (Button) view.findViewById(R.id.btn_yes);
        final EditText edWtOne = (EditText) view.findViewById(R.id.dlg_ed_wt_one);
        final EditText edWtTwo = (EditText) view.findViewById(R.id.dlg_ed_wt_two);
        final EditText edMoneyOne = (EditText) view.findViewById(R.id.dlg_ed_money_one);
        final EditText edMoneyTwo = (EditText) view.findViewById(R.id.dlg_ed_money_two);
        //Close
        view.findViewById(R.id.iv_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without reporting. Any toggles already made remain in the bean.
                diaglogFragmentDimiss();
            }
        });

        // A value of "0" means selected, and any other value, including "", means unselected. A
        // null value throws NullPointerException because equals is called on it.
        if (switchRecommendBeans.getUserType().equals("0")) {
            cbTypeUser.setChecked(true);
            cbTypeUser.setTextColor(context.getResources().getColor(R.color.color_D6302D));
        } else {
            cbTypeUser.setChecked(false);
            cbTypeUser.setTextColor(context.getResources().getColor(R.color.color_333740));
        }

        // Same "0" or otherwise rule as above, for the second user-type box.
        if (switchRecommendBeans.getUserTwoType().equals("0")) {
            cbTypeMerchant.setChecked(true);
            cbTypeMerchant.setTextColor(context.getResources().getColor(R.color.color_D6302D));
        } else {
            cbTypeMerchant.setChecked(false);
            cbTypeMerchant.setTextColor(context.getResources().getColor(R.color.color_333740));
        }

        // The two level boxes follow the same rule: "0" checks the box and paints it in the
        // highlight colour, anything else unchecks it.
        if (switchRecommendBeans.getLevelType().equals("0")) {
            cbLevelOrdinary.setChecked(true);
            cbLevelOrdinary.setTextColor(context.getResources().getColor(R.color.color_D6302D));
        } else {
            cbLevelOrdinary.setChecked(false);
            cbLevelOrdinary.setTextColor(context.getResources().getColor(R.color.color_333740));
        }

        if (switchRecommendBeans.getLevelTwoType().equals("0")) {
            cbLevelVip.setChecked(true);
            cbLevelVip.setTextColor(context.getResources().getColor(R.color.color_D6302D));
        } else {
            cbLevelVip.setChecked(false);
            cbLevelVip.setTextColor(context.getResources().getColor(R.color.color_333740));
        }


        //Highlight the selected recommendation type, the first one by default
        if (switchRecommendBeans.getRecommendType().equals("0") || switchRecommendBeans.getRecommendType().isEmpty()) {
            cbReTypeOne.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_d6302d));
            cbReTypeOne.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cbReTypeTwo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeTwo.setTextColor(context.getResources().getColor(R.color.color_333740));
            cbReTypeThree.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeThree.setTextColor(context.getResources().getColor(R.color.color_333740));
        } else if (switchRecommendBeans.getRecommendType().equals("1")) {
            cbReTypeTwo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_d6302d));
            cbReTypeTwo.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cbReTypeOne.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeOne.setTextColor(context.getResources().getColor(R.color.color_333740));
            cbReTypeThree.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeThree.setTextColor(context.getResources().getColor(R.color.color_333740));

        } else if (switchRecommendBeans.getRecommendType().equals("2")) {
            cbReTypeThree.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_d6302d));
            cbReTypeThree.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cbReTypeTwo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeTwo.setTextColor(context.getResources().getColor(R.color.color_333740));
            cbReTypeOne.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeOne.setTextColor(context.getResources().getColor(R.color.color_333740));

        }

        //Text
        if (!switchRecommendBeans.getWtOne().isEmpty()) {
            edWtOne.setText(switchRecommendBeans.getWtOne());
        }
        if (!switchRecommendBeans.getWtTwo().isEmpty()) {
            edWtTwo.setText(switchRecommendBeans.getWtTwo());
        }
        //Amount
        if (!switchRecommendBeans.getMoneyOne().isEmpty()) {
            edMoneyOne.setText(switchRecommendBeans.getMoneyOne());

        }
        if (!switchRecommendBeans.getMoneyTwo().isEmpty()) {
            edMoneyTwo.setText(switchRecommendBeans.getMoneyTwo());
        }


        // Each check box writes back at once: checked stores "0" and unchecked stores "". This is
        // the same encoding that the initial state above reads.
        cbTypeUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchRecommendBeans.setUserType("0");
                    cbTypeUser.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                } else {
                    switchRecommendBeans.setUserType("");
                    cbTypeUser.setTextColor(context.getResources().getColor(R.color.color_333740));
                }
            }
        });

        // Same write-through for the merchant box, stored as the user-two type.
        cbTypeMerchant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchRecommendBeans.setUserTwoType("0");
                    cbTypeMerchant.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                } else {
                    switchRecommendBeans.setUserTwoType("");
                    cbTypeMerchant.setTextColor(context.getResources().getColor(R.color.color_333740));
                }
            }
        });


        // Ordinary-level box, stored as the level type with "0" or "".
        cbLevelOrdinary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchRecommendBeans.setLevelType("0");
                    cbLevelOrdinary.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                } else {
                    switchRecommendBeans.setLevelType("");
                    cbLevelOrdinary.setTextColor(context.getResources().getColor(R.color.color_333740));
                }
            }
        });


        // VIP-level box, stored as the level-two type with "0" or "".
        cbLevelVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchRecommendBeans.setLevelTwoType("0");
                    cbLevelVip.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                } else {
                    switchRecommendBeans.setLevelTwoType("");
                    cbLevelVip.setTextColor(context.getResources().getColor(R.color.color_333740));
                }
            }
        });


        // The three type buttons act as one radio group. A click stores its index as "0", "1" or
        // "2" and repaints all three, so exactly one keeps the highlight.
        cbReTypeOne.setOnClickListener((View v) -> {
            switchRecommendBeans.setRecommendType("0");
            cbReTypeOne.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_d6302d));
            cbReTypeOne.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cbReTypeTwo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeTwo.setTextColor(context.getResources().getColor(R.color.color_333740));
            cbReTypeThree.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeThree.setTextColor(context.getResources().getColor(R.color.color_333740));

        });

        cbReTypeTwo.setOnClickListener((View v) -> {
            switchRecommendBeans.setRecommendType("1");
            cbReTypeTwo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_d6302d));
            cbReTypeTwo.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cbReTypeOne.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeOne.setTextColor(context.getResources().getColor(R.color.color_333740));
            cbReTypeThree.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeThree.setTextColor(context.getResources().getColor(R.color.color_333740));

        });

        cbReTypeThree.setOnClickListener((View v) -> {
            switchRecommendBeans.setRecommendType("2");
            cbReTypeThree.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_d6302d));
            cbReTypeThree.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cbReTypeTwo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeTwo.setTextColor(context.getResources().getColor(R.color.color_333740));
            cbReTypeOne.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_c6c7cb));
            cbReTypeOne.setTextColor(context.getResources().getColor(R.color.color_333740));
        });


        // Cancel resets the whole filter and reports it. Confirm copies the four text fields into
        // the bean and reports it.
        clickOnSelection(btnCancel, switchRecommendBeans, resultListener);
        clickSelectionLiveCoin(btnYes, switchRecommendBeans, resultListener, edWtOne, edWtTwo, edMoneyOne, edMoneyTwo);
        builder.setView(view);
    }

    //Cancel
    public static void clickOnSelection(View view, final String result, final
    IDialogResultListener<String> resultListener) {
        // This overload ignores result and resultListener and only dismisses. Callers passing
        // "cancel" rely on that.
        view.setOnClickListener((v) -> {

            diaglogFragmentDimiss();
        });
    }

    //Confirm
    public static void clickSelectionLiveCoin(View view, final String result, final
    IDialogResultListener<String> resultListener) {
        // Dismisses first and then reports, but only when result equals "yes". For example,
        // passing "cancel" here would close the dialog without any callback.
        view.setOnClickListener((v) -> {
            diaglogFragmentDimiss();
            if (result.equals("yes")) {
                resultListener.onDataResult(result);
            }
        });
    }


    //Confirm offline payment, requires a selected item
    public static void clickSelectionLiveCoinTwo(View view, final OfflinePaymentDialogAdapter adapter, final
    IDialogResultListener<String> resultListener) {
        // The adapter position uses -1 to mean no row is chosen. In that case a toast is shown and
        // the dialog stays open.
        view.setOnClickListener(v -> {
            if (adapter.getPosition() != -1) {
                diaglogFragmentDimiss();
                // The chosen row index is sent as text. For example, the third row gives "2".
                resultListener.onDataResult(String.valueOf(adapter.getPosition()));
            } else {
                ToastUtils.show(R.string.toast_text_6);
            }

        });
    }


    //Cancel, clears the filter
    public static void clickOnSelection(View view, final SwitchRecommendBeans switchRecommendBeans, final
    IDialogResultListener<SwitchRecommendBeans> resultListener) {
        // Clears every filter field to "" and sets type "0". The same bean is reported before the
        // dialog is dismissed, so the caller sees the reset state.
        view.setOnClickListener((v) -> {
            switchRecommendBeans.setUserType("");
            switchRecommendBeans.setUserTwoType("");
            switchRecommendBeans.setLevelTwoType("");
            switchRecommendBeans.setLevelType("");
            switchRecommendBeans.setRecommendType("");
            switchRecommendBeans.setWtOne("");
            switchRecommendBeans.setWtTwo("");
            switchRecommendBeans.setMoneyOne("");
            switchRecommendBeans.setMoneyTwo("");
            switchRecommendBeans.setType("0");
            resultListener.onDataResult(switchRecommendBeans);
            diaglogFragmentDimiss();
        });
    }

    //Confirm, applies the filter
    public static void clickSelectionLiveCoin(View view,
                                              final SwitchRecommendBeans switchRecommendBeans,
                                              final IDialogResultListener<SwitchRecommendBeans> resultListener,
                                              final EditText edWtOne,
                                              final EditText edWtTwo,
                                              final EditText edMoneyOne,
                                              final EditText edMoneyTwo
    ) {
        view.setOnClickListener((v) -> {

            // Empty fields are skipped, so clearing a field does not clear the stored value. For
            // example, if the bean held wtOne "10" and the user empties that field, the bean still
            // holds "10" after confirm.
            if (!edWtOne.getText().toString().isEmpty()) {
                switchRecommendBeans.setWtOne(edWtOne.getText().toString());
            }
            if (!edWtTwo.getText().toString().isEmpty()) {
                switchRecommendBeans.setWtTwo(edWtTwo.getText().toString());

            }
            if (!edMoneyOne.getText().toString().isEmpty()) {
                switchRecommendBeans.setMoneyOne(edMoneyOne.getText().toString());

            }
            if (!edMoneyTwo.getText().toString().isEmpty()) {
                switchRecommendBeans.setMoneyTwo(edMoneyTwo.getText().toString());

            }
            // Type "1" marks a filter that was applied. The reset path above stores "0".
            switchRecommendBeans.setType("1");

            resultListener.onDataResult(switchRecommendBeans);
            diaglogFragmentDimiss();
        });

    }


    //VIP renewal
    public static void showVipDialog(
            final FragmentManager fm,
            final IDialogResultListener<String> resultListener, final boolean cancelable) {
        // VIP renewal prompt. Its cancel reports "0" and its yes reports "1".
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewVip(builder, context, resultListener);
                return builder.create();
            }
        },cancelable,null, Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_VIP);
    }


    private static void initContentViewVip(AlertDialog.Builder builder, final Context context, final IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message_two, null);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText("\u60a8\u5df2\u7ecf\u662f\u9ad8\u7ea7\u7528\u6237\u662f\u5426\u7eed\u8d39\uff1f");
        tvCancel.setText("\u5426");
        tvYes.setText("\u662f");
        // These are the listener-only overloads. Both buttons report before they dismiss, unlike
        // the String overloads used by the no-bank dialog.
        clickOnSelection(tvCancel, resultListener);
        clickSelectionLiveCoin(tvYes, resultListener);
        builder.setView(view);
    }


    //Cancel, reports "0"
    public static void clickOnSelection(View view, final IDialogResultListener<String> resultListener) {
        // Reports "0" and then dismisses. The set-bank, identity and is-bank prompts share this
        // handler.
        view.setOnClickListener(v -> {
            resultListener.onDataResult("0");

            diaglogFragmentDimiss();
        });
    }

    //Confirm, reports "1"
    public static void clickSelectionLiveCoin(View view, final IDialogResultListener<String> resultListener) {
        // Reports "1" and then dismisses.
        view.setOnClickListener(v -> {
            resultListener.onDataResult("1");
            diaglogFragmentDimiss();

        });
    }

    //Choose a map app for navigation
    public static void showChoseMapDialog(
            final FragmentManager fm,
            final boolean cancelable,
            final NavigationMapBeans mNavigationMapBeans) {
        // Map chooser with three options. Each option checks that its map app's package is
        // installed. If it is missing, the option shows a toast and closes. Otherwise it launches
        // navigation to the bean's coordinates and closes.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_chose_map, null);
                TextView tvGoogleMap = (TextView) view.findViewById(R.id.tv_google_map);
                TextView tvGdMap = (TextView) view.findViewById(R.id.tv_gd_map);
                TextView tvBdMap = (TextView) view.findViewById(R.id.tv_bd_map);
                view.findViewById(R.id.tvChooseCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diaglogFragmentDimiss();
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                builder.setView(view);
                tvGoogleMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The install check uses the application context, while startActivity
                        // below uses the dialog's context.
                        boolean b = LibAppUtils.INSTANCE.isInstalled(MyApplication.mContext, "com.google.android.apps.maps");
                        if (!b) {
                            ToastUtils.show(context.getString(R.string.ChoseMapDialog_google));
                            diaglogFragmentDimiss();
                            return;
                        }
                        // The latitude and longitude are joined with a comma. For example, lat
                        // 31.2 and lnt 121.4 give "google.navigation:q=31.2,121.4".
                        Uri mUri = Uri.parse("google.navigation:q=" + mNavigationMapBeans.getLat() + "," + mNavigationMapBeans.getLnt());
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        // setPackage limits the intent to the package checked above, so no app
                        // chooser is shown.
                        mIntent.setPackage("com.google.android.apps.maps");
                        context.startActivity(mIntent);
                        diaglogFragmentDimiss();
                    }
                });
                tvGdMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Second map option, checked by its own package name before the navi URI
                        // is built.
                        boolean b = LibAppUtils.INSTANCE.isInstalled(MyApplication.mContext, "com.autonavi.minimap");
                        if (!b) {
                            ToastUtils.show("\u672a\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe");
                            diaglogFragmentDimiss();
                            return;
                        }
                        Intent intent = null;
                        try {
                            // The address name is URI-encoded. A URISyntaxException is only
                            // logged, and the dialog still closes below.
                            intent = Intent.getIntent("androidamap://navi?sourceApplication=" +
                                    "&poiname=" + Uri.encode(mNavigationMapBeans.getAddressName()) + "&lat="
                                    + mNavigationMapBeans.getLat() + "&lon=" +
                                    mNavigationMapBeans.getLnt() + "&dev=0");
                            context.startActivity(intent);
                        } catch (URISyntaxException e) {
                            Log.e("intent", e.getMessage());
                        }
                        diaglogFragmentDimiss();
                    }
                });
                tvBdMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Third map option, checked by its own package name before the intent URI
                        // is built.
                        boolean b = LibAppUtils.INSTANCE.isInstalled(MyApplication.mContext, "com.baidu.BaiduMap");
                        if (!b) {
                            ToastUtils.show("\u672a\u5b89\u88c5\u767e\u5ea6\u5730\u56fe");
                            diaglogFragmentDimiss();
                            return;
                        }
                        Intent intent = null;
                        try {
                            // Intent.getIntent parses the "#Intent;scheme=...;package=...;end"
                            // suffix into the intent's scheme and target package. The address name
                            // is URI-encoded inside the destination part, after "name:".
                            intent = Intent.getIntent("intent://map/direction?destination=latlng:" + mNavigationMapBeans.getLat() + "," + mNavigationMapBeans.getLnt() + "|name:" + Uri.encode(mNavigationMapBeans.getAddressName()) + "&mode=driving&region=&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                            context.startActivity(intent);
                        } catch (URISyntaxException e) {
                            // A malformed URI is only logged, and the dialog still closes on the
                            // next line.
                            Log.e("intent", e.getMessage());
                        }
                        diaglogFragmentDimiss();
                    }
                });
                return builder.create();
            }


        },cancelable,null);
        isShowFragment(fm, dialogFragment, INTERVAL_MAP_TAG);
    }

    //Bank card confirmation
    public static void showSetBankDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable) {
        // Bank-card confirmation. Cancel reports "0" and yes reports "1" through the listener-only
        // handlers.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewSetBank(builder, context, resultListener);
                return builder.create();
            }
        },cancelable,null,Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_SET_BANK);
    }

    /**
     * Uses the two-button layout with the body and button labels taken from string resources.
     */
    private static void initContentViewSetBank(AlertDialog.Builder builder, final Context context, IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message_two, null);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(context.getString(R.string.user_text_14_1));
        tvCancel.setText(context.getString(R.string.buy_text_cancel));
        tvYes.setText(context.getString(R.string.buy_text_yes));
        clickOnSelection(tvCancel, resultListener);
        clickSelectionLiveCoin(tvYes, resultListener);
        builder.setView(view);
    }


    //Identity verification prompt
    public static void showSetCardDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable) {
        // Identity verification prompt. It follows the same "0" or "1" reporting pattern as the
        // bank confirmation.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewSetCard(builder, context, resultListener);
                return builder.create();
            }
        },cancelable,null,Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_ID_CARD);
    }

    /**
     * Same wiring as initContentViewSetCard's siblings, but it inflates the third message layout.
     */
    private static void initContentViewSetCard(AlertDialog.Builder builder, final Context context, IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message_three, null);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(context.getString(R.string.user_text_14_2));
        tvCancel.setText(context.getString(R.string.user_text_22));
        tvYes.setText(context.getString(R.string.user_text_23));
        clickOnSelection(tvCancel, resultListener);
        clickSelectionLiveCoin(tvYes, resultListener);
        builder.setView(view);
    }


    /**
     * Bank-state prompt that reuses the two-button layout and the "0" or "1" handlers.
     */
    public static void showIsBankDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable) {
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewIsBank(builder, context, resultListener);
                return builder.create();
            }
        },cancelable,null,Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_BANK);
    }

    /**
     * Sets the bank-state text and the shared cancel and yes labels.
     */
    private static void initContentViewIsBank(AlertDialog.Builder builder, final Context context, IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message_two, null);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(context.getString(R.string.user_text_14_3));
        tvCancel.setText(context.getString(R.string.buy_text_cancel));
        tvYes.setText(context.getString(R.string.buy_text_yes));
        clickOnSelection(tvCancel, resultListener);
        clickSelectionLiveCoin(tvYes, resultListener);
        builder.setView(view);
    }


    //Address book filter dialog
    public static void showAddressBookScreeningDialog(
            final FragmentManager fm, final IDialogResultListener<PhoneSwitchBeans> resultListener, final boolean cancelable, final PhoneSwitchBeans phoneSwitchBeans) {
        // Address book filter. The caller's PhoneSwitchBeans is edited in place while the dialog
        // is open.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewAddressBookScreening(builder, context, resultListener, phoneSwitchBeans);
                return builder.create();
            }
        },cancelable,null, Gravity.TOP,0.0f);
        isShowFragment(fm, dialogFragment, IS_ADDRESS_BOOK_SCREENING_TAG);
    }

    /**
     * Paints the current flag and recType and wires six flag buttons and three type buttons that
     * write straight into the bean. The bean is reported only by the bottom two buttons.
     */
    private static void initContentViewAddressBookScreening(AlertDialog.Builder builder,
                                                            final Context context,
                                                            final IDialogResultListener<PhoneSwitchBeans> resultListener,
                                                            final PhoneSwitchBeans mPhoneSwitchBeans) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_switch_address_book, null);
        Button tvCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button tvYes = (Button) view.findViewById(R.id.btn_yes);


        final Button cb1 = (Button) view.findViewById(R.id.dlg_cb_1);
        final Button cb2 = (Button) view.findViewById(R.id.dlg_cb_2);
        final Button cb3 = (Button) view.findViewById(R.id.dlg_cb_3);
        final Button cb4 = (Button) view.findViewById(R.id.dlg_cb_4);
        final Button cb5 = (Button) view.findViewById(R.id.dlg_cb_5);
        final Button cb6 = (Button) view.findViewById(R.id.dlg_cb_6);

        final Button recButton1 = (Button) view.findViewById(R.id.dlg_cb_two_1);
        final Button recButton2 = (Button) view.findViewById(R.id.dlg_cb_two_2);
        final Button recButton3 = (Button) view.findViewById(R.id.dlg_cb_two_3);


        //Close
        view.findViewById(R.id.iv_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without reporting, but any flag or recType already clicked stays in the
                // bean.
                diaglogFragmentDimiss();
            }
        });


        //Highlight the button matching the current flag
        if (mPhoneSwitchBeans.getFlag() == 0) {
            cb1.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb5.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

        } else if (mPhoneSwitchBeans.getFlag() == 5) {
            cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb2.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb5.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

        } else if (mPhoneSwitchBeans.getFlag() == 1) {
            cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb3.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb5.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

        } else if (mPhoneSwitchBeans.getFlag() == 2) {
            cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb4.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cb5.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

        } else if (mPhoneSwitchBeans.getFlag() == 4) {
            cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb5.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

        } else if (mPhoneSwitchBeans.getFlag() == 3) {
            cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb5.setTextColor(context.getResources().getColor(R.color.color_333740));
            cb6.setTextColor(context.getResources().getColor(R.color.color_D6302D));

        }


        // Each of the six handlers stores its flag from the mapping above and repaints all six
        // buttons, so exactly one shows the highlight colour.
        cb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneSwitchBeans.setFlag(0);
                cb1.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb5.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

            }
        });

        cb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneSwitchBeans.setFlag(5);
                cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb2.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb5.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

            }
        });

        cb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneSwitchBeans.setFlag(1);
                cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb3.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb5.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

            }
        });

        cb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneSwitchBeans.setFlag(2);
                cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb4.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                cb5.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

            }
        });


        cb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneSwitchBeans.setFlag(4);

                cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb5.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                cb6.setTextColor(context.getResources().getColor(R.color.color_333740));

            }
        });

        cb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneSwitchBeans.setFlag(3);
                cb1.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb2.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb3.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb4.setTextColor(context.getResources().getColor(R.color.color_333740));
                cb6.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                cb5.setTextColor(context.getResources().getColor(R.color.color_333740));

            }
        });

        //Highlight the button matching the current recType
        if (mPhoneSwitchBeans.getRecType() == 0) {
            recButton1.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            recButton2.setTextColor(context.getResources().getColor(R.color.color_333740));
            recButton3.setTextColor(context.getResources().getColor(R.color.color_333740));

        } else if (mPhoneSwitchBeans.getRecType() == 1) {
            recButton1.setTextColor(context.getResources().getColor(R.color.color_333740));
            recButton2.setTextColor(context.getResources().getColor(R.color.color_D6302D));
            recButton3.setTextColor(context.getResources().getColor(R.color.color_333740));

        } else if (mPhoneSwitchBeans.getRecType() == 2) {
            recButton1.setTextColor(context.getResources().getColor(R.color.color_333740));
            recButton2.setTextColor(context.getResources().getColor(R.color.color_333740));
            recButton3.setTextColor(context.getResources().getColor(R.color.color_D6302D));

        }


        // Each type button repaints the three and stores its index as the recType.
        recButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recButton1.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                recButton2.setTextColor(context.getResources().getColor(R.color.color_333740));
                recButton3.setTextColor(context.getResources().getColor(R.color.color_333740));
                mPhoneSwitchBeans.setRecType(0);
            }
        });


        recButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recButton1.setTextColor(context.getResources().getColor(R.color.color_333740));
                recButton2.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                recButton3.setTextColor(context.getResources().getColor(R.color.color_333740));
                mPhoneSwitchBeans.setRecType(1);
            }
        });


        recButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recButton1.setTextColor(context.getResources().getColor(R.color.color_333740));
                recButton2.setTextColor(context.getResources().getColor(R.color.color_333740));
                recButton3.setTextColor(context.getResources().getColor(R.color.color_D6302D));
                mPhoneSwitchBeans.setRecType(2);
            }
        });


        // The cancel button gets the reset handler, which sets flag and recType to 0 and reports.
        // The yes button reports the bean as edited. Both paths call the listener.
        clickSelectionLiveCoin(tvCancel, mPhoneSwitchBeans, resultListener);
        clickOnSelection(tvYes, mPhoneSwitchBeans, resultListener);
        builder.setView(view);


    }


    //Resets the address book filter and reports it
    public static void clickSelectionLiveCoin(View view, final PhoneSwitchBeans phoneSwitchBeans, final
    IDialogResultListener<PhoneSwitchBeans> resultListener) {
        // Resetting to 0 and 0 matches cb1 and recButton1, the buttons highlighted for that state
        // the next time the dialog opens.
        view.setOnClickListener((v) -> {
            phoneSwitchBeans.setRecType(0);
            phoneSwitchBeans.setFlag(0);
            resultListener.onDataResult(phoneSwitchBeans);
            diaglogFragmentDimiss();
        });
    }

    //Reports the address book filter as selected
    public static void clickOnSelection(View view, final PhoneSwitchBeans phoneSwitchBeans, final
    IDialogResultListener<PhoneSwitchBeans> resultListener) {
        // Reports the bean unchanged and then dismisses.
        view.setOnClickListener((v) -> {
            resultListener.onDataResult(phoneSwitchBeans);
            diaglogFragmentDimiss();
        });
    }


    //H5 goods card, long press saves it to the gallery
    public static void showIsH5SaveDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable, final WebViewSaveBeans beans) {
        // Goods share card. The caller's listener hears only the close icon; saving is handled
        // inside the dialog.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                showIsH5SaveDialogTwo(builder, context, resultListener, beans);
                return builder.create();
            }
        },cancelable,null,Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_H5_SAVE_TAG);
    }


    /**
     * Fills the card from the bean: optional weight label, optional struck-through market price,
     * image, price, QR code and name. A long press on the card area saves a snapshot to the
     * gallery after a short delay.
     */
    private static void showIsH5SaveDialogTwo(AlertDialog.Builder builder, Context context, IDialogResultListener<String> resultListener, WebViewSaveBeans beans) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_h5_save, null);
        Handler mHandler = new Handler();

        ImageView ivShopHead = (ImageView) view.findViewById(R.id.iv_shop_head);
        TextView tvType = (TextView) view.findViewById(R.id.tv_h5_type);
        TextView tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        TextView tvOldType = (TextView) view.findViewById(R.id.tv_old_type);
        // A null weight hides the label but keeps its space (INVISIBLE). A null market price
        // removes both price views from the layout (GONE).
        if (beans.getWt() != null) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(String.format(context.getString(R.string.dia_text_1), beans.getWt()));
        } else {
            tvType.setVisibility(View.INVISIBLE);
        }


        if (beans.getMktprice() != null) {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldType.setVisibility(View.VISIBLE);
            // setFlags replaces the paint's whole flag set with strike-through rather than adding
            // it to the existing flags.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.setText(beans.getMktprice().trim());
        } else {
            tvOldPrice.setVisibility(View.GONE);
            tvOldType.setVisibility(View.GONE);
        }

        // Picasso loads the image asynchronously, so it can appear after the dialog is already on
        // screen.
        Picasso.get().load(beans.getImgurl()).noFade().into(ivShopHead);
        //Goods price
        TextView tvShopMoney = (TextView) view.findViewById(R.id.tv_shop_money);
        // The concatenation turns the price into text; a null object would display as "null".
        tvShopMoney.setText(beans.getGoodPrice()+"");


        //QR code
        ImageView ivQr = (ImageView) view.findViewById(R.id.iv_qr);
        // The QR image is generated from the bean's code content and placed in ivQr.
        CodeUtils.createQRCode(ivQr, beans.getCodeContent());
        //Goods name
        TextView tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
        tvShopName.setText(beans.getGoodName());


        //Close
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout llSave = (LinearLayout) view.findViewById(R.id.ll_save);
        // The drawing cache is switched on when the view is built, and the bitmap is read from it
        // 100 ms after the long press.
        llSave.setDrawingCacheEnabled(true);
        llSave.buildDrawingCache();

        llSave.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The Handler was created on the thread that built the dialog, so the capture and
                // the toast run there after the delay.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap drawingCache = llSave.getDrawingCache();
                        // The file name is "H5" plus the MD5 of the current time in milliseconds.
                        // Two saves in the same millisecond would get the same name.
                        boolean flag = ShareFromAcivityUtil.saveImageToGallery(context, "H5" + EncryptionUtils
                                .md5(("" + System.currentTimeMillis())), drawingCache);
                        //Ignore repeated clicks
                        if (!FastClickUtil.isFastClick()) {
                            if (flag) {
                                ToastUtils.show(R.string.Save_Successful);
                                diaglogFragmentDimiss();
                            } else {
                                ToastUtils.show(R.string.failed);
                                diaglogFragmentDimiss();
                            }
                            llSave.destroyDrawingCache();
                        }
                    }
                }, 100);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        clickOnSelectionTwo(ivClose, "cancel", resultListener);
        builder.setView(view);
    }

    //Reports the given result and dismisses
    public static void clickOnSelectionTwo(View view, final String result, final
    IDialogResultListener<String> resultListener) {
        // Reports the given value before dismissing, the reverse order of clickSelectionLiveCoin
        // with a String result.
        view.setOnClickListener(v -> {
            resultListener.onDataResult(result);
            diaglogFragmentDimiss();
        });
    }


    //H5 recharge card, long press saves it to the gallery
    public static void showIsH5SaveRechargeDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable, final WebViewSaveRechargeBeans beans) {
        // Recharge share card. It follows the goods card pattern, but the snapshot is taken
        // differently.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                showIsH5SaveRechargeDialogTwo(builder, context, resultListener, beans);
                return builder.create();
            }
        },cancelable,null,Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_H5_SAVE_RECHARGE_TAG);
    }


    /**
     * Loads the image and the QR code for the recharge URL. A long press captures the card area
     * straight away with viewShot and saves it to the gallery.
     */
    private static void showIsH5SaveRechargeDialogTwo(
            AlertDialog.Builder builder, Context context,
            IDialogResultListener<String> resultListener,
            WebViewSaveRechargeBeans beans) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_h5_recharge_save, null);
        ImageView ivShopHead = (ImageView) view.findViewById(R.id.iv_shop_head);
        Picasso.get().load(beans.getImgurl()).noFade().into(ivShopHead);
        ImageView ivQr = (ImageView) view.findViewById(R.id.iv_qr);
        CodeUtils.createQRCode(ivQr, beans.getErcodeUrl());
        //Close
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        LinearLayout llSave = (LinearLayout) view.findViewById(R.id.ll_save_recharge);

        llSave.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The bitmap is taken at the moment of the long press, with no delay and no
                // drawing cache.
                Bitmap bitmap = ShareFromAcivityUtil.viewShot(llSave);
                boolean flag = ShareFromAcivityUtil.saveImageToGallery(context, "H5" + EncryptionUtils
                        .md5(("" + System.currentTimeMillis())), bitmap);
                //Ignore repeated clicks
                if (!FastClickUtil.isFastClick()) {
                    if (flag) {
                        ToastUtils.show(R.string.Save_Successful);
                        diaglogFragmentDimiss();
                    } else {
                        ToastUtils.show(R.string.failed);
                        diaglogFragmentDimiss();
                    }

                }
                return false;
            }
        });
        clickOnSelectionTwo(ivClose, "cancel", resultListener);
        builder.setView(view);
    }


    //User confirms payment
    public static void showBlueDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable, final String title, final OfflinPayDialogBeans beans, final String money) {
        // Payment confirmation sheet shown at the bottom. It lists the payment choices from beans,
        // shows the amount and title, and reports the chosen row index.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewNoBank(builder, context, resultListener, title, beans, money);
                return builder.create();
            }
        },cancelable,null,Gravity.BOTTOM);
        isShowFragment(fm, dialogFragment, IS_BLUE_NUMBER_TAG);
    }


    /**
     * Overload of the no-bank builder with six parameters that builds the payment sheet; it shares
     * only the method name with the three-parameter version.
     */
    private static void initContentViewNoBank(AlertDialog.Builder builder, final Context context, IDialogResultListener<String> resultListener, String title, OfflinPayDialogBeans beans, String money) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_blue_return, null);
        Button btnYes = (Button) view.findViewById(R.id.btn_yes);
        ImageView ivDaleteTm = (ImageView) view.findViewById(R.id.dlg_return_icon);
        TextView tvBlueNumber = (TextView) view.findViewById(R.id.dlg_ed_money);
        TextView tvUserName = (TextView) view.findViewById(R.id.dlg_user_tv);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dia_rv_pay_selete);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        // The adapter keeps the selected row. clickSelectionLiveCoinTwo later reads its
        // getPosition to decide whether to report or show a toast.
        OfflinePaymentDialogAdapter adapter = new OfflinePaymentDialogAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setDataSource(beans);
        adapter.notifyDataSetChanged();
        // With a null amount the layout's text stays in place.
        if (money != null) {
            //Two decimal places, truncated
            tvBlueNumber.setText(new BigDecimal(money).setScale(2, BigDecimal.ROUND_DOWN).toEngineeringString());
        }
        tvUserName.setText(title);
        // The close icon only dismisses; no result is reported.
        clickOnSelection(ivDaleteTm);
        clickSelectionLiveCoinTwo(btnYes, adapter, resultListener);
        builder.setView(view);
    }


    //Dismiss only
    public static void clickOnSelection(View view) {
        // Attached only to close icons; nothing is reported to any listener.
        view.setOnClickListener((v) -> {
            diaglogFragmentDimiss();
        });
    }


    /**
     * Withdrawal or transfer summary sheet. flagType chooses the wording, and type chooses how the
     * account is labelled.
     */
    public static void showMoneyDiaDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener,
            boolean cancelable,
            final String flagType,
            final String money,
            final String accountNumber,
            final String blueNumber,
            final String type,
            final String bankName
    ) {
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewMoneyDia(builder, context, resultListener, flagType, money, accountNumber, blueNumber, type, bankName);
                return builder.create();
            }
        },cancelable,null,Gravity.BOTTOM);
        isShowFragment(fm, dialogFragment, IS_MONEY_Dia_TAG);
    }


    /**
     * Hides the second row by default and then adjusts the texts from flagType. It builds the
     * account label from type and shows the amounts; yes reports "yes" after dismissing.
     */
    private static void initContentViewMoneyDia(AlertDialog.Builder builder, final Context context, IDialogResultListener<String> resultListener, String flagType, String money, String accountNumber, String blueNumber, String type, String bankName) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_money_dia, null);
        Button btnYes = (Button) view.findViewById(R.id.btn_yes);
        ImageView ivDaleteTm = (ImageView) view.findViewById(R.id.dlg_return_icon);
        TextView titleName = (TextView) view.findViewById(R.id.title_name);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView tvBlueNumber = (TextView) view.findViewById(R.id.dlg_number_tv);
        TextView tvShopImprest = (TextView) view.findViewById(R.id.tv_two);
        TextView tvImprestNumber = (TextView) view.findViewById(R.id.dlg_user_tv_two);
        RelativeLayout rlTow = (RelativeLayout) view.findViewById(R.id.rl_two);
        View view2 = view.findViewById(R.id.view_two);
        TextView tvUserName = (TextView) view.findViewById(R.id.dlg_user_tv);
        TextView tvBlueMoney = (TextView) view.findViewById(R.id.dlg_number_blue_tv);

        // The second row and its divider stay hidden unless flagType is "0".
        rlTow.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        // Only "1" and "0" change the texts. Any other flagType keeps the layout's own title and
        // button text, and a null flagType throws.
        if (flagType.equals("1")) {
            titleName.setText("COMM");
            // The resource string is a format string; a second resource string is filled into it.
            tvShopImprest.setText(String.format(context.getResources().getString(R.string.my_purse_text_19), context.getString(R.string.activity_asset_detail__label2)));
        }
        else if (flagType.equals("0")) {
            titleName.setText("RT");
            title.setText(R.string.activity_integral_text7);
            btnYes.setText(R.string.activity_integral_text7);
            tvShopImprest.setText(context.getResources().getString(R.string.my_purse_text_52));
            rlTow.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            tvImprestNumber.setText(money);
        }
        //Bank and Alipay accounts show only the last four characters
        if (type.equals("bank")) {
            String substring = accountNumber;
            // Accounts longer than four characters are cut to their last four. For example,
            // "6222020212345678" shows "5678", while "abc" is shown whole.
            if (accountNumber.length() > 4) {
                substring = accountNumber.substring(accountNumber.length() - 4, accountNumber.length());
            }
            tvUserName.setText(bankName + "(" + substring + ")");
        } else if (type.equals("wx")) {
            // The "wx" account is shown in full, without masking.
            tvUserName.setText(context.getString(R.string.my_purse_text_49) + "(" + accountNumber + ")");
        } else if (type.equals("zfb")) {
            String substring = accountNumber;
            if (accountNumber.length() > 4) {
                substring = accountNumber.substring(accountNumber.length() - 4, accountNumber.length());
            }
            tvUserName.setText(context.getString(R.string.my_purse_text_10) + "(" + substring + ")");
        }
        // money fills the first amount field and blueNumber the second. For flagType "0", money
        // was also copied into the second row above.
        tvBlueNumber.setText(money);
        tvBlueMoney.setText(blueNumber);
        clickOnSelection(ivDaleteTm);
        // Closing only dismisses, and yes reports "yes" after dismissing.
        clickSelectionLiveCoin(btnYes, "yes", resultListener);
        builder.setView(view);
    }


    //Home page notice dialog
    public static void showIsNoticeAppAllDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener,
            boolean cancelable,
            final NoticeAdResponse.Data data) {
        // Home notice pager. It reports "delete" whenever the notice is closed through its buttons
        // or its countdown.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewIsNoticeAppAll(builder, context, resultListener, data);
                return builder.create();
            }
        },cancelable,null, Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_NOTICE_APP_All);
    }

    /**
     * Sorts the notices into pages (types 1 and 2) and a stored item (type 3). It then chooses
     * between a single close button with countdown and a yes button that pages forward, and it
     * keeps that choice in step with the pager as pages change.
     */
    private static void initContentViewIsNoticeAppAll(AlertDialog.Builder builder, final Context context,
                                                      final IDialogResultListener<String> resultListener,
                                                      final NoticeAdResponse.Data data) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_title_three, null);
        //Close button
        Button btDelete = view.findViewById(R.id.bt_delete);
        ViewPager viewpagerNotice = view.findViewById(R.id.viewpager_notice);
        ViewPagerPointer vppPointerGrayDot = view.findViewById(R.id.v_notice_pointer_gray_dot);
        Button btYes = view.findViewById(R.id.btn_yes);
        vppPointerGrayDot.setSelectDrawable(R.drawable.business_types_vpp_select);
        vppPointerGrayDot.setUnSelectDrawable(R.drawable.business_types_vpp_unselect);
        vppPointerGrayDot.setChildMarginDp(-5);
        // The pointer is linked to the pager here, but the pager's adapter is set only at the end
        // of this method.
        vppPointerGrayDot.setupViewPager(viewpagerNotice);
        //Only activity types 1 and 2 are shown as pages
        final List<NoticeAdResponse.Data.ListData> mList = new ArrayList<>();
        // A null list or a null activity type throws here, because equals is called on the type.
        for (NoticeAdResponse.Data.ListData listData : data.getList()) {
            String activityType = listData.getActivityType();
            if (activityType.equals("1")) {
                mList.add(listData);
            }
            else if (activityType.equals("2")) {
                mList.add(listData);

            }
            //Type 3 is stored for later use instead of being shown
            else if (activityType.equals("3")) {
                // Type 3 entries are stored in UserInfoObject for use elsewhere and do not become
                // pages.
                UserInfoObject.INSTANCE.setRedH5Url(listData.getSendUrl());
                UserInfoObject.INSTANCE.setRedH5Title(listData.getActivityTitle());
                UserInfoObject.INSTANCE.setRedH5Btn(listData.isBackBtn());
                UserInfoObject.INSTANCE.setRedActivityImgUrl(listData.getActivityImage());
                // When the single entry is type 3, there are no pages. The method reports "delete"
                // and dismisses while the dialog is still being built.
                if (data.getList().size() == 1) {
                    resultListener.onDataResult("delete");
                    diaglogFragmentDimiss();
                }
            }

        }

        // Single-page case. The close button is used when closeType is "1", otherwise the yes
        // button is shown.
        if (mList.size() == 1) {
            vppPointerGrayDot.addPoints(0);
            if (mList.get(0) != null){
                if (((NoticeAdResponse.Data.ListData) mList.get(0)).getCloseType().equals("1")) {
                    btYes.setVisibility(View.GONE);
                    btDelete.setVisibility(View.VISIBLE);
                    if (((NoticeAdResponse.Data.ListData) mList.get(0)).getCloseSeconds() != null) {
                        // closeSeconds is in seconds. For example, "5" becomes 5000 ms in total
                        // with 1000 ms ticks.
                        BigDecimal bigDecimal = new BigDecimal(mList.get(0).getCloseSeconds());
                        BigDecimal bigDecimalTwo = new BigDecimal("1000");
                        // This helper assigns a new timer to start, so start is non-null when it
                        // is tested just below.
                        CountDownTimer(context, btDelete, bigDecimal.multiply(bigDecimalTwo), bigDecimalTwo, resultListener);
                        if (start != null) {
                            start.start();
                        }
                    }
                } else {
                    // A timer left over from an earlier notice is cancelled when this page has no
                    // countdown.
                    if (start != null) {
                        start.cancel();
                    }
                    btYes.setVisibility(View.VISIBLE);
                    btDelete.setVisibility(View.GONE);
                }
            }
        } else if (mList.size() > 1) {
            // With several pages, the first page shows the yes button with its paging label, and
            // any stored countdown is cancelled.
            if (start != null) {
                start.cancel();
            }
            btYes.setVisibility(View.VISIBLE);
            btDelete.setVisibility(View.GONE);
            vppPointerGrayDot.addPoints(mList.size());
            btDelete.setVisibility(View.GONE);
            btYes.setVisibility(View.VISIBLE);
            btYes.setText(R.string.home_dialog_text_2);
        }
        // The close button cancels any countdown and dismisses, then reports "delete".
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (start != null) {
                    start.cancel();
                }
                diaglogFragmentDimiss();
                resultListener.onDataResult("delete");
            }
        });
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing happens only when the label equals the sure string, which is set on a
                // last page without countdown. Otherwise the pager moves one page. For example, on
                // page 0 of 3 the click goes to page 1.
                if (btYes.getText().toString().equals(context.getString(R.string.sure))) {
                    resultListener.onDataResult("delete");
                    diaglogFragmentDimiss();
                } else {
                    viewpagerNotice.setCurrentItem(viewpagerNotice.getCurrentItem() + 1);
                }

            }
        });
        viewpagerNotice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // True only for the last page. For example, with 3 entries that is position 2, and
                // only there can the close button and countdown appear.
                if (mList.size() == position + 1) {
                    if (mList.get(position).getCloseType().equals("1")) {
                        btYes.setVisibility(View.GONE);
                        btDelete.setVisibility(View.VISIBLE);
                        if (mList.get(position).getCloseSeconds() != null) {
                            // Each arrival on a last page with a countdown builds a new timer and
                            // stores it in start. Later cancel calls reach only this newest one.
                            BigDecimal bigDecimal = new BigDecimal(mList.get(position).getCloseSeconds());
                            BigDecimal bigDecimalTwo = new BigDecimal("1000");
                            CountDownTimer(context, btDelete, bigDecimal.multiply(bigDecimalTwo), bigDecimalTwo, resultListener);
                            if (start != null) {
                                start.start();
                            }
                        }
                    } else {
                        if (start != null) {
                            start.cancel();
                        }
                        btDelete.setVisibility(View.GONE);
                        btYes.setVisibility(View.VISIBLE);
                        btYes.setText(R.string.sure);
                    }
                } else {

                    // Pages before the last one have no countdown; the yes button shows the paging
                    // label.
                    if (start != null) {
                        start.cancel();
                    }
                    btDelete.setVisibility(View.GONE);
                    btYes.setVisibility(View.VISIBLE);
                    btYes.setText(R.string.home_dialog_text_2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is set after the listeners, and its pages are in mList order, so a page
        // index is also an mList index.
        viewpagerNotice.setAdapter(createAdapter(context, data, resultListener, mList));
        builder.setView(view);
    }

    //Builds one page per notice
    private static PagerAdapter createAdapter(Context context,
                                              NoticeAdResponse.Data data, IDialogResultListener<String> resultListener, final List<NoticeAdResponse.Data.ListData> list) {
        // Builds every page up front, one view per entry, type 2 as a text notice and type 1 as a
        // clickable image. Entries of other types are skipped here, but mList already holds only
        // types 1 and 2.
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NoticeAdResponse.Data.ListData listData = list.get(i);

            // The identity info is used only by the MyWallet and RealName routes below. If it is
            // null, those two routes throw.
            NoticeAdResponse.Data.IdentityInfo userIdentityStatus = data.getUserIdentityInfo();

            if (Objects.equals(listData.getActivityType(), "2")) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_title_one, null);
                ImageView ivTitleIcon = view.findViewById(R.id.iv_title_icon);
                TextView tvTitleName = view.findViewById(R.id.tv_title_name);
                TextView tvTitleTvContent = view.findViewById(R.id.title_tv_content);
                // requireNonNull throws when an entry has no image, which stops the whole adapter
                // from being built.
                PicassoImageUrl.UrlGetImage(R.drawable.home_notice_icon_2, R.drawable.home_notice_icon_2, Objects.requireNonNull(list.get(i).getActivityImage()), ivTitleIcon);
                tvTitleName.setText(list.get(i).getActivityContentTitle());
                tvTitleTvContent.setText(list.get(i).getActivityContent());
                views.add(view);
            } else if (Objects.equals(listData.getActivityType(), "1")) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_title_two, null);
                ImageView ivTitleIcon = view.findViewById(R.id.iv_title_icon);

                //Tapping the image opens a web page (sendType 1) or an in-app page (sendType 2)
                ivTitleIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast-click guard ignores repeated taps. The dialog closes before any
                        // navigation starts.
                        if (!FastClickUtil.isFastClick()) {
                            diaglogFragmentDimiss();
                            String sendType = listData.getSendType();
                            String sendUrl = listData.getSendUrl();
                            // sendType "1" opens a web address, sendType "2" opens a named in-app
                            // route, and anything else shows a toast. A null sendType throws.
                            if (sendType.equals("1")) {
                                if (!TextUtils.isEmpty(sendUrl)) {
                                    // For URLs containing the host string tested here, the
                                    // prefixed URL is handed to the app whose package is checked
                                    // next. If that package is absent, the tap only closes the
                                    // dialog.
                                    if (sendUrl.contains("taobao.com")) {
                                        boolean exist = JumpToTianMaoUtils.isExist("com.taobao.taobao");
                                        if (exist) {
                                            JumpToTianMaoUtils.toTaoBao(context, "tbopen://m.taobao.com/tbopen/index.html?h5Url=" + sendUrl);
                                        }
                                    } else {
                                        WebViewActivity.startActivity(context, listData.getActivityTitle(), sendUrl, listData.isBackBtn());
                                    }
                                } else {
                                    ToastUtil.showToast(context, R.string.home_dialog_text_3);
                                }
                            } else if (sendType.equals("2")) {
                                // Each route name maps to one screen. "NearbyBusinesses" does not
                                // start an activity; it posts the string "BusinessDistrict" on the
                                // default EventBus.
                                if (sendUrl.equals("NearbyBusinesses")) {
                                    EventBus.getDefault().post("BusinessDistrict");
                                } else if (sendUrl.equals("invitationCard")) {
                                    IntentUtils.gotoActivity(context, MyRecommendJavaActivity.class);
                                } else if (sendUrl.equals("SharePoster")) {
                                    IntentUtils.gotoActivity(context, SharePosterActivity.class);
                                } else if (sendUrl.equals("PersonalData")) {
                                    IntentUtils.gotoActivity(context, UserInformationActivity.class);
                                } else if (sendUrl.equals("UpgradePremiumMember")) {
                                    IntentUtils.gotoActivity(context, VipActivity.class);
                                } else if (sendUrl.equals("ModifyPhoneNumber")) {
                                    IntentUtils.gotoActivity(context, ChangePhoneActivity.class);
                                } else if (sendUrl.equals("ChangeAssetPassword")) {
                                    // The target screen for ChangeAssetPassword depends on whether
                                    // getIssetpay is "0".
                                    if (UserInfoObject.INSTANCE.getIssetpay().equals("0")) {
                                        IntentUtils.gotoActivity(context, MoneyPassWordActivity.class);
                                    } else {
                                        IntentUtils.gotoActivity(context, MoneyPassThreeWordActivity.class);
                                    }
                                } else if (sendUrl.equals("ChangeLoginPassword")) {
                                    IntentUtils.gotoActivity(context, ChangeLoginPasswordActivity.class);
                                } else if (sendUrl.equals("SignIn")) {
                                    IntentUtils.gotoActivity(context, SignActivity.class);
                                } else if (sendUrl.equals("RedSignIn")) {
                                    IntentUtils.gotoActivity(context, ShareRedActivity.class);
                                } else if (sendUrl.equals("MyWallet")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, MyPurseActivity.class);
                                    // The wallet screen receives the identity status as the
                                    // "realstateString" extra.
                                    intent.putExtra("realstateString", userIdentityStatus.getUserIdentityStatus());
                                    context.startActivity(intent);
                                } else if (sendUrl.equals("RealName")) {
                                    // Status "0" opens IdCardCompleteActivity; any other status
                                    // opens IdCardActivity with "stateString" set to "0".
                                    if (userIdentityStatus.getUserIdentityStatus().equals("0")) {
                                        IntentUtils.gotoActivity(context, IdCardCompleteActivity.class);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(context, IdCardActivity.class);
                                        intent.putExtra("stateString", "0");
                                        context.startActivity(intent);
                                    }
                                } else {
                                    // An unknown route name gets the same toast as an unknown
                                    // sendType.
                                    ToastUtils.show(R.string.home_shop_text_2);
                                }
                            } else {
                                ToastUtil.showToast(context, R.string.home_shop_text_2);
                            }
                        }
                    }
                });

                PicassoImageUrl.UrlGetImage(R.drawable.home_notice_icon_two, R.drawable.home_notice_icon_two, Objects.requireNonNull(list.get(i).getActivityImage()), ivTitleIcon);
                views.add(view);
            }

        }
        // NoticeAdapter receives the built views in list order.
        return new NoticeAdapter(views);
    }

    //Countdown shown on the close button; closes the dialog when it ends
    private static void CountDownTimer(Context context, Button btDelete, BigDecimal millisInFuture, BigDecimal countDownInterval, IDialogResultListener<String> resultListener) {
        // Captures the fragment held in the shared slot when the timer is built. During getDialog
        // that is the notice fragment assigned in showIsNoticeAppAllDialog, unless another show
        // method has replaced it since.
        final CommonDialogFragment owner = dialogFragment;
        // The timer is only built here; the callers start it. longValueExact throws
        // ArithmeticException when the milliseconds have a fraction, for example closeSeconds
        // "0.0005" gives 0.5.
        start = new CountDownTimer(millisInFuture.longValueExact(), countDownInterval.longValueExact()) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time. For example, 4998 ms remaining shows
                // the label followed by " 4".
                String tiem = context.getString(R.string.home_dialog_text_1) + " " + millisUntilFinished / 1000;
                btDelete.setText(tiem);
            }

            @Override
            public void onFinish() {
                // Does nothing once the notice dialog is gone; otherwise closes that dialog, not
                // whatever holds the shared slot.
                if (owner == null || !owner.isAdded()) {
                    return;
                }
                // The listener hears "delete" before the owning fragment is dismissed.
                resultListener.onDataResult("delete");
                owner.dismissAllowingStateLoss();
            }
        };
    }


    //Purchase failed
    public static void showIsPayFailureDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable) {
        // Payment failure notice. Its single button dismisses and reports "yes".
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                showIsPayFailureDialog(builder, context, resultListener);
                return builder.create();
            }
        },cancelable,null,Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_PAY_FAILURE_TAG);
    }


    /**
     * Private overload with the same name that fills the builder with the failure layout.
     */
    private static void showIsPayFailureDialog(AlertDialog.Builder builder, final Context context, IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_pay_failure, null);
        Button tvGotIt = (Button) view.findViewById(R.id.tv_got_it);
        // The result is "yes", so the button dismisses and then reports it.
        clickSelectionLiveCoin(tvGotIt, "yes", resultListener);
        builder.setView(view);
    }


    //No address set
    public static void showNoAddressDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable) {
        // Missing-address prompt. Cancel only dismisses, while yes dismisses and reports "yes".
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewNoAddress(builder, context, resultListener);
                return builder.create();
            }
        },cancelable,null,Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_ID_ADDRESS_TAG);
    }

    private static void initContentViewNoAddress(AlertDialog.Builder builder, final Context context, IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cache_message, null);
        AutoUtils.auto(view);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(context.getString(R.string.asset_detail_item_text_29));
        tvCancel.setText(context.getString(R.string.phone_number_text_21));
        tvYes.setText(context.getString(R.string.dlg_text_20));
        // INVISIBLE hides the title but keeps its space in the layout.
        tvTitle.setVisibility(View.INVISIBLE);
        clickOnSelection(tvCancel, "cancel", resultListener);
        clickSelectionLiveCoin(tvYes, "yes", resultListener);
        builder.setView(view);
    }


    /**
     * Adds a dialog fragment under the given tag. A null fragment is ignored.
     */
    private static void isShowFragment(FragmentManager fm, CommonDialogFragment fragment, final String tag) {
        if (fragment == null) {
            return;
        }
        if (fragment.isAdded()) {
            // An already-added fragment is removed first. The removal and the new add are
            // committed as two separate transactions.
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, but then the dialog is not restored with that state.
        fm.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
    }


    //Choose a wallet for exchanging points
    public static void showSelectExchangeIntegralDialog(
            final FragmentManager fm,
            final IDialogResultListener<MyPurseTwoBeans> resultListener,
            boolean cancelable,
            final List<MyPurseTwoBeans> list,
            final String areaCode
    ) {
        // Wallet chooser for a points exchange. It reports either the chosen wallet bean or a new
        // bean asking to add a bank card.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewSelectExchangeIntegral(builder, context, resultListener, list, areaCode);
                return builder.create();
            }
        },cancelable,null,Gravity.BOTTOM);
        isShowFragment(fm, dialogFragment, EXCHANGE_INTEGRAL_TAG);
    }


    /**
     * Shows the add-bank row only for the matching area code and fills the list from the given
     * beans. Picking a row reports the adapter's selected bean; the close icon only dismisses.
     */
    private static void initContentViewSelectExchangeIntegral(AlertDialog.Builder builder,
                                                              final Context context,
                                                              final IDialogResultListener<MyPurseTwoBeans> resultListener,
                                                              final List<MyPurseTwoBeans> list,
                                                              final String areaCode
    ) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_exchange_integral, null);
        //Close
        ImageView ivDaleteTm = (ImageView) view.findViewById(R.id.dlg_return_icon);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dia_rv_pay_selete);
        RelativeLayout rlAddBank = (RelativeLayout) view.findViewById(R.id.rl_select_add_bank);
        //Adding a bank card is offered only for the "86" area code
        if ("86".equals(areaCode.replace("+", ""))) {
            // "86" or "+86" matches; other codes such as "886" do not. A null areaCode throws.
            rlAddBank.setVisibility(View.VISIBLE);
        } else {
            rlAddBank.setVisibility(View.GONE);
        }

        // Dismisses and then reports a fresh bean whose intentType is "bank". The caller can tell
        // this bean from list picks by that field.
        rlAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diaglogFragmentDimiss();
                MyPurseTwoBeans beans = new MyPurseTwoBeans();
                beans.setIntentType("bank");
                resultListener.onDataResult(beans);
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The adapter holds the list and the current selection, and getPosition returns the
        // selected bean.
        final SelectExchangeIntegralDialogAdapter mAdapter = new SelectExchangeIntegralDialogAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataSource(list);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new SelectExchangeIntegralDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                diaglogFragmentDimiss();
                // The dialog has already closed here, so a null selection ends the dialog with no
                // report.
                if (mAdapter.getPosition() != null) {
                    resultListener.onDataResult(mAdapter.getPosition());
                }
            }
        });
        clickOnSelection(ivDaleteTm);
        // This call replaces the listener set on the previous line. Both listeners only dismiss.
        clickSelectionLiveCoinTwo(ivDaleteTm,mAdapter, resultListener);
        builder.setView(view);
    }

    //Dismiss only
    public static void clickSelectionLiveCoinTwo(View view, final SelectExchangeIntegralDialogAdapter mAdapter, final
    IDialogResultListener<MyPurseTwoBeans> resultListener) {
        // The adapter and listener are not used; the handler only closes the dialog.
        view.setOnClickListener(v -> {
            diaglogFragmentDimiss();
        });
    }


    //Payment password not set
    public static void showNoPassWordDialog(
            final FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelable) {
        // Prompt shown when no payment password is set. Cancel only dismisses, while yes dismisses
        // and reports "yes".
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
                initContentViewNoPassWord(builder, context, resultListener);
                return builder.create();
            }
        },cancelable,null,Gravity.CENTER);
        isShowFragment(fm, dialogFragment, IS_PASSWROD_TAG);
    }

    /**
     * Fills the password message layout with its body text and the shared cancel and yes labels
     * before wiring the String handlers.
     */
    private static void initContentViewNoPassWord(AlertDialog.Builder builder, final Context context, IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password_message, null);
        AutoUtils.auto(view);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(context.getString(R.string.dlg_text_18_2));
        tvCancel.setText(context.getString(R.string.dlg_text_19));
        tvYes.setText(context.getString(R.string.dlg_text_20));
        clickOnSelection(tvCancel, "cancel", resultListener);
        clickSelectionLiveCoin(tvYes, "yes", resultListener);
        builder.setView(view);
    }

}
