/*
 * Carries the TradePbuwda request as nullable strings, from user identity and amount to account
 * fields, password, appId, sign and requestTimestamp; nothing here fills or checks them.
 */
package org.fc.yunpay.user.net.model

class TradePbuwdaReq {
    var userId: String? = null
    var loginname: String? = null
    var openid: String? = null
    var hdtype: String? = null
    var payType: String? = null
    var amt: String? = null
    var moneyType: String? = null
    var zfbnumber: String? = null
    var accBankCode: String? = null
    var zfbUserId: String? = null
    var withDrawType: String? = null
    var password: String? = null
    var appId: String? = null
    var sign: String? = null
    var requestTimestamp: String? = null

}
