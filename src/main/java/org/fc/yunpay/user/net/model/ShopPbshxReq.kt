package org.fc.yunpay.user.net.model

/**
 * 商家详细
 *
 */

class ShopPbshxReq {

    var shopid:String? =null// 商家Id
    /**
     * Takes the same user id as merchantid in ShopPbshsReq.
     */
    var merchantid:String? =null// 用户id
}
