/*
 * Binds each bill row: the merchant name and icon, the creation time, a fixed payment-method text,
 * the amount with its currency unit, and the trade-state text coloured by its state code. Per-row
 * flags decide whether the refund button, the comment button and the whole button bar are shown.
 * The refund and comment buttons are registered as child click targets, so the screen that owns
 * this adapter gets their taps through BaseQuickAdapter's item-child click listener. Icons load at
 * 400x400, centre-cropped, with a default icon if the load fails.
 */
package org.fc.yunpay.user.ui.adapter

import android.graphics.Color
import android.widget.ImageView

import com.basiclib.BasicLibComponant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqblResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.utils.XcTimeUtils
import org.fc.yunpay.user.utils.YbUtils

//组件渲染，数据填建
class MyBillsAdapter() : BaseQuickAdapter<YauPbqblResp.Data.ListData, BaseViewHolder>(R.layout.item_my_bills) {

    override fun convert(helper: BaseViewHolder, item: YauPbqblResp.Data.ListData) {
        helper.setText(R.id.tv_bill_title, item.username)

        val iv_bill_icon=helper.getView<ImageView>(R.id.iv_bill_icon)
        // A null icon becomes the empty string, which takes the non-http branch and requests the
        // bare file root.
        var listimg:String= item.listimg?:""//商户头像
        // let returns the RequestCreator built by whichever branch ran, so error and into apply to
        // that request.
        Picasso.get().let { picasso->
            if(listimg.startsWith("http")) {
                picasso.load(listimg).resize(400,400).centerCrop()
            }
            else {
                picasso.load(OSSUploadFileUtils.file_root+listimg.removePrefix("/"))
                    .centerCrop().resize(400, 400)
            }
        }.error(R.drawable.home_defaut_icon).into(iv_bill_icon)


        // createtime must not be null, because the !! throws on null.
        helper.setText(R.id.tv_bill_time, XcTimeUtils.get_yMd_hm(item.createtime!!))
        helper.setText(R.id.tv_bill_select, "微信")
        helper.setText(R.id.tv_bill_count, BasicLibComponant.context.getString(R.string.balance_unit)+ YbUtils.formatServiceMoney(item.amount))
        helper.setText(R.id.tv_distrible,item.tradestatestr)
        // These registrations are what route taps on the two buttons to the item-child click
        // listener.
        helper.addOnClickListener(R.id.tv_refund)
        helper.addOnClickListener(R.id.tv_to_comment)

        if(item.tradestate!=null){
            // States "8" and "9" share one colour and "5" and "6" share another. State "7", any
            // other value and null all use the default colour.
            when(item.tradestate){
                "9"->helper.setTextColor(R.id.tv_distrible, Color.parseColor("#D6302D"))
                "8"->helper.setTextColor(R.id.tv_distrible, Color.parseColor("#D6302D"))
                "7"->helper.setTextColor(R.id.tv_distrible, Color.parseColor("#516693"))
                "6"->helper.setTextColor(R.id.tv_distrible, Color.parseColor("#3AACA6"))
                "5"->helper.setTextColor(R.id.tv_distrible, Color.parseColor("#3AACA6"))
                else->helper.setTextColor(R.id.tv_distrible, Color.parseColor("#516693"))
            }
        }else{
            helper.setTextColor(R.id.tv_distrible, Color.parseColor("#516693"))
        }

        //已经评论了，不能显示
        if("1".equals(item.hascommit)) helper.setGone(R.id.tv_to_comment, false)
        else helper.setGone(R.id.tv_to_comment, true)
       // In this library, setGone(id, true) shows the view. The comment button is hidden once
       // hascommit is "1", and the refund button shows only when canrefund is "1".
       if("1".equals(item.canrefund)) helper.setGone(R.id.tv_refund, true)
       else helper.setGone(R.id.tv_refund, false)


        // For tradetype "2" the whole button bar is hidden, whatever the two flags above say.
        if("2".equals(item.tradetype)) helper.setGone(R.id.ll_all_button, false)
        else helper.setGone(R.id.ll_all_button, true)

    }

}
