/*
 * Parses a paged trade list response: toData reads the data payload with the shared Gson into
 * Data, which holds trade rows and paging info. Each row carries raw type and state codes beside
 * their display strings.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import java.io.Serializable

class YauPbqblResp : BaseResp() {

    class Data {
        var list: List<ListData>? = null
        var page: NetPageInfo? = null

        /**
         * Implements Serializable, so a single row can be written out separately; Data itself does
         * not implement it.
         */
        class ListData : Serializable {
            var streamno: String? = null
            var userid: String? = null
            var createtime: String? = null
            var amount: String? = null
            var tradetype: String? = null
            var tradetypestr: String? = null
            var tradestate: String? = null
            var tradestatestr: String? = null
            var username: String? = null
            var hascommit: String? = null
            var canrefund: String? = null
            var listimg: String? = null
            var shopid: String? = null
        }
    }

    override fun toData(): Data {
        val gson = XcSingletons.obtainGson()
        return gson.fromJson(data, Data::class.java)
    }
}
