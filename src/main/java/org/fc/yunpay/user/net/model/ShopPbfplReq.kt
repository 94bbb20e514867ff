package org.fc.yunpay.user.net.model

/**
 * 发表商家评价
 */

class ShopPbfplReq {

    /**
     * The score is sent as text, on the same 0-5 scale listed for returned comments.
     */
    var score:String?=null// 商家评分
    var content:String?=null// 评论内容
    var shopid:String?=null// 商家id
    var merchantid:String?=null// 商户id
    var nickname:String?=null// 用户昵称
    var headimg:String?=null// 用户头像
    var streamno:String?=null// 订单号
    var commitsource:String?=null// 来源 0->用户 1电子平台商户

}
