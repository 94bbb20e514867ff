/*
 * Models the paged merchant review list: toData parses the inherited data payload with the shared
 * Gson into Data, which holds the comment items plus NetPageInfo paging.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

/**
 * 获取商家评价列表
 *
 */
class ShopPbjplResp : BaseResp() {

    override fun toData(): Data = XcSingletons.obtainGson().fromJson(data, Data::class.java)

    class Data {

        var comments: List<CommentItem>? = null // 评价列表
        var page: NetPageInfo? = null   // 翻页信息

        class CommentItem {

            var score: String? = null    //  评分 0-5
            var commitid: String? = null // 评论id
            var content: String? = null// 评论内容
            /**
             * createtime may be display text such as a relative phrase, so code reading it should
             * not assume it always parses as a timestamp.
             */
            var createtime: String? = null// 创建时间，若超过当前时间3天前返回“3天前”，否则返回时间yyyy-MM-dd HH:mm:ss
            var headimg: String? = null// 用户头像
            var nickname: String? = null// 用户昵称
            var refuserid: String? = null// 0用户评论，否则商家评论
        }
    }
}
