/*
 * Full-width, two-pane category picker popup: the left list holds the given categories, and the
 * right list holds a single "all" entry labelled with the chosen parent. The constructor inflates
 * the layout, binds the views, fills leftData and rightData, sizes the window and then calls
 * initView to wire the adapters and clicks. Tapping a left category highlights it through
 * LeftAdapter.selectCategoryId and makes it RightAdapter.parentCategory. Tapping the right entry
 * passes that parent to clickedListener. A non-empty selectCategoryId preselects its matching
 * category before either list is filled.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.basiclib.utils.CheckedUtils
import com.basiclib.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syletia.divider.divider.ListDivider
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.model.ShopPbflcResp
import org.fc.yunpay.user.ui.adapter.BusinessTypesAdapter

class BusinessCategoryPop(selectCategoryId: String, context: Context?, categorys: List<ShopPbflcResp.Data.CategoryItem>) :
    PopupWindow(context, null, R.style.Transparent_Dialog) {
    lateinit var rv_recyclerview_left: RecyclerView
    lateinit var rv_recyclerview_right: RecyclerView
    lateinit var empty_view: View
    var selectCategoryId: String = ""
    lateinit var leftData: List<ShopPbflcResp.Data.CategoryItem>
    lateinit var rightData: List<String>
    /**
     * Read at click time, so it may be assigned after construction; while it is null, right-list
     * taps report nothing.
     */
    var clickedListener: BusinessTypesAdapter.CategoryItemClickListener? = null

    private fun initView() {
        rv_recyclerview_left.layoutManager = LinearLayoutManager(MyApplication.mContext)
        rv_recyclerview_right.layoutManager = LinearLayoutManager(MyApplication.mContext)

        var leftAdapter = LeftAdapter()
        rv_recyclerview_left.adapter = leftAdapter
        var rightAdapter = RightAdapter()
        rv_recyclerview_right.adapter = rightAdapter

        var divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(MyApplication.mContext, 1f))
            .setDividerColor(Color.parseColor("#FFD6302D"))
            .build()
        rv_recyclerview_right.addItemDecoration(divider)

        // rightData is rebuilt as a fresh one-entry list on every tap, so the right pane never
        // grows.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            leftAdapter.selectCategoryId = leftAdapter.getItem(position)?.id!!
            leftAdapter.notifyDataSetChanged()

            rightData = mutableListOf(MyApplication.mContext.getString(R.string.BusinessCategoryPop_all))
            rightAdapter.parentCategory = leftAdapter.getItem(position)
            rightAdapter.setNewData(rightData)
        }
        // Reports the parent category, not the tapped string. Nothing is reported until parentCategory
        // is set, either by a left click or by the preselection below.
        rightAdapter.setOnItemClickListener { adapter, view, position ->
            rightAdapter.parentCategory?.let { clickedListener?.onItemClicked(it) }
        }
        empty_view.setOnClickListener {
            dismiss()
        }
        // Copied before setNewData so that the first bind already highlights the preselected row.
        leftAdapter.selectCategoryId = this.selectCategoryId
        if(CheckedUtils.nonEmpty(this.selectCategoryId)){
            // The first match wins. With no match, parentCategory stays null, so the right entry
            // shows the bare label and taps report nothing. A null id throws on !!.
            for(category: ShopPbflcResp.Data.CategoryItem in leftData){
                if(category.id!! == this.selectCategoryId){
                    rightAdapter.parentCategory = category
                    break
                }
            }
        }

        leftAdapter.setNewData(leftData)
        rightAdapter.setNewData(rightData)

    }

    /**
     * Property initialisers above run first, so selectCategoryId starts as "" and is then
     * overwritten from the constructor argument.
     */
    init {
        var itemView = LayoutInflater.from(MyApplication.mContext).inflate(R.layout.pop_business_category, null)
        this.rv_recyclerview_left = itemView.findViewById(R.id.rv_recyclerview_left)
        this.rv_recyclerview_right = itemView.findViewById(R.id.rv_recyclerview_right)
        this.empty_view = itemView.findViewById(R.id.empty_view)
        this.selectCategoryId = selectCategoryId
        leftData = categorys
        rightData = mutableListOf(MyApplication.mContext.getString(R.string.BusinessCategoryPop_all))

        // Leaves 110 dp of the screen uncovered; e.g. a 2000 px screen at 3x density gives 2000 −
        // 330 = 1670 px.
        var h = DensityUtil.getScreenHeight(MyApplication.mContext) -
                DensityUtil.dp2px(MyApplication.mContext, 110f)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = h
        this.contentView = itemView;

        // Must stay last, because initView reads the lateinit views and leftData assigned above
        // and would throw if it ran before them.
        initView()
    }

    inner class RightAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_business_category_right) {
        /**
         * Row marked with iv_select and red text. Nothing in this class changes it, so row 0, the
         * only row rightData ever holds, is the marked one.
         */
        var selectIndex: Int = 0
        var parentCategory: ShopPbflcResp.Data.CategoryItem? = null
        override fun convert(helper: BaseViewHolder, item: String) {
            // The parent's name is appended after a space unless there is no parent or the parent
            // is itself named like the "all" entry, which avoids a doubled label.
            if (MyApplication.mContext.getString(R.string.BusinessCategoryPop_all) == parentCategory?.name || parentCategory == null) {
                helper.setText(R.id.tv_label, item)

            } else {
                helper.setText(R.id.tv_label, item + " " + parentCategory?.name)

            }

            if (helper.adapterPosition == selectIndex) {
                helper.setVisible(R.id.iv_select, true)
                helper.setTextColor(R.id.tv_label, Color.parseColor("#FFD6302D"))

            } else {
                helper.setVisible(R.id.iv_select, false)
                helper.setTextColor(R.id.tv_label, Color.parseColor("#FF000000"))
            }
        }

    }

    inner class LeftAdapter :
        BaseQuickAdapter<ShopPbflcResp.Data.CategoryItem, BaseViewHolder>(R.layout.item_external_left) {
        var selectCategoryId: String = ""
        override fun convert(helper: BaseViewHolder, item: ShopPbflcResp.Data.CategoryItem) {
            // the item layout's root view is the label itself
            val tvLabel = helper.itemView as TextView
            tvLabel.setText(item.name)
            // With no selection, the category whose name equals the "all" string is marked;
            // otherwise the one whose id matches is marked. Marked rows get red text on white, and
            // the rest get black text on light grey.
            if (selectCategoryId.isEmpty() && MyApplication.mContext.getString(R.string.BusinessCategoryPop_all) == item.name) {
                tvLabel.setTextColor(Color.parseColor("#FFD6302D"))
                tvLabel.setBackgroundColor(Color.parseColor("#FFFFFF"))
            } else if (item.id!! == selectCategoryId) {
                tvLabel.setTextColor(Color.parseColor("#FFD6302D"))
                tvLabel.setBackgroundColor(Color.parseColor("#FFFFFF"))
            } else {
                tvLabel.setTextColor(Color.parseColor("#FF000000"))
                tvLabel.setBackgroundColor(Color.parseColor("#FFFAFBFC"))
            }

        }

    }


}
