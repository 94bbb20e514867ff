/*
 * Lists sign-in days, showing each string as a date label beside an image. Only the row at
 * position 0 shows the signed image, and only while isSigned is true.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.fc.yunpay.user.R

class SignPageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sign_page) {

    /**
     * Changing this redraws rows only after the adapter is notified.
     */
    var isSigned = false

    override fun convert(helper: BaseViewHolder, item: String) {
        if (isSigned && helper.adapterPosition == 0) {
            helper.setImageResource(R.id.iv_sign, R.drawable.sign_today_signed)
        } else {
            helper.setImageResource(R.id.iv_sign, R.drawable.sign_score_1)
        }

        helper.setText(R.id.tv_date, item)
    }
}
