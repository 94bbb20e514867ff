/*
 * Parses a transfer response payload with Gson into Data. Its five nullable strings are read
 * exactly as the server sends them, without formatting.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class TransferResp : BaseResp() {


    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(this.data, Data::class.java)
    }

    class Data {

        var loginName: String? = null
        var currencyType: String? = null
        var amount: String? = null
        var feeAmount: String? = null
        var actualAmount: String? = null
    }
}
