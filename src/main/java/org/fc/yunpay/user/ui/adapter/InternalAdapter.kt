/*
 * Renders a list of three row kinds chosen by InternalMultipleItem's type: letter headers, a block
 * of hot cities and single city rows. The init block maps each type to its layout, and convert
 * branches on the holder's view type to fill that kind's field. Only the hot-city row holds a
 * nested grid, which gets its own adapter.
 */
package org.fc.yunpay.user.ui.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.basiclib.utils.DensityUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication

class InternalAdapter(data: List<InternalMultipleItem>?) :
    BaseMultiItemQuickAdapter<InternalMultipleItem, BaseViewHolder>(data) {

    init {
        addItemType(InternalMultipleItem.TYPE_LETTER, R.layout.item_internal_type_letter)
        addItemType(InternalMultipleItem.TYPE_HOT_CITY, R.layout.item_internal_type_hot_city)
        addItemType(InternalMultipleItem.TYPE_CITY, R.layout.item_internal_type_city)
    }

    override fun convert(helper: BaseViewHolder, item: InternalMultipleItem) {

        // For the hot-city row, a fresh HotCityAdapter and a 3-column grid are attached on every
        // bind. hotCity must be non-null or !! throws.
        if (helper.itemViewType == InternalMultipleItem.TYPE_HOT_CITY) {
            val recyclerView = helper.getView<RecyclerView>(R.id.rv_hot_city)
            recyclerView.layoutManager = GridLayoutManager(helper.itemView.context, 3)
            val adapter = HotCityAdapter()
            recyclerView.adapter = adapter
            adapter.setNewData(item.hotCity!!)
            //计算行数
            val line: Int = (item.hotCity!!.size + 2) / 3
            val layoutParams = recyclerView.layoutParams
            // The grid's height is fixed at 40 dp per row, converted to pixels, so 3 rows take 120
            // dp and 0 rows collapse the grid to zero height.
            layoutParams.height = DensityUtil.dp2px(MyApplication.mContext, 40f) * line
            recyclerView.layoutParams = layoutParams
        } else if (helper.itemViewType == InternalMultipleItem.TYPE_LETTER) {
            helper.setText(R.id.tv_letter, item.letter)
        } else if (helper.itemViewType == InternalMultipleItem.TYPE_CITY) {
            helper.setText(R.id.tv_city, item.city)
        }
    }


    /**
     * This is the cell adapter for the hot-city grid. It casts the item_hot_city root to TextView,
     * so that layout's root must be a TextView.
     */
    inner class HotCityAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_city) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val itemView = helper.itemView as TextView
            itemView.text = item
        }

    }


}
