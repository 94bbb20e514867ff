/*
 * Decodes the TradePbuwda response: toData passes the inherited data value to the Gson instance
 * from XcSingletons and maps it onto Data, whose fields are all nullable strings.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class TradePbuwdaResp : BaseResp() {

    class Data {
        var streamNo: String? = null
        var username: String? = null
        var number: String? = null
        var bankcardno: String? = null
        var bankname: String? = null
        var actualAccount: String? = null
        var serviceFee: String? = null
        var applyTime: String? = null
        var taskScore: String? = null
    }

    /**
     * Gson matches JSON keys to property names, so any key missing from the payload leaves that
     * field null.
     */
    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
