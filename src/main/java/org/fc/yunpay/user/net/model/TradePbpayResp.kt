/*
 * Parses the inherited data payload into one Data object whose only field is web_cash_address.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class TradePbpayResp : BaseResp() {
    class Data {
        var web_cash_address: String? = null
    }

    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
