/*
 * Toggles a list or refresh layout between an empty-data background and its normal look, finishes
 * refresh and load-more after each page, and replaces adapter data on page "1" but appends it
 * otherwise.
 */
package com.common.extension

import android.graphics.Color
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.NetPageInfo

/**
 * 显示空布局
 */
fun SmartRefreshLayout.showEmptyView(){
    //隐藏列表
    setBackgroundResource(R.drawable.empty_data_bg)

    setEnableLoadmore(false)
    setEnableRefresh(false)
}

fun SmartRefreshLayout.recoverCommon(){
    setEnableRefresh(true)
    setEnableLoadmore(true)
    try {
        // The tag is expected to hold a colour int as text; a null or non-numeric tag makes the
        // parse throw, and the background falls back to white.
        setBackgroundColor( tag.toString().toInt())
    } catch (ignored: Exception) {
        setBackgroundColor( Color.WHITE )
    }

}

fun RecyclerView.showEmptyView(){
    //隐藏列表
    setBackgroundResource(R.drawable.empty_data_bg)
}

fun RecyclerView.recoverCommon(){
    setBackgroundColor(  Color.WHITE )
}

fun SmartRefreshLayout.updateLoadMore(netPageInfo: NetPageInfo){
    var hasMore = false
    if (null != netPageInfo.pageno && !netPageInfo.pageno!!.isEmpty()) {
        // True once pagesize × pageno reaches sum, which marks load-more finished: pagesize 10,
        // pageno 3 and sum 25 give 30 ≥ 25. A null or empty pageno leaves load-more open.
        hasMore = (netPageInfo.pagesize!!.toInt()
                * Integer.parseInt(netPageInfo.pageno!!) >= netPageInfo.sum!!.toInt())
    }
    finishRefresh(0)
    setLoadmoreFinished(hasMore)
    finishLoadmore(0, true)
}

fun SmartRefreshLayout.updateLoadMore(hasCount:Int,pageCount:Int){
   // True when hasCount < pageCount, so 5 < 10 marks load-more finished.
   var hasMore = hasCount<pageCount
    finishRefresh()
    setLoadmoreFinished(hasMore)
    finishLoadmore(0, true)
}

fun <T> BaseQuickAdapter<T, out BaseViewHolder>.updateListViewData(netPageInfo: NetPageInfo, list: List<T>){
    // Exact string match, so only "1" resets the list; any other value appends.
    if ("1" == netPageInfo.pageno) {
        setNewData(list)
    } else {
        addData(list)
    }
}

fun <T> BaseQuickAdapter<T, out BaseViewHolder>.updateListViewData( pageNo: String, list: List<T>){
    if ("1" == pageNo) {
        setNewData(list)
    } else {
        addData(list)
    }
}

fun SmartRefreshLayout.updateBg(list: List<Any>) {
    // A non-empty list restores the same look as recoverCommon; an empty list shows the empty
    // background and disables both gestures.
    if (list.isNotEmpty()) {
        setEnableRefresh(true)
        setEnableLoadmore(true)
        try {
            setBackgroundColor( tag.toString().toInt())
        } catch (ignored: Exception) {
            setBackgroundColor( Color.WHITE )
        }

    } else {
        //隐藏列表
        setBackgroundResource(R.drawable.empty_data_bg)
        setEnableLoadmore(false)
        setEnableRefresh(false)
    }
}
