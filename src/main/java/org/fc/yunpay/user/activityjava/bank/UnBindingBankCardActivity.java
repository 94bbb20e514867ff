/*
 * Screen for unbinding a bank card. It hands view setup, data loading and the unbind request to
 * UnBindingBankCardPresenter. Its bound views are exposed through getters so code outside the
 * class can fill them.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.presenterjava.bank.UnBindingBankCardPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;

public class UnBindingBankCardActivity extends BaseActivityJava<UnBindingBankCardPresenter> {
    @BindView(R.id.bank_item_icon)
    ImageView bankItemIcon;
    @BindView(R.id.bank_item_name)
    TextView bankItemName;
    @BindView(R.id.bank_item_type)
    TextView bankItemType;
    @BindView(R.id.bank_item_number)
    TextView bankItemNumber;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    @Override
    protected UnBindingBankCardPresenter createPresenter() {
        // The presenter receives this activity and the base class's mComposeSubscription.
        return new UnBindingBankCardPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    @OnClick({R.id.my_return_return, R.id.btn_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes://解绑
                // When isFastClick() returns true the tap counts as a repeat and the unbind
                // request is skipped, so a quick double tap sends one request.
                if (!FastClickUtil.isFastClick()) {
                    mPresenter.getUnBindingBankCard();
                }
                break;
            case R.id.my_return_return:
                // Back has no fast-click guard, unlike the confirm button.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * These getters let code outside this class reach the bound views.
     */
    public ImageView getBankItemIcon() {
        return bankItemIcon;
    }

    public TextView getBankItemName() {
        return bankItemName;
    }

    public TextView getBankItemType() {
        return bankItemType;
    }

    public TextView getBankItemNumber() {
        return bankItemNumber;
    }

    public LinearLayout getLlBg() {
        return llBg;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_un_binding_bank_card;
    }

}
