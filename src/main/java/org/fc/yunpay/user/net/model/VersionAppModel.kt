/*
 * Parses the version response into Data through Gson. The isupdate and isforce values stay string
 * flags, and toData returns a nullable Data.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class VersionAppModel : BaseResp() {
    class Data {
        /**
         * 0 不更新   1 更新
         */
        var isupdate: String? = null

        //0 不强制更新 1 强制更新
        var isforce: String? = null

        var url: String? = null
        var version: String? = null
        var desc: String? = null
    }

    override fun toData(): Data? {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
