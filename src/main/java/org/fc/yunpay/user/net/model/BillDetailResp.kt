/*
 * Parses a page of bill-detail records from the response payload with Gson. Data pairs the record
 * list with NetPageInfo paging data, and each DetailItem is a flat set of nullable strings that
 * stay null when their keys are missing.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import java.io.Serializable

class YauPbqmdResp : BaseResp() {

    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(this.data, Data::class.java)
    }

    class Data {

        var detaillist: List<DetailItem>? = null
        var page: NetPageInfo? = null

        /**
         * Only this nested class is Serializable, so a record can be serialized on its own while
         * Data cannot.
         */
        class DetailItem : Serializable {
            var dname: String? = null
            var dtime: String? = null
            var dheadimg: String? = null
            var dvalue: String? = null
            var dorderno: String? = null
            var dtype: String? = null
            var dstatus: String? = null
            var dstatusstr: String? = null
            var icon: String? = null

            /**
             * The text lists every field except icon.
             */
            override fun toString(): String {
                return "DetailItem(dname=$dname, dtime=$dtime, dheadimg=$dheadimg, dvalue=$dvalue, dorderno=$dorderno, dtype=$dtype, dstatus=$dstatus, dstatusstr=$dstatusstr)"
            }
        }

        override fun toString(): String {
            return "Data(detaillist=$detaillist, page=$page)"
        }
    }
}
