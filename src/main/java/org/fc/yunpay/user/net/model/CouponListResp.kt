/*
 * Parses a paged coupon list response: toData reads the base response's data payload with the
 * shared Gson instance into Data, which holds the coupon entries and paging info.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import java.io.Serializable

class YauPbqclResp : BaseResp() {

    class Data {
        var couponlist: List<CouponItem2>? = null
        var page: NetPageInfo? = null

        /**
         * Implements Serializable, so a single coupon can be written out on its own even though
         * Data cannot. Every field, money amounts included, is kept as a string.
         */
        class CouponItem2 : Serializable {
            var couponid: String? = null
            var starttime: String? = null
            var endtime: String? = null
            var usedtime: String? = null
            var couponname: String? = null
            var couponno: String? = null
            var couponmoney: String? = null
            var fullsubtr: String? = null
            var orderno: String? = null
            var couponbuyamount: String? = null
            var img: String? = null
            var discount: String? = null
            var merchantid: String? = null
            var type: String? = null
            var status: String? = null
        }
    }

    override fun toData(): Data {
        val gson = XcSingletons.obtainGson()
        return gson.fromJson(data, Data::class.java)
    }
}
