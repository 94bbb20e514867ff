/*
 * Shows help entries as expandable rows: the title is the question, and the body is the answer
 * parsed as HTML.
 */
package org.fc.yunpay.user.ui.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.QuePbhelpResp

class HelpAdapter : BaseQuickAdapter<QuePbhelpResp.Data, BaseViewHolder>(R.layout.item_help) {

    override fun convert(helper: BaseViewHolder, item: QuePbhelpResp.Data) {
        helper.setText(R.id.tv_title, item.question)
        helper.setText(R.id.tv_content, Html.fromHtml(item.answer))
        // BaseViewHolder.setGone takes a visible flag. An open item shows its content with a down
        // arrow, and a closed item hides it with a right arrow.
        if (item.isOpen) {
            helper.setGone(R.id.ll_content_container, true)
            helper.setImageResource(R.id.iv_arrow, R.drawable.activity_help_arrow_down)
        } else {
            helper.setGone(R.id.ll_content_container, false)
            helper.setImageResource(R.id.iv_arrow, R.drawable.activity_hlep_arrow_right)
        }
        // Taps on the title row are sent to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_title)
    }


}
