/*
 * Query fields for counting messages between a sender and a receiver; all are optional strings.
 */
package org.fc.yunpay.user.net.model

class MsgPbgmcReq {
    var from_id : String? = null
    var msg_status : String? = null
    var msg_type : String? = null
    var status : String? = null
    var to_id : String? = null
    var user_id : String? = null
}
