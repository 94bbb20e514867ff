/*
 * Paged trade list query with search type, list type and paging.
 */
package org.fc.yunpay.user.net.model

class TradeListReq {
    var searchtype: String? = null
    var listtype: String? = null
    var pageno: String? = null
    var pagesize: String? = null
}
