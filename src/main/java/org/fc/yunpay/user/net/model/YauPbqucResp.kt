/*
 * Describes a response whose inherited data payload is parsed by toData, using the shared Gson
 * from XcSingletons, into the nested Data holder of account and invitation fields.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class YauPbqucResp : BaseResp() {

    /**
     * Every field is a nullable String, so a key missing from the JSON leaves its field null, and
     * callers must parse values such as levels or expiry times themselves.
     */
    class Data {
        var normal: String? = null
        var partner: String? = null
        var golddiamond: String? = null
        var golddiamondexpiretime: String? = null
        var nickname: String? = null
        var goodsid: String? = null
        var useraccount: String? = null
        var mobile: String? = null
        var headimage: String? = null
        var invitegolddiamondnormal: String? = null
        var invitegolddiamondmerchant: String? = null
        var invitenormalmerchant: String? = null
        var invitenormal: String? = null
        var userlevel: String? = null
        var serviceofficer: String? = null
        var isSpecialAccount: String? = null
    }

    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
