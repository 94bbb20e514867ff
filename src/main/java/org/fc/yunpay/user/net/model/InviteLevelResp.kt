/*
 * Parses the invite-level response payload with Gson into Data, a flat set of nullable strings.
 * Any key missing from the JSON stays null.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class InviteLevelResp : BaseResp() {


    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(this.data, Data::class.java)
    }

    class Data {

        var goldenbiznum: String? = null
        var goldenusernum: String? = null
        var biznum: String? = null
        var usernum: String? = null
        var money: String? = null
        var cloud: String? = null

    }
}
