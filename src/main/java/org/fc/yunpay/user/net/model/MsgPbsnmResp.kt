package org.fc.yunpay.user.net.model

class MsgPbsnmResp : BaseResp() {

    /**
     * data_obj is typed as Data, so it holds send_time.
     */
    var data_obj : Data? = null

    class Data {
        var send_time : String? = null
    }
}
