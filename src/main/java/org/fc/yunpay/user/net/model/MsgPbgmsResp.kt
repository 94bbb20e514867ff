/*
 * Paged message list response: data_obj carries the paging counters as strings, plus one Message
 * that names the sender and nests its MessageItem entries in msg_detail.
 */
package org.fc.yunpay.user.net.model

class MsgPbgmsResp : BaseResp() {

    var data_obj: Data? = null

    class Data {
        var data_count : String? = null
        var page_count : String? = null
        var page_num : String? = null
        var message: Message? = null

        /**
         * Sender-level header for the page; msg_detail is nullable.
         */
        class Message {
            var from_id : String? = null
            var from_nick : String? = null
            var from_photo_url : String? = null
            var msg_type : String? = null
            var msg_detail : List<MessageItem>? = null
        }

        /**
         * A single message with its own send time, read time and status values, all kept as
         * strings.
         */
        class MessageItem {
            var message_id: String? = null
            var title: String? = null
            var content_type: String? = null
            var content: String? = null
            var send_time: String? = null
            var read_time: String? = null
            var msg_status: String? = null
            var status: String? = null
            var from_nick: String? = null
            var from_photo_url : String? = null
            var msg_type : String? = null
        }
    }

}
