/*
 * Turns the inherited data payload into one Data object using the shared Gson instance, with the
 * coupon entries held as a nested list of CouponItem.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

import java.io.Serializable

class ShopPbyhjResp : BaseResp() {
    class Data : Serializable {
        /**
         * CouponItem is Serializable too, because Java serialization of Data walks into every
         * element of couponlist and fails on any element that is not.
         */
        class CouponItem : Serializable {
            var couponmoney : String?   = null
            var coupon      : String?   = null
            var coupon_name : String?   = null
            var couponno    : String?   = null
            var endDate     : String?   = null
            var monetary    : String?   = null
            var startDate   : String?   = null
            var type        : String?   = null
        }

        var configKey   : String?           = null
        var configValue : String?           = null
        var couponlist  : List<CouponItem>? = null
    }

    override fun toData(): Data {
        val dataItem: Data = XcSingletons
                .obtainGson()
                .fromJson(data, Data::class.java)
        return dataItem

    }
}
