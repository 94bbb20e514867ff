/*
 * Request body of seven nullable strings, among them amt, requestTimestamp, appId and sign.
 */
package org.fc.yunpay.user.net.model

class TradePbpayReq {
    var amt: String? = null

    var merchantId: String? = null

    var userId: String? = null

    var payType: String? = null

    var requestTimestamp : String? = null

    var appId: String? = null

    var sign: String? = null
}
