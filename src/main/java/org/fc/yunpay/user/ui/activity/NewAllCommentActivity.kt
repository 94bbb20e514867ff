/*
 * Shows one store's comments in a paged list with pull-to-refresh and load-more. initView reads
 * the store item from the intent, attaches the adapter, and registers a listener. On refresh the
 * listener sets listPageNo to 1; on load-more it adds one. Either way it then calls loadData,
 * which requests page listPageNo, 10 items per page, for the store's shopid. A successful reply
 * replaces or appends list data and updates the refresh layout. A failed reply or a connection
 * failure steps listPageNo back, so the next load-more asks for the same page again.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.utils.DensityUtil
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.syletia.divider.divider.ListDivider
import kotlinx.android.synthetic.main.activity_all_comment.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.NetPageInfo
import org.fc.yunpay.user.net.model.ShopPbjplReq
import org.fc.yunpay.user.net.model.ShopPbjplResp
import org.fc.yunpay.user.net.model.ShopPbjplResp.Data.CommentItem
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.ui.adapter.CommentAdapter
import retrofit2.Call
import retrofit2.Response

class NewAllCommentActivity : BaseActivity() {
    override fun loadData() {
        var shopPbjplReq = ShopPbjplReq()
        // storeItem is assigned in initView, so initView must run before loadData; if storeItem is
        // null, shopid is sent as null.
        shopPbjplReq.shopid = storeItem?.shopid
        shopPbjplReq.pageno = this.listPageNo.toString()
        shopPbjplReq.pagesize = "10"
        RetrofitClient.getNetWorkApi().shopPbjpl(ConvertToBody.convertToBody(shopPbjplReq)).enqueue(object : MyCallBack<ShopPbjplResp> {
            override fun onSelfRespone(call: Call<ShopPbjplResp>, response: Response<ShopPbjplResp>, body: ShopPbjplResp) {

                if (body.isSuccess()){
                    var data = body.toData()
                    var page: NetPageInfo = data.page!!
                    var comments = data.comments ?: ArrayList()
                    // The choice follows the page number the server echoes back, not listPageNo. A
                    // reply with pageno "1" replaces the adapter's data, and "3" appends to it.
                    when(page.pageno){
                        "1"-> commentAdapter.setNewData(comments)
                        else-> commentAdapter.addData(comments)
                    }
                    refreshlayout.apply {
                        // no more pages once pagesize * pageno reaches the total count
                        var tempResult: Boolean = if (!page.pageno.isNullOrEmpty()) {
                            // For example, pagesize 10, pageno 3 and sum 25 give 30 >= 25, which
                            // is true, so load-more is marked finished. With pageno 2 the result
                            // is 20 < 25, which is false.
                            page.pagesize!!.toInt() * page.pageno!!.toInt() >= page.sum!!.toInt()
                        } else {
                            false
                        }
                        finishRefresh(0)
                        setLoadmoreFinished(tempResult)
                        // The zero delay stops both indicators at once, and true reports the load
                        // as successful.
                        finishLoadmore(0, true)
                        var resultData: MutableList<CommentItem>? = commentAdapter.data
                        // With no comments, the empty-data background is shown and both gestures
                        // are turned off, so this screen cannot refresh again.
                        if (resultData.isNullOrEmpty()) {
                            setBackgroundResource(R.drawable.empty_data_bg)
                            setEnableLoadmore(false)
                            setEnableRefresh(false)
                        } else {
                            setEnableRefresh(true)
                            setEnableLoadmore(true)
                            try {
                                // The layout's tag is read as an integer colour. A null tag
                                // becomes the string "null", toInt throws, and the background
                                // falls back to white.
                                setBackgroundColor(tag.toString().toInt())
                            } catch (e: Exception) {
                                setBackgroundColor(Color.WHITE)
                            }
                        }
                    }
                } else {
                    // This undoes the load-more increment so a retry asks for the same page; page
                    // 1 is never stepped below 1.
                    if (listPageNo > 1) listPageNo--
                    refreshlayout.finishRefresh(0)
                    // false reports the load-more as failed.
                    refreshlayout.finishLoadmore(0, false)
                }
            }

            // The indicators are stopped and listPageNo is stepped back; the list is left unchanged.
            override fun onSelfFailure(t: Throwable) {
                if (listPageNo > 1) listPageNo--
                refreshlayout.finishLoadmore()
                refreshlayout.finishRefresh()
            }

            // Only a ConnectException also runs onSelfFailure; any other throwable is handled by
            // super alone.
            override fun onFailure(call: Call<ShopPbjplResp>, t: Throwable) {
                super.onFailure(call, t)
                if (t is java.net.ConnectException) onSelfFailure(t)
            }

        })
    }

    /**
     * Assigned in initView; the response callback writes to it, so initView must run before any
     * reply arrives.
     */
    lateinit var commentAdapter: CommentAdapter
    var storeItem: ShopPbsouResp.Data.StoreItem? = null
    override fun initView() {
        // The intent must carry a StoreItem under this key.
        storeItem = intent.getSerializableExtra("parameter_store_item") as ShopPbsouResp.Data.StoreItem
        setLeftImageOnclick {
            finish()
        }
        setTitleText(R.string.page_title_AllComment)
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        commentAdapter=CommentAdapter()
        rv_recyclerview.adapter = commentAdapter

        val divider = ListDivider.Builder().setDividerHeight(DensityUtil.dp2px(this, 1f))
            .setDividerColor(Color.parseColor("#FFE9E9E9")).build()
        rv_recyclerview.addItemDecoration(divider)

        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // The page is incremented before the request, and both failure paths decrement it
                // again.
                listPageNo = listPageNo + 1
                loadData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                listPageNo = 1
                loadData()
            }
        })
    }

    override fun onNoShakeClick(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_comment
    }


}
