/*
 * Parses the coupon-statistics payload with Gson into Data, four nullable strings that stay null
 * when missing.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class TicketStatsResp : BaseResp() {


    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(this.data, Data::class.java)
    }

    class Data {//卡券统计
        var used: String? = null
        var notused: String? = null
        var all: String? = null
        var expried: String? = null
    }
}
