package org.fc.yunpay.user.activityjava;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.AddZfbMumberPresenter;
import org.fc.yunpay.user.utils.StringUtils;

/**
 * Screen for entering an account number. The presenter does the adding and reads the button,
 * progress bar and name label through the getters below.
 */
public class AddZfbNumberActivity extends BaseActivityJava<AddZfbMumberPresenter> {

    //确认添加程序
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.ed_zfb_number)
    EditText edZfbNumber;

    @BindView(R.id.user_name_tv)
    TextView userNameTv;

    @BindView(R.id.view_pb)
    ProgressBar viewPb;

    @Override
    protected AddZfbMumberPresenter createPresenter() {
        return new AddZfbMumberPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
        //只允许字母、数字和符号输入
        StringUtils.setDigits("abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHJIKLMNOPQRSTUVWXYZ~!@#$%^&*()t[]{}<>_t+\u2212=<>.,:;?-...\u2013/\\|\"\"''" , edZfbNumber);

    }

    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnYesClicked() {
        // The progress bar is shown before the input is checked, so the empty branch must hide it
        // again or it stays on screen.
        mPresenter.showPb();
        //获取支付宝账号
        String zfbNumber = edZfbNumber.getText().toString();
        // Only empty text is rejected here. Any non-empty value goes to the presenter unchanged.
        if (zfbNumber.length() > 0){
            //添加支付宝账号
            mPresenter.setZfbNumber(zfbNumber);
        }else {
            mPresenter.noShowPb();
            ToastUtil.showToast(AddZfbNumberActivity.this , R.string.my_purse_text_16);
        }

    }

    public Button getBtnConfirm() {
        return btnConfirm;
    }

    public ProgressBar getViewPb() {
        return viewPb;
    }

    public TextView getUserNameTv() {
        return userNameTv;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_zfb_number;
    }
}
