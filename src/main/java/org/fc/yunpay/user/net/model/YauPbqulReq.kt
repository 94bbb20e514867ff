/*
 * Carries the page size and page number for a paged request, both as nullable strings.
 */
package org.fc.yunpay.user.net.model

class YauPbqulReq {
    var pagesize: String? = null
    var pageno: String? = null
}
