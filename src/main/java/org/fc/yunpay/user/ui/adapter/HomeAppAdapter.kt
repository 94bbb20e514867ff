/*
 * Shows app entries, each row taking AppItem's name as text and its drawable resource id as the
 * icon on tv_appicon.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.fc.yunpay.user.R

class HomeAppAdapter :
    BaseQuickAdapter<HomeAppAdapter.AppItem, BaseViewHolder>(R.layout.item_home_app) {

    override fun convert(helper: BaseViewHolder?, item: AppItem) {
        helper!!.setText(R.id.tv_appname, item.name)
        helper.setImageResource(R.id.tv_appicon, item.icon)
    }

    class AppItem(var name: String, var icon: Int)
}
