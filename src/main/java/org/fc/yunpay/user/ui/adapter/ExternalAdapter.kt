/*
 * Shows each string as the text of a row. The item_hot_city root view is cast to TextView, so that
 * root must be a TextView.
 */
package org.fc.yunpay.user.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.fc.yunpay.user.R

class ExternalAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_city) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val itemView = helper.itemView as TextView
        itemView.text = item
    }

}
