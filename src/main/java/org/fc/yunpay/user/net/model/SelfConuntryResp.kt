/*
 * Decodes the inherited data value through the shared Gson and an anonymous TypeToken into a list
 * of Data entries, each with code, name, abbreviation and language strings.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import com.google.gson.reflect.TypeToken

class SelfConuntryResp : BaseResp() {
    override fun toData(): List<Data> {
        return XcSingletons.obtainGson().fromJson<List<Data>>(data, object : TypeToken<List<Data>>() {

        }.type)
    }

    class Data {
        var countryCode: String? = null
        var countryName: String? = null
        var abbreviation: String? = null
        var language: String? = null
        /**
         * A non-null Int, so an entry whose JSON lacks id keeps 0.
         */
        var id: Int = 0


    }
}
