/*
 * Decodes the inherited data value with the shared Gson into one Data object holding secretKey,
 * secretNo and secretValue, each left null if absent.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class SecPbdetailResp : BaseResp() {
    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }

    class Data {
        var secretKey: String? = null
        var secretNo: String? = null
        var secretValue: String? = null
    }
}
