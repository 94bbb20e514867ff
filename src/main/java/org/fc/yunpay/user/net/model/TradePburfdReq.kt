/*
 * Request body of five nullable strings, including streamNo, userId and sign.
 */
package org.fc.yunpay.user.net.model

class TradePburfdReq {
    var requestTimestamp : String? = null
    var streamNo : String? = null
    var userId : String? = null
    var appId: String? = null
    var sign: String? = null
}
