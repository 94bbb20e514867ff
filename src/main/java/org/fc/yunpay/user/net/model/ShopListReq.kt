/*
 * Paging and filter fields for a shop-list request, all nullable strings.
 */
package org.fc.yunpay.user.net.model

class ShopListReq {

    var searchtype: String? = null
    var pgeno: String? = null
    var pagesize: String? = null
    var userrole: String? = null
}
