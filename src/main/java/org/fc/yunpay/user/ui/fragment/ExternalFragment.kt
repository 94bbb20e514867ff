/*
 * Shows a two-pane picker: a left list of entries and, on the right, two two-column grids filled
 * from the entry that is selected. Tapping a left entry records its index, redraws the list so
 * only that row is highlighted, and calls updateRight. updateRight fills both grids with copies of
 * the chosen entry, shows the "current" section only for an empty entry, and sizes each grid to
 * fit its rows.
 */
package org.fc.yunpay.user.ui.fragment

import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.basiclib.base.BaseFragment
import com.basiclib.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.fragment_external.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.ui.adapter.ExternalAdapter

class ExternalFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_external
    }

    override fun onNoShakeClick(v: View) {

    }

    override fun initView() {

        rv_recyclerview_left.layoutManager = LinearLayoutManager(activity!!)

        var leftAdapter = LeftAdapter()
        rv_recyclerview_left.adapter = leftAdapter

        // Eight blank entries; selectIndex starts at 0, so the first row is highlighted before any
        // tap.
        leftAdapter.setNewData(mutableListOf("", "", "", "", "", "", "", ""))
        leftAdapter.setOnItemClickListener { adapter, view, i ->
            leftAdapter.selectIndex = i
            // Rebinds every row so the old highlight is cleared as the new one is drawn.
            leftAdapter.notifyDataSetChanged()
            updateRight(leftAdapter.getItem(i)!!)
        }

        rv_recyclerview_all.layoutManager = GridLayoutManager(activity!!, 2)
        allCityAdapter = ExternalAdapter()
        rv_recyclerview_all.adapter = allCityAdapter

        rv_recyclerview_hot.layoutManager = GridLayoutManager(activity!!, 2)
        hotCityAdapter = ExternalAdapter()
        rv_recyclerview_hot.adapter = hotCityAdapter


    }

    fun updateRight(type: String) {
        // Only an empty entry shows the current row and its divider; any other entry hides both.
        var visibility = if ("" == type) View.VISIBLE else View.GONE
        ll_current.visibility = visibility
        view_current.visibility = visibility

        allCityAdapter.setNewData(mutableListOf(type, type, type, type, type, type, type, type, type, type, type, type, type, type))
        hotCityAdapter.setNewData(mutableListOf(type, type, type, type, type, type, type, type))

        // two columns per row, 40dp per row
        var rowCount = hotCityAdapter.data.size / 2
        // Fourteen "all" items give 7 rows (280dp) and eight "hot" items give 4 rows (160dp); with
        // an odd count the integer division drops the last row's height.
        rv_recyclerview_hot.layoutParams.height = DensityUtil.dp2px(MyApplication.mContext, 40f) * rowCount
        // Assigning the params back makes the view lay itself out again with the new height.
        rv_recyclerview_hot.layoutParams = rv_recyclerview_hot.layoutParams

        rowCount = allCityAdapter.data.size / 2
        rv_recyclerview_all.layoutParams.height = DensityUtil.dp2px(MyApplication.mContext, 40f) * rowCount
        rv_recyclerview_all.layoutParams = rv_recyclerview_all.layoutParams
    }

    override fun loadData() {

    }

    /**
     * Both adapters are lateinit, so updateRight works only after initView has run.
     */
    lateinit var allCityAdapter: ExternalAdapter
    lateinit var hotCityAdapter: ExternalAdapter

    inner class LeftAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_external_left) {
        var selectIndex=0
        override fun convert(helper: BaseViewHolder, item: String) {
            (helper.itemView as TextView).run {
                setText(item)
                // Compares the bound position with selectIndex so exactly one row gets the
                // selected text and background colors.
                if (helper.adapterPosition == selectIndex) {
                    setTextColor(Color.parseColor("#FFD6302D"))
                    setBackgroundColor(Color.parseColor("#FFFFFF"))
                } else {
                    setTextColor(Color.parseColor("#FF000000"))
                    setBackgroundColor(Color.parseColor("#FFFAFBFC"))
                }
            }
        }
    }

}
