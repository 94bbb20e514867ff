/*
 * Request carrying only the merchant id for the photo-detail query.
 */
package org.fc.yunpay.user.net.model

/**
 * 商家图片详情
 *
 */

class ShopPbsjxReq {

    var shopid:String? =null// 商家id
}
