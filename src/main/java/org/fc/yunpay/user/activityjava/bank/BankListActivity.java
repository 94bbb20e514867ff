/*
 * Lists the user's bank cards and starts the add-card flow. The layout and presenter come from
 * getLayoutResId and createPresenter, and initView hands setup to BankListPresenter. onResume
 * calls loadData each time the screen becomes visible. Tapping either add control first checks the
 * stored payment password flag: if none is set, a dialog can send the user to
 * MoneyPassWordActivity; otherwise AddBankCardActivity opens directly.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.presenterjava.bank.BankListPresenter;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;

public class BankListActivity extends BaseActivityJava<BankListPresenter> {
    @BindView(R.id.back_list_add)
    LinearLayout backListAdd;
    @BindView(R.id.back_list_add_two)
    RelativeLayout backListAddTwo;
    @BindView(R.id.back_list_rv)
    RecyclerView backListRv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected BankListPresenter createPresenter() {
        return new BankListPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    /**
     * Loading in onResume rather than once at start means the list is fetched again after
     * returning from another screen, such as the add-card screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadData();
    }

    /**
     * These getters expose the bound list and both add controls to code outside this class.
     */
    public RelativeLayout getBackListAddTwo() {
        return backListAddTwo;
    }

    public RecyclerView getBackListRv() {
        return backListRv;
    }

    public LinearLayout getBackListAdd() {
        return backListAdd;
    }

    @OnClick({R.id.iv_left_image, R.id.back_list_add, R.id.back_list_add_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_image:
                finish();
                break;
            // The two add controls share one branch, so they behave the same.
            case R.id.back_list_add:
            case R.id.back_list_add_two:
                //判断是否设置过支付密码
                if (UserInfoObject.INSTANCE.getIssetpay().equals("0")) {
                    EditSystemDialogFragmentHelper.showNoPassWordDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String result) {
                            // Only the exact result "yes" opens MoneyPassWordActivity. Any other
                            // result closes the dialog and leaves the user on this list.
                            if (result.equals("yes")) {
                                IntentUtils.gotoActivity(BankListActivity.this, MoneyPassWordActivity.class);
                            }
                        }
                    }, false);
                } else {
                    IntentUtils.gotoActivity(this, AddBankCardActivity.class);
                }
                break;
        }
    }
}
