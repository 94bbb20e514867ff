/*
 * Shows a paged list of one kind of message, picking a list presenter from the
 * "PARAMETER_MSG_TYPE" intent extra and loading pages on first load, pull-to-refresh and
 * load-more. Every presenter callback ends in handleListData, which replaces the adapter data when
 * page_num is "1" and appends it otherwise, then sets the refresh layout's background, enabled
 * gestures and finished state. Tapping a row opens its detail page in a web view, marks the row
 * read locally and reports the click through the presenter. The presenter and adapter are lateinit
 * and are assigned in initView, so loadData and the listeners rely on it having run first.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.webview.WebViewActivity
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.model.MsgPbgmsResp
import org.fc.yunpay.user.presenter.messageList.BaseMsgListPresenter
import org.fc.yunpay.user.presenter.messageList.PlatformMsgListPresenter
import org.fc.yunpay.user.presenter.messageList.SystemMsgListPresenter
import org.fc.yunpay.user.ui.adapter.MessageAdapter

class MessageListActivity:BaseActivity() {
    lateinit var messageAdapter: MessageAdapter
    lateinit var msgListPresenter: BaseMsgListPresenter
    var typeString:String? = null
    companion object {
        /**
         * The custom getter returns the fixed code on every read, so anything assigned to this
         * property is never read back.
         */
        var TYPE_PLATFORM: String? = null
            get() = "001"
        var TYPE_SYSTEM: String? = null
            get() = "002"
        var TYPE_USER: String? = null
            get() = "003"
    }

    override fun initView() {
        val typeStr = intent.getStringExtra("PARAMETER_MSG_TYPE")
        // The raw type code is shown only briefly, because every branch below replaces the title
        // with a resource string.
        this@MessageListActivity.setTitleText(typeStr)
        this@MessageListActivity.setLeftImageOnclick() {
            finish()
        }
        when {
            // The null-safe equals sends a missing extra to the else branch, and so does "003"
            // (TYPE_USER), which gets the platform presenter.
            TYPE_PLATFORM.equals(typeStr) -> {
                msgListPresenter = PlatformMsgListPresenter()
                this@MessageListActivity.setTitleText(getString(R.string.page_title_MessageList_platform))
                typeString=getString(R.string.page_title_MessageList_platform)
            }
            TYPE_SYSTEM.equals(typeStr) -> {
                msgListPresenter = SystemMsgListPresenter()
                this@MessageListActivity.setTitleText(getString(R.string.page_title_MessageList_system))
                typeString=getString(R.string.page_title_MessageList_system)
            }
            else -> {
                msgListPresenter = PlatformMsgListPresenter()
                this@MessageListActivity.setTitleText(getString(R.string.page_title_MessageList_platform))
                typeString=getString(R.string.page_title_MessageList_platform)
            }
        }

        // 初始化recycleview
        val rv_recyclerview = findViewById(R.id.rv_recyclerview) as RecyclerView
        initRecyclerView(rv_recyclerview)

        // 获取下拉刷新view
        val refreshlayout = findViewById(R.id.refreshlayout) as SmartRefreshLayout
        initRefreshLayout(refreshlayout)
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(this);
        messageAdapter = MessageAdapter()
        recyclerView.adapter = messageAdapter
        messageAdapter.setOnItemClickListener { adapter, view, position ->
            toWebView(position)
        }
    }

    /**
     * 跳转到详情详情
     */
    private fun toWebView(position: Int) {
        val item = messageAdapter.getItem(position)!!
        // A null message_id is turned into an empty string before the detail URL is built.
        WebViewActivity.startActivity(MyApplication.mContext,typeString,msgListPresenter.getDetailUrl(item.message_id ?: ""), "1")
        var messageItem = messageAdapter.getItem(position)!!
        // Status "2" is set only on the in-memory item, and notifyItemChanged below redraws the
        // row with it.
        messageItem.msg_status = "2"
        // 记录点击记录
        msgListPresenter.convertMsgStatus(messageAdapter.getItem(position)!!.message_id!!)
        messageAdapter.notifyItemChanged(position)
    }

    private fun initRefreshLayout(refreshlayout: SmartRefreshLayout) {
        // Both gestures go to the presenter, and handleListData is what finishes the refresh or
        // load-more animation.
        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                msgListPresenter.loadMoreData { msg ->
                    handleListData(msg)
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                msgListPresenter.refreshData { msg ->
                    handleListData(msg)
                }
            }

        })
    }

    override fun loadData() {
        // 获取消息列表
        msgListPresenter.getMsgList({ msg ->
            handleListData(msg)

        })
    }

    fun handleListData(msgs: MsgPbgmsResp.Data) {
        // With no message block, page "1" clears the list and later pages append nothing; both
        // gestures are finished, but the background and enabled flags stay as they were.
        if (msgs.message == null) {
            var messageList = ArrayList<MsgPbgmsResp.Data.MessageItem>()
            if ("1" == msgs.page_num!!) {
                messageAdapter.setNewData(messageList)
            } else {
                messageAdapter.addData(messageList)
            }
            val emptyRefreshLayout = findViewById(R.id.refreshlayout) as SmartRefreshLayout
            emptyRefreshLayout.finishRefresh()
            emptyRefreshLayout.finishLoadmore(0, true)
            return
        }
        var messageData: MsgPbgmsResp.Data.Message = msgs.message!!

        var messageList = messageData.msg_detail!!
        // Sender nick, photo and type live on the parent message, so they are copied onto each
        // detail item for the adapter rows.
        for (item: MsgPbgmsResp.Data.MessageItem in messageList) {
            item.from_nick = messageData.from_nick
            item.from_photo_url = messageData.from_photo_url
            item.msg_type = messageData.msg_type
        }
        if ("1" == msgs.page_num!!) {
            messageAdapter.setNewData(messageList)
        } else {
            messageAdapter.addData(messageList)
        }

        val refreshLayout = findViewById(R.id.refreshlayout) as SmartRefreshLayout
        // An empty list shows the empty-data drawable and turns off both gestures, so only another
        // loadData call can fill it again.
        if (messageAdapter.data == null || messageAdapter.data.isEmpty()) {
            refreshLayout.setBackgroundResource(R.drawable.empty_data_bg)

            refreshLayout.setEnableLoadmore(false)
            refreshLayout.setEnableRefresh(false)
        } else {

            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadmore(true)
            try {// 背景色取自tag，无法解析时用白色
                // A null tag becomes the string "null", which fails toInt and falls through to
                // white.
                refreshLayout.setBackgroundColor(refreshLayout.tag.toString().toInt())
            } catch (e: Exception) {
                refreshLayout.setBackgroundColor(Color.WHITE)

            }

        }


        // With pageSize 10 and data_count "7", isFiannl is true and load-more is marked finished;
        // a non-numeric count throws here.
        var isFiannl = Integer.parseInt(msgs.data_count!!) < msgListPresenter.pageSize
        refreshLayout.finishRefresh()
        refreshLayout.setLoadmoreFinished(isFiannl)
        refreshLayout.finishLoadmore(0, true)
    }

    override fun getLayoutId(): Int = R.layout.activity_message_list

    override fun onNoShakeClick(v: View) {

    }

    class MassageObj(var icon: Int, var userName: String, var msg: String)
}
