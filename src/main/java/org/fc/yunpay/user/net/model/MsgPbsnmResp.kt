package org.fc.yunpay.user.net.model

class MsgPbsnmResp : BaseResp() {

    /**
     * data_obj is typed as MsgPbgmcResp.Data, so it holds only count.
     */
    var data_obj : MsgPbgmcResp.Data? = null

    class Data {
        var send_time : String? = null
    }
}
