/*
 * Shows shop categories as up to three swipeable pages, each a four-column grid of icons and
 * names. Callers fill page1, page2 and page3 and set itemClickListener; the pager asks getCount
 * for the number of pages, and instantiateItem builds a fresh RecyclerView for each position,
 * whose TypeItemAdapter binds the category items and passes taps back through the listener.
 */
package org.fc.yunpay.user.ui.adapter

import android.annotation.SuppressLint
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.basiclib.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.ShopPbflcResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils

class BusinessTypesAdapter : PagerAdapter() {

    var page1: MutableList<ShopPbflcResp.Data.CategoryItem> = mutableListOf()
    var page2: MutableList<ShopPbflcResp.Data.CategoryItem> = mutableListOf()
    var page3: MutableList<ShopPbflcResp.Data.CategoryItem> = mutableListOf()
    var itemClickListener: CategoryItemClickListener? = null
    /**
     * Page count last worked out by getCount, kept between calls.
     */
    var iInt = 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each page gets its own grid, 120dp tall, which is added to the container and returned as
        // the key object that isViewFromObject and destroyItem later compare and remove.
        val recyclerView = RecyclerView(container!!.context)
        recyclerView.setLayoutManager(GridLayoutManager(container!!.context, 4))
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtil.dp2px(container!!.context, 120f)
        )
        val adapter = TypeItemAdapter()
        recyclerView.setAdapter(adapter)
        // Positions 0, 1 and 2 map to page1, page2 and page3; any other position falls back to
        // page1.
        val data = when (position) {
            2 -> {
                page3
            }
            1 -> {
                page2
            }
            0 -> {
                page1
            }
            else ->
                page1
        }
        adapter.setNewData(data)
        adapter.setOnItemClickListener { _, _, i ->
            itemClickListener?.onItemClicked(adapter.getItem(i)!!)
        }
        container!!.addView(recyclerView)
        return recyclerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container!!.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // With page2 empty there is one page; a page2 of at most 8 items with page3 empty gives
        // two; a page3 of at most 8 with exactly 8 in page2 gives three. If no case matches, the
        // earlier iInt value is returned, which starts at 0.
        if (page2.isEmpty())
            iInt = 1
        else if (page2.size <= 8 && page3.isEmpty()) {
            iInt = 2
        }else if(page3.size <= 8 && page2.size == 8){
            iInt = 3
        }
        return iInt
    }

    interface CategoryItemClickListener {
        abstract fun onItemClicked(item: ShopPbflcResp.Data.CategoryItem)
    }

    inner class TypeItemAdapter :
        BaseQuickAdapter<ShopPbflcResp.Data.CategoryItem, BaseViewHolder>(R.layout.item_business_type) {

        @SuppressLint("CheckResult")
        override fun convert(helper: BaseViewHolder, item: ShopPbflcResp.Data.CategoryItem) {
            val categoryIcon = helper.getView<ImageView>(R.id.iv_category_icon)
            val picasso = Picasso.get()
            // An empty icon loads the bare file root, an "http" path loads directly, and any other
            // path is joined to the root without its leading slash; a failed load shows the
            // default category picture.
            if (item.icon.isNullOrEmpty()) {
                picasso.load(OSSUploadFileUtils.file_root)
            } else {
                if (item.icon!!.startsWith("http"))
                    picasso.load(item.icon)
                else
                    picasso.load(OSSUploadFileUtils.file_root + item.icon!!.removePrefix("/"))
            }.error(R.drawable.business_category_default).into(categoryIcon)

            helper.setText(R.id.tv_category_name, item.name)
        }
    }
}
