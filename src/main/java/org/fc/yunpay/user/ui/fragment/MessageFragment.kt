package org.fc.yunpay.user.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.basiclib.base.BaseFragment
import com.common.extension.setLeftImgGone
import com.common.extension.setTitleText
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.mirinix.common.UserInfoObject
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.MsgPbgmcReq
import org.fc.yunpay.user.net.model.MsgPbgmcResp
import org.fc.yunpay.user.net.model.MsgPbgmsReq
import org.fc.yunpay.user.net.model.MsgPbgmsResp
import org.fc.yunpay.user.presenter.AppH5UrlConfig
import org.fc.yunpay.user.ui.activity.MessageListActivity
import org.fc.yunpay.user.ui.adapter.MessageMainListAdapter
import retrofit2.Call
import retrofit2.Response

/**
 * The messages tab of MainActivity (shown only when logged in). Two rows lead to the platform
 * (msg_type 3) and system (msg_type 4) notices in MessageListActivity, each with its unread count
 * (msg/pbgmc.do) and newest title (msg/pbgms.do); below them the IM conversations of the chat
 * SDK, when it is signed in, in MessageMainListAdapter. MainActivity calls loadData() to refresh.
 */
class MessageFragment : BaseFragment() {

    private lateinit var conversationAdapter: MessageMainListAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }

    override fun initView() {
        setTitleText(R.string.si_message_title)
        setLeftImgGone()
        val root = view!!
        root.findViewById<View>(R.id.rl_platform_msg)!!.setOnClickListener(this)
        root.findViewById<View>(R.id.rl_system_msg)!!.setOnClickListener(this)
        val recyclerView = root.findViewById<RecyclerView>(R.id.rv_conversation)!!
        recyclerView.layoutManager = LinearLayoutManager(activity)
        conversationAdapter = MessageMainListAdapter()
        recyclerView.adapter = conversationAdapter
    }

    override fun loadData() {
        // Before the view exists initView has not run; it loads once the view is made.
        if (view == null || UserInfoObject.isLogin != true) {
            return
        }
        AppH5UrlConfig.loadMessageUrl {} // the notices' detail pages are built on it
        loadNotice(MSG_TYPE_PLATFORM, R.id.tv_platform_count, R.id.tv_platform_msg)
        loadNotice(MSG_TYPE_SYSTEM, R.id.tv_system_count, R.id.tv_system_msg)
        loadConversations()
    }

    /** Coming back to the tab refreshes the counts (messages read meanwhile). */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadData()
        }
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.rl_platform_msg -> openList(MessageListActivity.TYPE_PLATFORM)
            R.id.rl_system_msg -> openList(MessageListActivity.TYPE_SYSTEM)
        }
    }

    private fun openList(type: String?) {
        val intent = Intent(activity, MessageListActivity::class.java)
        intent.putExtra("PARAMETER_MSG_TYPE", type)
        startActivity(intent)
    }

    /** Unread badge and newest title of one notice type. */
    private fun loadNotice(msgType: String, countId: Int, titleId: Int) {
        val countReq = MsgPbgmcReq().apply {
            user_id = UserInfoObject.userId
            msg_type = msgType
        }
        RetrofitClient.getMsgApi().msgPbgmc(ConvertToBody.convertToBody(countReq)).enqueue(object : MyCallBack<MsgPbgmcResp> {
            override fun onSelfRespone(call: Call<MsgPbgmcResp>, response: Response<MsgPbgmcResp>, body: MsgPbgmcResp) {
                val countView = view?.findViewById<TextView>(countId) ?: return
                val count = if (body.isSuccess()) body.data_obj?.count ?: 0 else 0
                countView.text = if (count > 99) "99+" else count.toString()
                countView.visibility = if (count > 0) View.VISIBLE else View.GONE
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })

        val listReq = MsgPbgmsReq().apply {
            user_id = UserInfoObject.userId
            msg_type = msgType
            page_num = "1"
            page_count = "1"
        }
        RetrofitClient.getMsgApi().msgPbgms(ConvertToBody.convertToBody(listReq)).enqueue(object : MyCallBack<MsgPbgmsResp> {
            override fun onSelfRespone(call: Call<MsgPbgmsResp>, response: Response<MsgPbgmsResp>, body: MsgPbgmsResp) {
                val titleView = view?.findViewById<TextView>(titleId) ?: return
                if (!body.isSuccess()) {
                    return
                }
                val newest = body.data_obj?.message?.msg_detail?.firstOrNull()
                titleView.text = newest?.title ?: ""
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })
    }

    /**
     * Conversations with at least one message, newest first. Without a signed-in chat SDK (or its
     * native part) the list stays empty.
     */
    private fun loadConversations() {
        val conversations: List<EMConversation> = try {
            val client = EMClient.getInstance()
            if (client.isSdkInited && client.isLoggedInBefore) {
                client.chatManager().allConversations.values
                        .filter { it.allMsgCount > 0 }
                        .sortedByDescending { it.lastMessage?.msgTime ?: 0L }
            } else {
                emptyList()
            }
        } catch (e: Throwable) {
            emptyList()
        }
        conversationAdapter.setNewData(conversations.toMutableList())
        view?.findViewById<View>(R.id.tv_conversation_empty)?.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /** msg_type of platform notices. */
        private const val MSG_TYPE_PLATFORM = "3"
        /** msg_type of system notices. */
        private const val MSG_TYPE_SYSTEM = "4"
    }
}
