/*
 * Binds string items to pay-record rows, where the item's value picks one of three looks. "1"
 * gives a title row with its own background, a 10dp top margin, the top section shown and no
 * divider. "2" gives a white row with the common section and a divider. Any other value, null
 * included, gives a bottom row with the common section and no divider. Every branch sets the
 * background, margins and all three visibilities, because a recycled holder keeps whatever the
 * previous item left on it.
 */
package org.fc.yunpay.user.ui.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.basiclib.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.fc.yunpay.user.R

class PayRecordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pay_record) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        if ("1" == item) {

            helper.itemView.setBackgroundResource(R.drawable.bg_pay_record_item_title)

            // The cast assumes the row's root is laid out by a RecyclerView; reassigning the
            // params afterwards makes the new margins take effect.
            val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
            // Only title rows get a top gap (10dp); all rows share 8dp left and right margins.
            params.setMargins(DensityUtil.dp2px(mContext, 8f), DensityUtil.dp2px(mContext, 10f), DensityUtil.dp2px(mContext, 8f), 0)
            helper.itemView.layoutParams = params

            helper.getView<LinearLayout>(R.id.ll_type_top).visibility = View.VISIBLE
            helper.getView<LinearLayout>(R.id.ll_type_common).visibility = View.GONE
            helper.getView<View>(R.id.view_line).visibility = View.GONE
            initTopView(helper)

        } else if ("2" == item) {

            helper.itemView.setBackgroundColor(Color.WHITE)

            val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
            params.setMargins(DensityUtil.dp2px(mContext, 8f), 0, DensityUtil.dp2px(mContext, 8f), 0)
            helper.itemView.layoutParams = params

            helper.getView<LinearLayout>(R.id.ll_type_top).visibility = View.GONE
            helper.getView<LinearLayout>(R.id.ll_type_common).visibility = View.VISIBLE
            helper.getView<View>(R.id.view_line).visibility = View.VISIBLE
            initItemView(helper)

        } else {
            // This branch catches everything but "1" and "2", including null, since the equality
            // checks put the literal first.
            helper.itemView.setBackgroundResource(R.drawable.bg_pay_record_item_bottom)

            val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
            params.setMargins(DensityUtil.dp2px(mContext, 8f), 0, DensityUtil.dp2px(mContext, 8f), 0)
            helper.itemView.layoutParams = params

            helper.getView<LinearLayout>(R.id.ll_type_top).visibility = View.GONE
            helper.getView<LinearLayout>(R.id.ll_type_common).visibility = View.VISIBLE
            helper.getView<View>(R.id.view_line).visibility = View.GONE

            initItemView(helper)
        }
    }

    private fun initItemView(helper: BaseViewHolder) {

    }

    private fun initTopView(helper: BaseViewHolder) {

    }
}
