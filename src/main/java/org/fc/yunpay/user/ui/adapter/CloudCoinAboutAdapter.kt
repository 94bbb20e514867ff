/*
 * Lists help questions with their answers, rendering each answer's HTML markup as styled text. The
 * divider line is hidden only on the last row, the invite button is hidden on every row, and the
 * button's clicks are forwarded to the adapter's item-child click listener with the row's current
 * position.
 */
package org.fc.yunpay.user.ui.adapter

import android.text.Html
import android.view.View
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.QuePbhelpResp

class CloudCoinAboutAdapter : BaseQuickAdapter<QuePbhelpResp.Data,  BaseViewHolder>(R.layout.item_cloud_coin_about) {
    override fun convert(helper: BaseViewHolder, item: QuePbhelpResp.Data) {
        if(helper?.adapterPosition == itemCount - 1) {
            helper?.getView<Button>(R.id.btn_invite)?.visibility = View.GONE
            helper?.getView<View>(R.id.view_line)?.visibility = View.GONE
        } else {
            helper?.getView<Button>(R.id.btn_invite)?.visibility = View.GONE
            helper?.getView<View>(R.id.view_line)?.visibility = View.VISIBLE
        }
        helper.setText(R.id.tv_title, item.question)
        helper.setText(R.id.tv_content,Html.fromHtml(item.answer))

        // The listener is set again on each bind, replacing the one left from the row's earlier
        // item.
        helper.getView<Button>(R.id.btn_invite).setOnClickListener {
            onItemChildClickListener?.onItemChildClick(this, it, helper.adapterPosition)
        }
    }
}
