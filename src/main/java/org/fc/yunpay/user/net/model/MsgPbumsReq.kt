/*
 * Request to update one message's status, identified by user, type and message id.
 */
package org.fc.yunpay.user.net.model

class MsgPbumsReq {
    var user_id : String? = null
    var msg_type : String? = null
    var message_id : String? = null
    var msg_status : String? = null
}
