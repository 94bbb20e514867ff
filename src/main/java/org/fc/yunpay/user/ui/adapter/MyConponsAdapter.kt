/*
 * Binds coupon rows: the store image, the validity period, the coupon name, the discount converted
 * from cents, and the spending threshold. The image comes from the item's URL through Picasso, or
 * from the launcher icon when there is none. The use button is registered as a child click target,
 * so the owning screen handles the tap.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.text.SimpleDateFormat

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqclResp

//组件渲染，数据填建
class MyConponsAdapter() : BaseQuickAdapter<YauPbqclResp.Data.CouponItem2, BaseViewHolder>(R.layout.item_my_conpons) {

    override fun convert(helper: BaseViewHolder, item: YauPbqclResp.Data.CouponItem2) {

        // Taps on tv_use reach the adapter's item-child click listener, together with the row
        // position.
        helper.addOnClickListener(R.id.tv_use)
        var niv_store_icon=helper.getView<RoundedImageView>(R.id.niv_store_icon)
        if(!item.img.isNullOrEmpty()){
            Picasso.get().load(item.img).into(niv_store_icon)
        }else{
            Picasso.get().load(R.drawable.ic_launcher).into(niv_store_icon);
        }

        var dateFormat= SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Start and end are shown exactly as received and joined with " - ". A null value prints
        // as "null".
        helper.setText(R.id.tv_time, item.starttime +" - "+ item.endtime)
        helper.setText(R.id.tv_desc, item.couponname )
        // fullsubtr must be non-null numeric text. Cents are shown in units with any fraction kept, so "1050"
        // shows 10.5.
        helper.setText(R.id.tv_money, ""+BigDecimal(item.fullsubtr!!.toInt()).movePointLeft(2).stripTrailingZeros().toPlainString())//满减金额
        // couponmoney is shown through toString with no cent conversion, unlike tv_money.
        helper.setText(R.id.tv_condition, item.couponmoney.toString())//消费满金额

    }

}
