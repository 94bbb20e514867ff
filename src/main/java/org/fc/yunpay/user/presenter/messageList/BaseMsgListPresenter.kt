/*
 * Keeps the page cursor shared by the message list presenters. Refresh and load-more set pageNo
 * and then call the subclass's getMsgList, which reads pageNo and pageSize to build its request.
 */
package org.fc.yunpay.user.presenter.messageList

import org.fc.yunpay.user.net.model.MsgPbgmsResp
import org.fc.yunpay.user.presenter.BasePresenter

abstract class BaseMsgListPresenter : BasePresenter() {

    var pageSize: Int = 10
    var pageNo: Int = 1

    open fun refreshData(callBack: (data: MsgPbgmsResp.Data) -> Unit) {
        pageNo = 1
        getMsgList(callBack)
    }

    open fun loadMoreData(callBack: (data: MsgPbgmsResp.Data) -> Unit) {
        // The page number rises before the fetch, so the subclasses step it back down when the
        // network call fails.
        pageNo++
        getMsgList(callBack)
    }

    abstract fun getDetailUrl(messageId:String): String

    /**
     * 詳情H5页面标题
     * */
    abstract fun getDetailTitle(): String

  abstract  fun convertMsgStatus(msgId: String)

   abstract fun getMsgList(callBack: (data: MsgPbgmsResp.Data) -> Unit,vararg failed:()->Unit)
}
