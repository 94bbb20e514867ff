/*
 * Holds nullable query fields for one bill-detail request, all unset by default.
 */
package org.fc.yunpay.user.net.model

class BillDetailReq {

    var detailtype: String? = null
    var dtype: String? = null
    var dorderno: String? = null
    var language: String? = null

    var icon: String? = null
}
