/*
 * Shared response base: code and msg carry the status, and data holds raw JSON that subclasses
 * turn into typed objects by overriding toData.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import java.io.Serializable

open class BaseResp : Serializable {
    /**
     * msg : 描述
     * data : json字符串
     */

    open var code: String  = ""
    open var msg: String = ""
    var data: String? = null

    fun isSuccess(): Boolean {

        return "10000" == code
    }


    open fun toData(): Any? {

        // Null or empty data returns a bare Any() placeholder instead of being parsed.
        return if(data == null || data!!.isEmpty()) {
            Any()
        }else {
            XcSingletons.obtainGson().fromJson<Any>(data, Any::class.java)
        }
    }
}
