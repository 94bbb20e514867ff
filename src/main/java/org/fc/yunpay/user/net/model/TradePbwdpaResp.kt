/*
 * Parses the TradePbwdpa response data through Gson into Data, where withdraw_scale is an Int
 * while the other three fields stay strings.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class TradePbwdpaResp : BaseResp() {

    class Data {

        var withdraw_integer: String? = null
        var score_scale: String? = null
        var withdraw_scale: Int? = null
        var limit_amount: String? = null

    }

    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
