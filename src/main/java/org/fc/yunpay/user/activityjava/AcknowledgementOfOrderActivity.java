/*
 * Holds the order-confirmation views and leaves every decision to AcknowledgementOfOrerPresenter.
 * initView and loadData pass control to the presenter, which reads the consignee and remark inputs
 * and fills the price, quantity and delivery rows through the public getters. Clicks on express
 * type, add, reduce and buy each call one presenter method. Express type and buy are first
 * filtered by FastClickUtil, while add and reduce are not.
 */
package org.fc.yunpay.user.activityjava;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shehuan.niv.NiceImageView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.GoodsDetailsBeans;
import org.fc.yunpay.user.presenterjava.AcknowledgementOfOrerPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;

/**
 * Order confirmation before payment. The goods come in the "goods" extra
 * (GoodsDetailsBeans.GoodsBean); the user picks the quantity, delivery or self-pick, fills the
 * consignee and a remark, and "buy" places the order (trade/pbpaor.do), after which the presenter
 * opens SelectPay and finishes this screen.
 */
public class AcknowledgementOfOrderActivity extends BaseActivityJava<AcknowledgementOfOrerPresenter> {
    @BindView(R.id.order_ll_address)
    LinearLayout orderLlAddress;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_address2)
    EditText edAddress2;
    @BindView(R.id.niv_title)
    NiceImageView nivTitle;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.goods_tv_money)
    TextView goodsTvMoney;
    @BindView(R.id.goods_tv_number)
    TextView goodsTvNumber;
    @BindView(R.id.tv_money_number)
    TextView tvMoneyNumber;
    @BindView(R.id.goods_rl_number)
    RelativeLayout goodsRlNumber;
    @BindView(R.id.goods_tv_numbe_one)
    TextView goodsTvNumbeOne;
    @BindView(R.id.ex_rl)
    RelativeLayout exRl;
    @BindView(R.id.tv_express_type)
    TextView tvExpressType;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.tv_text)
    EditText tvText;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_acknowledgement_of_order;
    }

    @Override
    protected AcknowledgementOfOrerPresenter createPresenter() {
        // The presenter receives this activity, which it drives through the getters below, and the
        // base class's mComposeSubscription.
        return new AcknowledgementOfOrerPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // mPresenter must already exist from createPresenter when this runs. The presenter sets up
        // the widgets first, and the label line after it then writes the delivery text.
        mPresenter.initView();
        // Express delivery is the presenter's starting mode (page 0): address and express rows show.
        tvExpressType.setText(getString(R.string.buy_text_14));
    }

    /**
     * The cast assumes that the "goods" extra, when present, is a GoodsDetailsBeans.GoodsBean. Any
     * other Serializable under that key throws ClassCastException here.
     */
    @Override
    protected void loadData() {
        // A missing extra leaves the screen empty; the presenter ignores a null bean.
        mPresenter.load((GoodsDetailsBeans.GoodsBean) getIntent().getSerializableExtra("goods"));
    }

    @OnClick(R.id.my_return_return)
    public void onReturnClicked() {
        finish();
    }

    @OnClick(R.id.tv_express_type)
    public void onExpressTypeClicked() {
        // When FastClickUtil.isFastClick() reports a tap as too quick, it is ignored, so one
        // gesture cannot switch the delivery mode twice.
        if (!FastClickUtil.isFastClick()) {
            mPresenter.onExpressType();
        }
    }

    /**
     * Add and reduce have no FastClickUtil filter, so each quick tap reaches the presenter.
     */
    @OnClick(R.id.iv_add)
    public void onAddClicked() {
        mPresenter.onClickedAdd();
    }

    @OnClick(R.id.iv_reduce)
    public void onReduceClicked() {
        mPresenter.onClickedReduce();
    }

    @OnClick(R.id.btn_buy)
    public void onBuyClicked() {
        // The FastClickUtil check keeps a double tap from calling buyYes twice and placing two
        // orders.
        if (!FastClickUtil.isFastClick()) {
            mPresenter.buyYes();
        }
    }

    /**
     * The fields are package-private and the presenter sits in another package, so it reaches the
     * views only through these getters. Each getter returns null once unbind has run.
     */
    public EditText getEdName() {
        return edName;
    }

    public EditText getEdPhone() {
        return edPhone;
    }

    public EditText getEdAddress2() {
        return edAddress2;
    }

    public NiceImageView getNivTitle() {
        return nivTitle;
    }

    public TextView getGoodsTvMoney() {
        return goodsTvMoney;
    }

    public TextView getGoodsTvNumber() {
        return goodsTvNumber;
    }

    public TextView getTvMoneyNumber() {
        return tvMoneyNumber;
    }

    public TextView getTvTitleName() {
        return tvTitleName;
    }

    public RelativeLayout getGoodsRlNumber() {
        return goodsRlNumber;
    }

    public RelativeLayout getExRl() {
        return exRl;
    }

    public LinearLayout getOrderLlAddress() {
        return orderLlAddress;
    }

    public TextView getTvExpressType() {
        return tvExpressType;
    }

    public TextView getGoodsTvNumbeOne() {
        return goodsTvNumbeOne;
    }

    public View getViewOne() {
        return viewOne;
    }

    public View getViewTwo() {
        return viewTwo;
    }

    public EditText getTvText() {
        return tvText;
    }
}
