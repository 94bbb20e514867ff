/*
 * Response model for a paged message listing: each page has one sender-level Message, whose
 * msg_detail list holds the individual MessageItem entries, and the page counters are kept as
 * strings.
 */
package org.fc.yunpay.user.net.model

class MsgPbumsResp:BaseResp(){
    var data_obj:MsgPbgmsResp.Data?=null

    class Data{
        var message:Message?=null
        var page_count:String?=null
        var page_num:String?=null
        class Message{
            var msg_type:String?=null
            /**
             * Stays null when the response carries no items, so callers must check it before
             * iterating.
             */
            var msg_detail:List<MessageItem>?=null
            var from_photo_url:String?=null
            var from_nick:String?=null
            var from_id:String?=null
        }
        class MessageItem{
            var message_id:String?=null
            var title:String?=null
            var content:String?=null
            var content_type:String?=null
            var send_time:String?=null
            var read_time:String?=null
            var msg_status:String?=null
            var status:String?=null
            var from_photo_url:String?=null
            var from_nick:String?=null
        }
    }
}
