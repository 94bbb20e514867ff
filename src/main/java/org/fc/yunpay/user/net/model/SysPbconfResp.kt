/*
 * Parses the inherited data payload into a list of ConfObj entries, each a group, key and value
 * string; SysPbagreResp also returns this type.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.lang.reflect.Type

class SysPbconfResp : BaseResp() {
    class ConfObj:Serializable {
        var configGroup:String? = null
        var configKey:String? = null
        var configValue:String? = null
    }

    override fun toData(): List<ConfObj> {
        // The anonymous TypeToken subclass captures the full generic List type for Gson.
        val t: Type = object : TypeToken<List<ConfObj?>>() {}.type

        val gson: Gson = XcSingletons.obtainGson()
        return gson.fromJson(data, t)

    }
}
