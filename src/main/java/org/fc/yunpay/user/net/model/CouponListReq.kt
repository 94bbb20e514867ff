/*
 * Paged coupon query with an integer status, page number and page size.
 */
package org.fc.yunpay.user.net.model

class CouponListReq {
    var couponstatus: Int? = null
    var pageno: String? = null
    var pagesize: String? = null
}
