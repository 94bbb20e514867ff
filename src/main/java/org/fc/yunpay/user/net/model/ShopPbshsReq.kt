package org.fc.yunpay.user.net.model

/**
 * 商家收藏
 *
 */

class ShopPbshsReq {

    var merchantid:String? =null// 用户id
    var shopid:String? =null// 商家id
    /**
     * Uses the same 0/1 coding as MerchantInfo.collectionstatus in the detail response.
     */
    var collectionstatus:String? =null// 收藏0  取消1
}
