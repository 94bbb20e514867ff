/*
 * Lists string options and marks the one equal to selectText with a right-arrow image. Every other
 * row hides the arrow.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.fc.yunpay.user.R

class UserCommonListSelectAdapter : BaseQuickAdapter<String, BaseViewHolder>
(R.layout.item_user_common_list_set) {

    /**
     * Matched by string equality; after changing it, notify the adapter so the mark moves.
     */
    var selectText = ""

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_content, item)

        if (selectText == item) {

            helper.setImageResource(R.id.iv_arrow, R.drawable.right_symbol)
            helper.setVisible(R.id.iv_arrow, true)
        } else {

            // Hiding the arrow here clears a mark left on a recycled holder by an earlier selected
            // row.
            helper.setVisible(R.id.iv_arrow, false)
        }

    }
}
