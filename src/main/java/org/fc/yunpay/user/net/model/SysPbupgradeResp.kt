/*
 * Parses the inherited data payload into a single VersionInfo object.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

import com.google.gson.Gson

class SysPbupgradeResp : BaseResp() {
    class VersionInfo {
        var version: String? = null
        var url: String? = null
        /**
         * isupdate and isforce are strings, so callers compare their text rather than test a
         * Boolean.
         */
        var isupdate: String? = null
        var isforce: String? = null
        var desc: String? = null
    }

    override fun toData(): VersionInfo {

        val gson: Gson = XcSingletons.obtainGson()
        return gson.fromJson(data, VersionInfo::class.java)

    }
}
