/*
 * Builds the detail page URL, the status update and the paged list request for messages sent with
 * msg_type "3". Paging reads pageNo and pageSize from the base class. Each request passes through
 * addPresenter(this) before it is enqueued. The list result reaches the caller only through
 * callBack when the body reports success, or through the first failed handler when it does not.
 */
package org.fc.yunpay.user.presenter.messageList

import com.basiclib.utils.XcUrlParse
import com.mirinix.common.UserInfoObject
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.MsgPbgmsReq
import org.fc.yunpay.user.net.model.MsgPbgmsResp
import org.fc.yunpay.user.net.model.MsgPbumsReq
import org.fc.yunpay.user.net.model.MsgPbumsResp
import org.fc.yunpay.user.presenter.AppH5UrlConfig
import org.fc.yunpay.user.presenter.addPresenter
import retrofit2.Call
import retrofit2.Response

class PlatformMsgListPresenter : BaseMsgListPresenter() {
    override fun getDetailUrl(messageId:String): String {
        // Starts from the configured message URL, or from an empty base when none is set, and
        // appends the user, the type and the message id as query parameters.
        return XcUrlParse(AppH5UrlConfig.messageUrl ?: "").run {
            putParamter("user_id", UserInfoObject.userId ?: "")
            putParamter("msg_type", "3")
            putParamter("message_id", messageId)
            toFullUrl()
        }
    }

    /**
     * 平台信息详情H5页面标题
     * */
    override fun getDetailTitle(): String {
        return MyApplication.mContext.getString(R.string.CommonWebViewActivity_title1)
    }

    /**
     * 将消息转换为  已读状态
     * */
    override  fun convertMsgStatus(msgId: String) {
        val req = MsgPbumsReq().apply {
            message_id = msgId
            user_id = UserInfoObject.userId
            msg_type = "3"
            msg_status = "2"
        }

        // Both handlers are empty, so the caller gets neither a result nor an error from this
        // request.
        RetrofitClient.getMsgApi().msgPbums(ConvertToBody.convertToBody(req))
            .addPresenter(this)
            .enqueue(object : MyCallBack<MsgPbumsResp> {
                override fun onSelfRespone(
                    call: Call<MsgPbumsResp>,
                    response: Response<MsgPbumsResp>,
                    body: MsgPbumsResp
                ) {

                }

                override fun onSelfFailure(t: Throwable) {
                }
            })

    }

    /**
     * 获取列表
     * */

    override fun getMsgList(callBack: (data: MsgPbgmsResp.Data) -> Unit,vararg failed:()->Unit) {
        val req = MsgPbgmsReq().apply {
            user_id = UserInfoObject.userId
            msg_type = "3"
            // Page values go out as strings. For example, one loadMoreData after a refresh sends
            // page_num "2" and page_count "10".
            page_num = pageNo.toString()
            page_count = pageSize.toString()
        }

        RetrofitClient.getMsgApi().msgPbgms(ConvertToBody.convertToBody(req))
            .addPresenter(this)
            .enqueue(object : MyCallBack<MsgPbgmsResp> {
                override fun onSelfRespone(
                    call: Call<MsgPbgmsResp>,
                    response: Response<MsgPbgmsResp>,
                    body: MsgPbgmsResp
                ) {
                    if (body.isSuccess()) {
                        callBack(body.data_obj!!)
                    }else{
                        // Only the first failed handler runs; any others passed in are ignored.
                        if(failed.isNotEmpty())  failed[0]()
                    }

                }

                override fun onSelfFailure(t: Throwable) {
                    // Undoes the increment from loadMoreData, so the next load asks for the same
                    // page again. At page 1 nothing changes, so a failed refresh leaves pageNo at
                    // 1.
                    if (pageNo > 1) pageNo--
                }
            })
    }
}
