/*
 * Presenter for the order-upload screen. initView must run first: it builds the loading dialog,
 * caches the activity's widgets, reads the order's money, type, id, pay code and title from the
 * launching intent and shows them. getyauPbqid then sends the stored order id and pay code, plus
 * an amount string from the caller, to the server. It closes the activity when the reply reports
 * success and toasts the reply's message whenever onSuccess is reached.
 */
package org.fc.yunpay.user.presenterjava;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.android.tu.loadingdialog.LoadingDailog;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BuUploadOrderActivity;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.MyPursetModeljava;

import rx.subscriptions.CompositeSubscription;

public class BuUploadOrderPresenter extends BasePresenterjava<BuUploadOrderActivity, MyPursetModeljava> {


    /**
     * 金额
     */
    private String money;
    /**
     * 类型
     */
    private String moneyType;
    /**
     * 标题
     */
    private String title;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 码
     */
    private String payCode;
    /**
     * 存储图片地址
     */
    private String headImagePath;
    /**
     * 确定
     */
    private Button btnYes;
    /**
     * 客服电话
     */
    private ImageView ivPhone;
    /**
     * 金额
     */
    private TextView tvMoney;
    /**
     * 类型
     */
    private TextView tvMoneyType;
    /**
     * 默认文本
     */
    private TextView tvText;
    /**
     * 标示
     */
    private TextView tvTitle;

    public LoadingDailog loadingDailog;

    public BuUploadOrderPresenter(BuUploadOrderActivity view, CompositeSubscription mCompositeSubscription) {
        super(view, mCompositeSubscription);
        mModel = new MyPursetModeljava();
    }


    public void initView() {
        loadingDailog = new LoadingDailog.Builder(mView)
                .setMessage(mView.getString(R.string.share_text_10))
                .create();
        //控件声明
        {
            btnYes = mView.getBtnYes();
            ivPhone = mView.getIvPhone();
            tvMoney = mView.getTvMoney();
            tvMoneyType = mView.getTvMoneyType();
            tvText = mView.getTvText();
            tvTitle = mView.getTvTitle();
        }

        // The launching intent must carry extras. The keys read are "money", "money_type",
        // "orderId", "PAYCODE" and "title", and a missing key leaves its field null.
        Bundle bundle = mView.getIntent().getExtras();

        money = bundle.getString("money");
        moneyType = bundle.getString("money_type");
        orderId = bundle.getString("orderId");
        payCode = bundle.getString("PAYCODE");
        title = bundle.getString("title");

        //赋值
        {
            // Each null check leaves that view's layout text untouched when its extra is absent.
            if (money != null) {
                tvMoney.setText(money);
            }

            if (moneyType != null) {
                tvMoneyType.setText(moneyType + "  ");
            }

            if (title != null) {
                tvTitle.setText(title);
            }
            // Only the "01-2345 6789" run inside the R.string.blue_text_9 text is coloured; if the
            // resource text lacks that run, tvText keeps its layout text.
            StringInterceptionChangeRed(tvText, mView.getString(R.string.blue_text_9), "01-2345 6789");
        }
    }

    /**
     * desc   :  打款成功后状态回传
     */
    public void getyauPbqid(String moneyString) {
        AbstractSubscriberListener<String> subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String data, HttpResultjava<String> resultjava) {
                // Only a successful result finishes the activity, while the toast below runs for
                // both successful and unsuccessful replies.
                if (resultjava.isSuccess()) {
                    mView.finish();
                }
                ToastUtil.showToast(mView, resultjava.getMessage());
            }

            @Override
            public void onFailure(String data, Throwable e) {

            }
        };
        // orderId and payCode come from initView, so that call must precede this one. The
        // subscription joins the shared CompositeSubscription through addToCompose.
        ProgressSubscriber<String> progressSubscriber = new ProgressSubscriber<String>("yau/pbuum.do", subscriberListener, mView);
        addToCompose(mModel.getyauPbqid(orderId, moneyString, payCode, progressSubscriber));
    }

    /**
     * desc   : 字符串拦截 变色（第一步，拦截字段，第二部变色）
     */
    private void StringInterceptionChangeRed(TextView mTextView, String contentStr, String stratString) {
        // Example: for content "Call 01-2345 6789 now", the run starts at index 5 and its length
        // is 12, so the end is 17 and the span covers indices 5 to 16. If the run is absent,
        // indexOf gives -1 and the method returns.
        int mFirstColorStart = contentStr.indexOf(stratString);
        int mFirstColorEnd = stratString.length() + mFirstColorStart;
        if (mFirstColorEnd == 0 || mFirstColorStart == -1) {
            return;
        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(contentStr);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(mView.getResources().getColor(R.color.color_215de9));
            // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the span's end take the
            // colour, while text inserted at its start does not.
            spannableString.setSpan(redSpan, mFirstColorStart, mFirstColorEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTextView.setText(spannableString);
        }
    }
}
