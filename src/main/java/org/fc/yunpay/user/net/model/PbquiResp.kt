/*
 * Holds a response payload of account, address and bank fields. toData passes the inherited data
 * value to the shared Gson instance from XcSingletons, which builds one Data object. Gson fills
 * each Data property from the JSON key with the same name, and every property is a nullable
 * string, so any key missing from the JSON leaves that property null.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class PbquiResp : BaseResp() {

    class Data {
        var headimage: String? = null;
        var mobile: String? = null;
        var useraccount: String? = null;
        var nickname: String? = null;
        var email: String? = null;
        var gender: String? = null;
        var province: String? = null;
        var city: String? = null;
        var region: String? = null;
        var constellation: String? = null;
        var autograph: String? = null;
        var income: String? = null;
        var occupation: String? = null;
        var dataintegrity: String? = null;
        var bankstate: String? = null;
        var bankid: String? = null;
        var bankname: String? = null;
        var bankcardno: String? = null;
        var realname: String? = null;
        var realstate: String? = null;
        var cardno: String? = null;
        var town: String? = null;
        var townKey: String? = null;
        // Filled only by Gson; read-only for callers
        var identity: String? = null
            private set
        var bankNum: String? = null
            private set
    }

    /**
     * Gson matches keys to property names, so renaming a property in Data stops it being filled
     * unless a serialized-name mapping is added.
     */
    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
