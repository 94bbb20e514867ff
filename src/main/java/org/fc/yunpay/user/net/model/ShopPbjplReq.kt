package org.fc.yunpay.user.net.model

/**
 * 获取商家评价列表
 *
 */

class ShopPbjplReq {

    var shopid:String?=null// 商家id
    /**
     * Page number and size are strings, so callers format the numbers themselves.
     */
    var pageno:String?=null// 当前页
    var pagesize:String?=null// 页记录数
}
