/*
 * Inflates item_recomment once for each string item; convert sets no view content, so rows show
 * what the layout defines.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.fc.yunpay.user.R

class RecommentAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recomment) {

    override fun convert(helper: BaseViewHolder, item: String?) {
    }
}
