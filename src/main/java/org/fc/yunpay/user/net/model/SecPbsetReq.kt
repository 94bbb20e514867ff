/*
 * Request with all-lowercase secretkey, secretvalue and secretno, unlike the camel-case names in
 * SecPbdetailResp.Data.
 */
package org.fc.yunpay.user.net.model

class SecPbsetReq {
    var secretkey: String? = null
    var secretvalue: String? = null
    var secretno: String? = null
}
