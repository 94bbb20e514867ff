/*
 * Parses the search payload with Gson into Data, a nullable list of ListData entries with three
 * string fields each. Both classes are Serializable, so the whole result can be serialized.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import java.io.Serializable

class SearchContentResp : BaseResp() {


    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(this.data, Data::class.java)
    }

    class Data : Serializable {

        var list: List<ListData>? = null

        class ListData : Serializable{
            var unionName: String? = null
            var unionPath: String? = null
            var unionUrl: String? = null
        }
    }
}
