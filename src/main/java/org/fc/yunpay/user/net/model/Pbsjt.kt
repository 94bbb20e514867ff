/*
 * Decodes a paged list response: toData gives the inherited data value to the shared Gson, which
 * yields a Data object holding page info and a list of pbsjtItem entries.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

import java.io.Serializable

class Pbsjt : BaseResp() {
    override fun toData(): Pbsjt.Data? {
        return XcSingletons.obtainGson().fromJson(data, Pbsjt.Data::class.java)
    }

    class Data {
        var page: NetPageInfo? = null
        /**
         * Stays null, not empty, when the JSON has no such key.
         */
        var pbsjtlist: List<Pbsjt.Data.pbsjtItem>? = null

        class pbsjtItem : Serializable {
            var title: String? = null
            var thumbnail: String? = null
            var address: String? = null
            var distance: String? = null
            var score: String? = null
            var shopid: String? = null
        }
    }
}
