/*
 * Registration step where the user enters a phone number and picks a country code before the
 * presenter verifies it. Setup and data loading are handed to RegisterStepCodeNewPresenter. One
 * onClick handler covers back, confirm, the country selector, the protocol link and the delete
 * icon, choosing its action by view id. The country picker returns a Country as JSON, which is
 * stored in the shared UserInfoObject and shown in the two prefix views.
 */
package org.fc.yunpay.user.activityjava.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basiclib.XcSingletons;
import com.mirinix.common.UserInfoObject;
import com.sahooz.library.Country;

import kotlin.jvm.functions.Function1;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.presenterjava.login.RegisterStepCodeNewPresenter;
import org.fc.yunpay.user.ui.activity.SelfPickActivity;
import org.fc.yunpay.user.utils.FastClickUtil;

public class RegisterStepCodeNewActivity extends BaseActivityJava<RegisterStepCodeNewPresenter> {
    @BindView(R.id.tv_phone_prefix)
    TextView tvPhonePrefix;
    @BindView(R.id.tv_select_prefix)
    TextView tvSelectPrefix;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.view_pb)
    ProgressBar viewPb;

    @Override
    protected RegisterStepCodeNewPresenter createPresenter() {
        // The presenter receives this activity and the base class's mComposeSubscription.
        return new RegisterStepCodeNewPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    /**
     * The bound ids must equal the layout ids, because the switch below compares the clicked view
     * against them.
     */
    @OnClick({R.id.left_tv, R.id.btn_confirm, R.id.rl_select_prefix, R.id.tv_protocol, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                // Back, country selection and the protocol link are skipped when FastClickUtil
                // reports a fast click.
                if (!FastClickUtil.isFastClick()) {
                    finish();
                }
                break;
            case R.id.btn_confirm:
                // Confirm has no fast-click guard here, so every tap that reaches this switch
                // calls verifyPhone().
                mPresenter.verifyPhone();
                break;
            case R.id.rl_select_prefix:
                if (!FastClickUtil.isFastClick()) {
                    // Request code 1 is used; onActivityResult below reacts to any RESULT_OK
                    // without checking it.
                    startActivityForResult(new Intent(this, SelfPickActivity.class), 1);
                }
                break;
            case R.id.iv_delete:
                // Clearing the field has no guard, since repeating it leaves the same empty text.
                etPhone.setText("");
                break;
            case R.id.tv_protocol://协议事例
                if (!FastClickUtil.isFastClick()) {
                    // The address arrives through the callback, and the app language is added as
                    // the UI-Language query parameter before the system is asked to view it.
                    AppH5UrlConfig.INSTANCE.loadUserUrl(new Function1<String, kotlin.Unit>() {
                        @Override
                        public kotlin.Unit invoke(String s) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(s + "?UI-Language=" + YbConstants.INSTANCE.getNET_LAN());
                            intent.setData(content_url);
                            startActivity(intent);
                            // Java has to return something for Function1's Unit result, and null
                            // is returned here.
                            return null;
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is applied, and the result must then carry a "country" extra with
        // JSON for a Country.
        if (resultCode == RESULT_OK) {
            Country country = XcSingletons.INSTANCE.obtainGson().fromJson(data.getStringExtra("country"), Country.class);
            UserInfoObject.INSTANCE.setAddressName(country.name);
            // Stored as '+' plus the code, so code 86 becomes "+86"; tvPhonePrefix shows that
            // stored value as is.
            UserInfoObject.INSTANCE.setAddressCodeTwo("+"+ country.code);
            tvSelectPrefix.setText(UserInfoObject.INSTANCE.getAddressName());//手机区域时区码
            tvPhonePrefix.setText(UserInfoObject.INSTANCE.getAddressCodeTwo());//手机区域号
        }
    }


    /**
     * These getters let code outside this class reach the bound views.
     */
    public TextView getTvPhonePrefix() {
        return tvPhonePrefix;
    }

    public TextView getTvSelectPrefix() {
        return tvSelectPrefix;
    }

    public EditText getEtPhone() {
        return etPhone;
    }

    public ImageView getIvDelete() {
        return ivDelete;
    }

    public Button getBtnConfirm() {
        return btnConfirm;
    }

    public ProgressBar getViewPb() {
        return viewPb;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_step_code_new;
    }

}
