/*
 * Parses the inherited data payload into one Data object that holds feeAmount and bonusAmount as
 * strings.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class TodayMoneyResp : BaseResp() {
    class Data {
        var feeAmount : String? = null
        var bonusAmount : String? = null
    }

    override fun toData() : Data {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
