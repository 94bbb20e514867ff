/*
 * Binds each string item to tv_content in the same row layout the select adapter uses, with no
 * arrow handling.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.fc.yunpay.user.R

class UserCommonListSetAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_common_list_set) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_content, item)
    }
}
