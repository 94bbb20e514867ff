/*
 * Parses the asset-summary payload with Gson into Data. Fields absent from the JSON stay null, and
 * values are returned without formatting.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class YauPbqssResp : BaseResp() {


    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(this.data, Data::class.java)
    }

    class Data {        //资产信息查看
        var merchant: String? = null
        var money: String? = null
        var total: String? = null
        var taskscore: String? = null
        var cloud: String? = null
        var plant: String? = null
    }
}
