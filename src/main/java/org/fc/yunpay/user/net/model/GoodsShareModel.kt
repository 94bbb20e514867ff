/*
 * Holds a short link and the coupon or goods id it shares.
 */
package org.fc.yunpay.user.net.model

class GoodsShareModel {
    var shortUrl: String? = null //短链接
    var paramName: String? = null //优惠券或商品id
}
