/*
 * Paged message query; page number, page size and sort order are all sent as strings.
 */
package org.fc.yunpay.user.net.model

class MsgPbgmsReq {
    var user_id : String? = null
    var msg_type : String? = null
    var page_num : String? = null
    var page_count : String? = null
    var sort_type : String? = null
}
