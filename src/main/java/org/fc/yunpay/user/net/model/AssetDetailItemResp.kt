/*
 * Response for one asset detail record. toData parses the inherited data JSON string straight into
 * Data, where every amount and time stays a string. Unlike the base class, it has no separate
 * branch for null or empty data.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class AssetDetailItemResp : BaseResp() {
    override fun toData(): Data? {
        return XcSingletons.obtainGson().fromJson<Data>(data, Data::class.java)
    }

    class Data {
        var loginName: String? = null
        var currencyType : String? = null
        var amount : String? = null
        var feeAmount : String? = null
        var actualAmount : String? = null
        var settlementAmount : String? = null
        var rewardAmount : String? = null
        var receiveTime : String? = null
        var mark : String? = null
    }
}
