/*
 * Parses the inherited data payload into a list of Data entries, each with five optional string
 * fields.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class SysPbadsResp : BaseResp() {
    class Data {
        var img: String? = null
        var title: String? = null
        var type: String? = null
        var expand: String? = null
        var adValue: String? = null
    }

    override fun toData(): List<Data> {
        // The anonymous TypeToken subclass keeps the generic element type past erasure, so Gson
        // builds Data objects rather than maps.
        val t: Type = object : TypeToken<List<Data?>>() {}.type

        val gson: Gson = XcSingletons.obtainGson()
        return gson.fromJson(data, t)

    }
}
