/*
 * Reads the inherited data payload as a JSON list of entries, each made of a config group, key and
 * value.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.lang.reflect.Type

class SysPbagreResp : BaseResp() {
    /**
     * Mirrors SysPbconfResp.ConfObj field for field, but the two are distinct types and cannot be
     * used in place of each other in Kotlin.
     */
    class ConfObj:Serializable {
        var configGroup:String? = null
        var configKey:String? = null
        var configValue:String? = null
    }

    // Parsed into SysPbconfResp.ConfObj, the shared config item type
    override fun toData(): List<SysPbconfResp.ConfObj> {
        val t: Type = object : TypeToken<List<SysPbconfResp.ConfObj?>>() {}.type

        val gson: Gson = XcSingletons.obtainGson()
        return gson.fromJson(data, t)

    }
}
