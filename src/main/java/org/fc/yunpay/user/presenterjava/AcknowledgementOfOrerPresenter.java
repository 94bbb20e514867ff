/*
 * Drives an order confirmation screen for one goods item. load fills the views from the goods
 * bean, and the add and reduce handlers change the quantity and the displayed total. onExpressType
 * switches between delivery with an address and the other delivery mode, and buyYes validates
 * input, signs the order parameters and submits them through the model. initView must run first,
 * since every handler works on the view references it copies from the activity. load must get a
 * goods bean before quantity changes or buying, which use its price and ids. On success the
 * created order goes to the SelectPay screen and this screen closes.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basiclib.utils.EncryptionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.shehuan.niv.NiceImageView;

import java.text.DecimalFormat;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.AcknowledgementOfOrderActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.SelectPay;
import org.fc.yunpay.user.beans.GoodsDetailsBeans;
import org.fc.yunpay.user.beans.TimeBeans;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.AcknowledgementOfOrderModeljava;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;

import rx.subscriptions.CompositeSubscription;

public class AcknowledgementOfOrerPresenter extends BasePresenterjava<AcknowledgementOfOrderActivity, AcknowledgementOfOrderModeljava> {


    private EditText edName, edPhone, edAddress2;
    private NiceImageView nivTitle;
    private TextView goodsTvMoney, goodsTvNumber, tvMoneyNumber,tvTitleName;
    private RelativeLayout exRl,goodsRlNumber;
    private LinearLayout  orderLlAddress;
    /**
     * Quantity chosen by the user; it starts at 1 and onClickedReduce never takes it below 1.
     */
    private int number = 1;
    private GoodsDetailsBeans.GoodsBean goodsTwo;
    private Double aDouble;
    private double numberMoney;
    private TextView tvExpressType;
    /**
     * Set by load: "2" when goodstype is "1", otherwise "1". It is sent and signed as serviceType.
     */
    private String buyType;

    /**
     * Unit price in hundredths, rounded from goodsamount in load. For example, "12.5" gives
     * round(1250.0) = 1250, which is sent as the amount and signed as amt.
     */
    private int moneyI;
    private TextView goodsTvNumbeOne;
    private View viewOne,viewTwo;



    private String name,phone,addressTwo,sign;
    /**
     * Delivery mode from the express-type dialog: 0 shows the address section and requires name,
     * phone and address, 1 hides it. It is sent and signed as deliverType.
     */
    private int page;
    private EditText tvText;

    public AcknowledgementOfOrerPresenter(AcknowledgementOfOrderActivity activity, CompositeSubscription compositeSubscription) {
        super(activity, compositeSubscription);
        this.mModel = new AcknowledgementOfOrderModeljava();
    }

    public void initView() {
        edName = mView.getEdName();
        edPhone = mView.getEdPhone();
        edAddress2 = mView.getEdAddress2();
        nivTitle = mView.getNivTitle();
        goodsTvMoney = mView.getGoodsTvMoney();
        goodsTvNumber = mView.getGoodsTvNumber();
        tvMoneyNumber = mView.getTvMoneyNumber();

        tvTitleName = mView.getTvTitleName();
        goodsRlNumber = mView.getGoodsRlNumber();
        exRl = mView.getExRl();
        orderLlAddress = mView.getOrderLlAddress();
        tvExpressType = mView.getTvExpressType();
        goodsTvNumbeOne = mView.getGoodsTvNumbeOne();
        viewOne = mView.getViewOne();
        viewTwo = mView.getViewTwo();

        tvText = mView.getTvText();

    }

    @SuppressLint("SetTextI18n")
    public void load(GoodsDetailsBeans.GoodsBean goodsTwo) {
        this.goodsTwo = goodsTwo;
        // The field is assigned before the null check, so a null bean still replaces the previous
        // one while the views and prices stay as they were.
        if (goodsTwo == null) {
            return;
        }
        imUrl(nivTitle,goodsTwo.getGoodsimg());

        // Double.valueOf parses the amount string; a non-numeric value throws
        // NumberFormatException here.
        aDouble = Double.valueOf(goodsTwo.getGoodsamount());

        moneyI = (int) Math.round(aDouble * 100);
        // The shown total is quantity times unit price, formatted to two decimals: 3 × 12.5 gives
        // "37.50".
        numberMoney = number * aDouble;

        goodsTvMoney.setText(mView.getString(R.string.buy_text_17)+goodsTwo.getCurrencyType()+ new DecimalFormat("#0.00").format(numberMoney));
        tvMoneyNumber.setText(goodsTwo.getCurrencyType()+new DecimalFormat("#0.00").format(numberMoney));
        goodsTvNumber.setText(mView.getString(R.string.buy_text_16)+"1"+mView.getString(R.string.buy_text_16_2));
        tvTitleName.setText(goodsTwo.getGoodsname());
         goodsTvNumbeOne.setText(""+new Double(number).intValue());
        // Goods of type "1" cannot change quantity, so the quantity row and its divider are
        // hidden.
        if (goodsTwo.getGoodstype().equals("1")){
            goodsRlNumber.setVisibility(View.GONE);
            viewOne.setVisibility(View.GONE);
            buyType = "2";
        }else{
            viewOne.setVisibility(View.VISIBLE);
            goodsRlNumber.setVisibility(View.VISIBLE);
            buyType = "1";
        }
    }

    /**
     * Loads file_root plus the relative url, with the same placeholder for loading and error. It
     * bypasses the memory and disk caches, so a changed image at the same path is fetched again.
     */
    private void imUrl(ImageView circularImage, String url) {
        RequestOptions iconOption = new RequestOptions()
                .placeholder(R.drawable.home_defaut_icon)
                .error(R.drawable.home_defaut_icon)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(MyApplication.mContext).load(OSSUploadFileUtils.file_root + url).apply(iconOption).into(circularImage);

    }

    //立即购买
    public void buyYes() {

        // On a success flag, parses data as TimeBeans. It passes order id, rate amount and
        // currency from the server, plus payment id, quantity and goods name from this screen, to
        // SelectPay, then finishes this activity. Otherwise it shows the server message.
        AbstractSubscriberListener<String> payInfoSubscriber = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> response) {
                if (response.isSuccess()) {
                   String  responseData = response.getData();
                   TimeBeans timeBeans=new Gson().fromJson(responseData, TimeBeans.class);
                    Intent intent = new Intent(mView,SelectPay.class);
                    intent.putExtra("orderid", timeBeans.getOrderid());
                    intent.putExtra("paymentid", goodsTwo.getPaymentid());
                    intent.putExtra("money", String.valueOf(timeBeans.getRateAmount()));
                    intent.putExtra("number", String.valueOf(number));
                    intent.putExtra("shopName", goodsTwo.getGoodsname());
                    intent.putExtra("money_type", timeBeans.getCurrencyType());
                    mView.startActivity(intent);
                    mView.finish();
                }else{
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                String s = String.valueOf(e.getMessage());
                // Only an error whose message is exactly 406 leads to the login screen and closes
                // this one; other failures are not handled here.
                if(s.equals("406")){
                    IntentUtils.gotoActivity(mView, LoginActivityJava.class);
                    mView.finish();
                }
            }
        };

        // The subscriber is built before validation, so an early return drops it without sending a
        // request.
        ProgressSubscriber  subscriber=new  ProgressSubscriber<>("yau/pbquc.do", payInfoSubscriber, mView);

        new Double(numberMoney).doubleValue();
        int quantity = (int)(new Double(number).intValue());
        // Only delivery mode 0 checks name, phone and address, showing a toast and stopping at the
        // first empty one.
        if(page==0){
             name=edName.getText().toString();
             phone=edPhone.getText().toString();
             addressTwo=edAddress2.getText().toString();
             if(name.isEmpty()){
                 ToastUtils.show(R.string.buy_text_18);
                 return;
             }
            if(phone.isEmpty()){
                ToastUtils.show(R.string.buy_text_19);
                return;
            }
            if (addressTwo.isEmpty()){
                ToastUtils.show(R.string.buy_text_21);
                return;
            }

            // One timestamp feeds both the sign and the request, so they match. The signed values
            // mirror the ones sent, with appId fixed to "1".
            String requestTimestamp  = String.valueOf(System.currentTimeMillis());
            sign = getSign(goodsTwo.getGoodsid(), goodsTwo.getGoodsname(),moneyI+"", UserInfoObject.INSTANCE.getUserId(),
                    goodsTwo.getMerchantid(), quantity+"", name, addressTwo, phone,tvText.getText().toString()+"",
                    page+"", buyType, requestTimestamp, "1");
             addToCompose(mModel.tradepPpaor(goodsTwo.getGoodsid(), goodsTwo.getGoodsname(),moneyI+"", UserInfoObject.INSTANCE.getUserId(),
                    goodsTwo.getMerchantid(), quantity+"", name, addressTwo, phone,tvText.getText().toString()+"",
                    page+"", buyType, requestTimestamp,sign,  subscriber));
        }else{

            String requestTimestamp  = String.valueOf(System.currentTimeMillis());
            // In mode 1 the consignee values go to getSign as empty strings, which it leaves out.
            // This matches the shorter tradepPpaor overload, which sends no consignee data.
            sign = getSign(goodsTwo.getGoodsid(), goodsTwo.getGoodsname(),moneyI+"", UserInfoObject.INSTANCE.getUserId(),
                    goodsTwo.getMerchantid(), quantity+"", "", "", "",tvText.getText().toString()+"",
                    page+"", buyType, requestTimestamp, "1");

            addToCompose(mModel.tradepPpaor(goodsTwo.getGoodsid(), goodsTwo.getGoodsname(),moneyI+"", UserInfoObject.INSTANCE.getUserId(),
                    goodsTwo.getMerchantid(), quantity+"", tvText.getText().toString(),
                    page+"", buyType, requestTimestamp,sign, subscriber));
        }

    }

    public void onExpressType() {
        // The dialog returns the choice as text. Integer.parseInt throws on non-numeric text, and
        // any value other than 0 and 1 leaves the mode and views unchanged.
        EditSystemDialogFragmentHelper.showChoseSexDialog(mView.getSupportFragmentManager(), type -> {

            switch (Integer.parseInt(type))
            {
                case 0:
                    page=0;
                    orderLlAddress.setVisibility(View.VISIBLE);
                    exRl.setVisibility(View.VISIBLE);
                    tvExpressType.setText(mView.getString(R.string.buy_text_14));
                    viewTwo.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    page=1;
                    orderLlAddress.setVisibility(View.GONE);
                    exRl.setVisibility(View.GONE);
                    tvExpressType.setText(mView.getString(R.string.buy_text_14_2));
                    viewTwo.setVisibility(View.GONE);
                    break;
            }

        }, true);
    }

    @SuppressLint("SetTextI18n")
    public void onClickedAdd() {
        // Has no upper limit. It relies on load having set aDouble, since unboxing a null price
        // throws NullPointerException.
        number = number + 1;
        numberMoney = number * aDouble;
        goodsTvMoney.setText(mView.getString(R.string.buy_text_17) +goodsTwo.getCurrencyType()+new DecimalFormat("#0.00").format(numberMoney));
        goodsTvNumbeOne.setText(""+new Double(number).intValue());
        goodsTvNumber.setText(mView.getString(R.string.buy_text_16)+number+mView.getString(R.string.buy_text_16_2));

    }

    @SuppressLint({"SetTextI18n", "UseValueOf"})
    public void onClickedReduce() {



            // At quantity 1 the tap does nothing.
            if (number > 1) {
                number = number - 1;
                goodsTvNumbeOne.setText(""+new Double(number).intValue());
                numberMoney = number * aDouble;
                goodsTvMoney.setText(mView.getString(R.string.buy_text_17) + goodsTwo.getCurrencyType() + new DecimalFormat("#0.00").format(numberMoney));
                goodsTvNumber.setText(mView.getString(R.string.buy_text_16) + number+mView.getString(R.string.buy_text_16_2));
            }


    }



    /**
     * Builds key=value pairs joined by & in ascending key order, with open_key in its sorted
     * place, then returns md5 of the sha1 of that text. The consignee fields are skipped when null
     * or empty, and mark when empty. Mode 1 therefore signs
     * amt=1250&appId=1&buyNum=2&deliverType=1&goodid=... with no consignee keys. Changing any key,
     * value or order changes the sign.
     */
    private String getSign(String goodid,String goodname,String amount,String payUser,
                           String merchantid,String buyNum,String consigneeName,String consigneeAddress,
                           String consigneePhone,String mark,String deliverType,String serviceType,
                           String requestTimestamp,String appId) {
        String temp; //拼装参数 sort a-z
        StringBuilder tempBuilder = new StringBuilder();
        tempBuilder.append("amt="+amount);
        tempBuilder.append("&appId="+appId);
        tempBuilder.append("&buyNum="+buyNum);

        if(consigneeAddress!=null&&!consigneeAddress.isEmpty()){
            tempBuilder.append("&consigneeAddress="+consigneeAddress);
        }
        if(consigneeName!=null&&!consigneeName.isEmpty()){
            tempBuilder.append("&consigneeName="+consigneeName);
        }
        if(consigneePhone!=null&&!consigneePhone.isEmpty()){
            tempBuilder.append("&consigneePhone="+consigneePhone);
        }
         tempBuilder.append("&deliverType="+deliverType);
         tempBuilder.append("&goodid="+goodid);
         tempBuilder.append("&goodname="+goodname);

        if(!mark.isEmpty()){
            tempBuilder.append("&mark="+mark);
        }

        tempBuilder.append("&merchantid="+merchantid);
        tempBuilder.append("&open_key=OPEN_KEY_PLACEHOLDER");
        tempBuilder.append("&payUser="+payUser);
        tempBuilder.append("&requestTimestamp="+requestTimestamp);
        tempBuilder.append("&serviceType="+serviceType);
        temp = tempBuilder.toString();

        String string = EncryptionUtils.sha1(temp);
        return EncryptionUtils.md5(string);
    }

    /**
     * Applies the same sha1-then-md5 scheme to appId, open_key, orderId, payOption and
     * requestTimestamp, in that key order.
     */
    private String getSignBuy(String appId,String orderId,String payOption,String requestTimestamp) {

        String temp = "";
        temp += "appId=" + appId;
        temp += "&open_key=OPEN_KEY_PLACEHOLDER";
        temp += "&orderId="+orderId;
        temp += "&payOption="+payOption;
        temp += "&requestTimestamp="+requestTimestamp;
        String string = EncryptionUtils.sha1(temp);
        return EncryptionUtils.md5(string);
    }

}
