/*
 * Collects a bank card number, cardholder name, ID card number and phone number, and passes them
 * to AddBankPresenter to add a card. createPresenter gives the presenter this activity and the
 * shared mComposeSubscription. initView hands all setup to that presenter, which can reach the
 * bound views through the public getters at the end of the class. onClick handles every listed
 * view: going back, help dialogs, the payment agreement, clearing a field and submitting. Help,
 * agreement and submit taps are dropped when FastClickUtil.isFastClick reports a repeat.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.presenterjava.bank.AddBankPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.view.ContentWithSpaceEditText;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;

public class AddBankCardActivity extends BaseActivityJava<AddBankPresenter> {

    /**
     * The number field is a ContentWithSpaceEditText, and submission reads it through
     * getTextWithoutSpace rather than getText.
     */
    @BindView(R.id.bank_number)
    ContentWithSpaceEditText bankNumber;
    @BindView(R.id.iv_number_delete)
    ImageView ivNumberDelete;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.iv_name_delete)
    ImageView ivNameDelete;
    @BindView(R.id.bank_id_card)
    EditText bankIdCard;
    @BindView(R.id.iv_id_card_delete)
    ImageView ivIdCardDelete;
    @BindView(R.id.bank_phone)
    AutoCompleteTextView bankPhone;
    @BindView(R.id.iv_phone_delete)
    ImageView ivPhoneDelete;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.view_name)
    View viewName;
    @BindView(R.id.rl_id_card)
    RelativeLayout rlIdCard;
    @BindView(R.id.view_id_card)
    View viewIdCard;
    @BindView(R.id.btn_yes)
    Button btnYes;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        // This activity does no view setup of its own; AddBankPresenter.initView configures the
        // bound views.
        mPresenter.initView();
    }

    @Override
    protected AddBankPresenter createPresenter() {
        // The presenter shares the base class's mComposeSubscription instead of holding its own.
        return new AddBankPresenter(this, mComposeSubscription);
    }

    /**
     * One handler serves every id listed here, and only these ids are wired to it, so the switch
     * needs no default branch.
     */
    @OnClick({R.id.iv_left_image, R.id.btn_yes, R.id.bank_number_help_iv, R.id.iv_number_delete,
            R.id.iv_name_delete, R.id.bank_phone_help_iv, R.id.iv_id_card_delete, R.id.tv_pay_agreement,
            R.id.iv_phone_delete})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_left_image:
                finish();
                break;
            // Each help icon opens its own dialog from EditSystemDialogFragmentHelper. Dropping
            // repeat taps keeps a double tap from stacking two dialogs.
            case R.id.bank_number_help_iv:
                //银行卡左侧的小问号箭头提示
                if (!FastClickUtil.isFastClick()) {
                    EditSystemDialogFragmentHelper.showAddBankNumberHelpDialog(getSupportFragmentManager(), false);
                }
                break;
            case R.id.bank_phone_help_iv:
                if (!FastClickUtil.isFastClick()) {
                    EditSystemDialogFragmentHelper.showAddBankPhoneHelpDialog(getSupportFragmentManager(), false);
                }
                break;
            case R.id.tv_pay_agreement:
                //支付协议
                if (!FastClickUtil.isFastClick()) {
                    // The agreement is fetched through the presenter rather than opened directly
                    // from here.
                    mPresenter.getH5Url();
                }
                break;
            // Each delete icon empties only its own field. These taps have no fast-click check,
            // since clearing twice does no harm.
            case R.id.iv_number_delete:
                bankNumber.setText("");
                break;
            case R.id.iv_name_delete:
                bankName.setText("");
                break;
            case R.id.iv_id_card_delete:
                bankIdCard.setText("");
                break;
            case R.id.iv_phone_delete:
                bankPhone.setText("");
                break;
            case R.id.btn_yes:
                //保存，下一步
                if (!FastClickUtil.isFastClick()) {
                    // The number and phone are always taken from the screen, whichever branch
                    // supplies the name and ID below.
                    String bankNum = bankNumber.getTextWithoutSpace();
                    String phone = bankPhone.getText().toString();
                    // The locally stored identity is used only when getGetisIdCard equals "1" and
                    // both the stored bank name and identity are non-empty. In that case those
                    // stored values replace whatever is typed in the name and ID card fields. If
                    // the flag is "1" but the stored identity is empty, the else branch runs and
                    // the typed fields are sent instead.
                    if (UserInfoObject.INSTANCE.getGetisIdCard().equals("1")
                            && !TextUtils.isEmpty(UserInfoObject.INSTANCE.getGetisBankName())
                            && !TextUtils.isEmpty(UserInfoObject.INSTANCE.getIdentity())) {
                        //判断是否实名认证过了，取得的是本地的实名认证状态
                        mPresenter.getAddBank(bankNum, phone, UserInfoObject.INSTANCE.getGetisBankName(),
                                UserInfoObject.INSTANCE.getIdentity());
                    } else {
                        // The typed name and ID are passed exactly as entered; this method does no
                        // emptiness or format check, so any validation rests with getAddBank.
                        String name = bankName.getText().toString();
                        String idCard = bankIdCard.getText().toString();
                        mPresenter.getAddBank(bankNum, phone, name, idCard);
                    }
                }
                break;
        }
    }

    /**
     * These getters return the bound views. After the binding's unbind runs they return null.
     */
    public ContentWithSpaceEditText getBankNumber() {
        return bankNumber;
    }

    public ImageView getIvNumberDelete() {
        return ivNumberDelete;
    }

    public EditText getBankName() {
        return bankName;
    }

    public ImageView getIvNameDelete() {
        return ivNameDelete;
    }

    public EditText getBankIdCard() {
        return bankIdCard;
    }

    public ImageView getIvIdCardDelete() {
        return ivIdCardDelete;
    }

    public AutoCompleteTextView getBankPhone() {
        return bankPhone;
    }

    public ImageView getIvPhoneDelete() {
        return ivPhoneDelete;
    }

    public RelativeLayout getRlName() {
        return rlName;
    }

    public View getViewName() {
        return viewName;
    }

    public RelativeLayout getRlIdCard() {
        return rlIdCard;
    }

    public View getViewIdCard() {
        return viewIdCard;
    }

    public Button getBtnYes() {
        return btnYes;
    }
}
