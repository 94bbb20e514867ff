/*
 * Turns the response payload into Data via Gson. Three balance getters pass the raw stored string
 * through YbUtils.formatServiceMoney on each read.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import org.fc.yunpay.user.utils.YbUtils

class YauPbquaResp : BaseResp() {


    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(this.data, Data::class.java)
    }

    class Data {
        var usablebalance: String? = null
            get() {
                return YbUtils.formatServiceMoney(field)
            }
        var usablecloud: String? = null
            get() {
                // Null is replaced by "0" before formatting, unlike the other two getters.
                return YbUtils.formatServiceMoney(field ?: "0")
            }

        var usabletaskscore: String? = null
        var dayBonus: String? = null
        var dayBonusTotal: String? = null
        var dayBonusStatus: String? = null
        var usablebonus: String? = null
            get() {
                return YbUtils.formatServiceMoney(field)
            }

    }

}
