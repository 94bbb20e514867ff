/*
 * The count result sits in a typed data_obj beside the inherited data string.
 */
package org.fc.yunpay.user.net.model

class MsgPbgmcResp : BaseResp() {

    var data_obj : Data? = null

    class Data {
        var count : Int? = null
    }
}
