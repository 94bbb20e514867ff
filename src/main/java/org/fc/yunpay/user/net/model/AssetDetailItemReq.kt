/*
 * Request fields that identify one asset detail record, all nullable strings.
 */
package org.fc.yunpay.user.net.model

class AssetDetailItemReq {
    var detailtype : String? = null
    var dtype : String? = null
    var dorderno : String? = null
    var icon : String? = null
}
