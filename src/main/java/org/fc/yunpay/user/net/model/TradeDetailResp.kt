/*
 * Parses a single trade detail response: toData reads the data payload with the shared Gson into
 * Data. Its detail object pairs raw codes (tradestate, classify, pamentway) with display strings
 * in the matching fields that end in str.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class YauPbqbdResp : BaseResp() {

    class Data {
        var detail: DetailObj? = null

        class DetailObj {
            var streamno: String? = null
            var tradestate: String? = null
            var classify: String? = null
            var merchantname: String? = null
            var tradetime: String? = null
            var pamentway: String? = null
            var amount: String? = null
            var tradestatestr: String? = null
            var classifystr: String? = null
            var pamentwaystr: String? = null
        }
    }

    override fun toData(): Data {
        val gson = XcSingletons.obtainGson()
        return gson.fromJson(data, Data::class.java)
    }
}
