/*
 * Screen for exchanging points (积分兑换), driven by ExchangeIntegralPresenter. initView reads two
 * intent extras and hands them to the presenter, and onResume asks the presenter to reload each
 * time the screen is shown. The click handlers forward to the presenter, except tv_all, which
 * fills etInput itself from the text of tvHint. The presenter reaches the bound views through the
 * public getters.
 */
package org.fc.yunpay.user.activityjava;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.ExchangeIntegralPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;

/**
 * 积分兑换
 */
public class ExchangeIntegralActivity extends BaseActivityJava<ExchangeIntegralPresenter> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchange_integral;
    }

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.view_pb)
    ProgressBar viewPb;
    @BindView(R.id.iv_gg)
    ImageView ivGg;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_tv_content)
    TextView titleTvContent;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.bt_yes)
    Button btnYes;
    @BindView(R.id.wv)
    WebView wv;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;

    @Override
    protected ExchangeIntegralPresenter createPresenter() {
        return new ExchangeIntegralPresenter(this, mComposeSubscription);
    }

    /**
     * Intent extras read in initView. type is passed again to getMoney on each submit.
     */
    String stringExtra;
    String type;

    @Override
    protected void initView() {
        stringExtra = getIntent().getStringExtra("parameter_red_integral");
        type = getIntent().getStringExtra("type");
        mPresenter.initView(stringExtra, type);
        // ivGg is hidden on every start of this screen.
        ivGg.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Runs on the first show and again after returning from another screen, so the data is
        // reloaded each time.
        super.onResume();
        mPresenter.loadDate();

    }

    @OnClick(R.id.bt_yes)
    public void onBtNextClicked() {
        // Taps that FastClickUtil counts as too quick are dropped, so getMoney is not sent twice
        // for one double tap.
        if (!FastClickUtil.isFastClick()) {
            mPresenter.getMoney(type);
        }
    }

    @OnClick(R.id.tv_all)
    public void onTvAllClicked() {
        // Drops the last five characters of the hint and parses the rest as a number. For example,
        // "3.25abcde" becomes "3.25", times 100 is 325.0, and it is formatted as "325.00".
        String trim = tvHint.getText().toString().trim();
        if (trim == null) {
            return;
        }
        // A hint of five characters or fewer leaves nothing to parse, so a toast is shown instead.
        if (trim.length() > 5) {
            trim = trim.substring(0, trim.length() - 5);
            Double mm = Double.valueOf(trim) * 100;
            // Locale.US forces a dot as the decimal separator whatever the device locale is.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String format = decimalFormat.format(mm);
            etInput.setText(format);
        } else {
            ToastUtils.show(getString(R.string.dlg_text_21));
        }

    }

    @OnClick(R.id.iv_left_image)
    public void onFinshClicked() {
        finish();
    }

    @OnClick(R.id.rl_select)
    public void onClick() {
        // The presenter handles the selection row; this activity keeps no state for it.
        mPresenter.getSelectExchangeInteral();
    }

    /**
     * Getters used by the presenter to fill and read the bound views.
     */
    public TextView getTvHint() {
        return tvHint;
    }

    public EditText getEtInput() {
        return etInput;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvTitleName() {
        return tvTitleName;
    }

    public Button getBtnYes() {
        return btnYes;
    }

    public TextView getTitleTvContent() {
        return titleTvContent;
    }

    public WebView getWv() {
        return wv;
    }

    public TextView getTvAll() {
        return tvAll;
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTvName() {
        return tvName;
    }

    public ImageView getIvType() {
        return ivType;
    }

    public TextView getTvType() {
        return tvType;
    }


}
