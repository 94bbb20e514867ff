/*
 * Reads the inherited data payload as a single JSON object.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class TradePburfdResp : BaseResp() {
    class Data {
        var score_scale : String? = null
        var limit_amount : String? = null
        var withdraw_integer : String? = null
        /**
         * withdraw_scale is an Int while the other fields are strings, so Gson needs a value here
         * that it can read as a whole number.
         */
        var withdraw_scale : Int? = null
    }

    // Parsed into TradePbwdpaResp.Data rather than the nested Data above
    override fun toData() : TradePbwdpaResp.Data {
        return XcSingletons.obtainGson().fromJson(data, TradePbwdpaResp.Data::class.java)
    }
}
