/*
 * Bottom-anchored dialog listing the coupons gained by an exchange. The caller assigns couponList
 * before initView runs, since reading the unset lateinit property there throws. initView wires the
 * close icon to dismiss and fills a vertical RecyclerView through CouponAdapter, which formats one
 * CouponItem per row.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.widget.ImageView
import com.basiclib.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import net.sourceforge.UI.view.FullScreenDialog
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.ShopPbyhjResp.Data.CouponItem
import org.fc.yunpay.user.utils.YbUtils
import kotlin.math.roundToInt

/**
 * 兑换成功获得优惠券弹窗
 */
class ExchangeCouponDialog(context: Context) : FullScreenDialog(context) {

    init {
        this.contentGravity = Gravity.BOTTOM
    }

    lateinit var couponList:List<CouponItem>

    override fun getContentView(): Int = R.layout.dialog_exchange_coupon

    override fun initView() {
        this.findViewById<ImageView>( R.id.iv_close).setOnClickListener{
            dismiss()
        }
        this.findViewById<RecyclerView>(R.id.rv_recyclerview).run{
            layoutManager = LinearLayoutManager(ownerActivity)
            val adapter = CouponAdapter()
            this.adapter=adapter
            adapter.setNewData(couponList)
        }
    }

    inner class CouponAdapter : BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.item_coupon) {
        /**
         * Builds three texts per coupon. The first is a spend threshold when monetary is present,
         * or an any-amount label otherwise. The second is the validity range from startDate to
         * endDate. The third is the coupon value with its number enlarged.
         */
        override fun convert(helper: BaseViewHolder, item: CouponItem) {
            if (!item.monetary.isNullOrEmpty()) {
                helper.setText(R.id.tv_text1, String.format(context.getString( R.string.ExchangeCouponDialog_text1), YbUtils.formatServiceMoney(item.monetary).toString()))
            } else {
                helper.setText(R.id.tv_text1, context.getString( R.string.ExchangeCouponDialog_anytype))
            }
            helper.setText(R.id.tv_text2, item.startDate + " - " + item.endDate + context.getString( R.string.ExchangeCouponDialog_use))

            var spannableString: SpannableString = SpannableString("")
            if ("1" == item.type) {//现金
                // For type "1" (cash) the formatted amount is written back into the item, so the
                // span below measures the formatted text.
                item.couponmoney= YbUtils.formatMoney(item.couponmoney)
                spannableString = SpannableString(item.couponmoney + " RM")
                // The span covers only the amount: for "10.00 RM" it enlarges indices 0 to 5,
                // leaving " RM" at the layout's size.
                spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.sp2px(34f).roundToInt()), 0, item.couponmoney!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannableString = SpannableString(item.coupon +  context.getString( R.string.ExchangeCouponDialog_type_discount))
                // Other types append the discount label to coupon and enlarge only the coupon
                // characters.
                spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.sp2px(34f).roundToInt()), 0, item.coupon!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.setText(R.id.text_3, spannableString)
        }
    }

}
