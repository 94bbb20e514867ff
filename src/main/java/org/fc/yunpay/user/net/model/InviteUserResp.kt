/*
 * Parses a paged member list response: toData turns the data payload into Data, which holds member
 * rows and paging info.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class YauPbqiuResp : BaseResp() {

    class Data {
        var lvlist: List<ChildItem>? = null
        var page: NetPageInfo? = null

        class ChildItem {
            var loginname: String? = null
            var value2: String? = null//成员订单号
            var userid: String? = null
            var value3: String? = null
            var phone: String? = null
            var role: String? = null
        }
    }

    override fun toData(): Data {
        // When there is no payload the returned Data still has lvlist and page set to null, so
        // callers must null-check both.
        if (data != null) {
            return XcSingletons.obtainGson().fromJson(data, Data::class.java)
        } else {
            // no payload: fall back to an empty result
            return Data()
        }
    }
}
