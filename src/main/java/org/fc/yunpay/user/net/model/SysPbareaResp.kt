/*
 * Parses the inherited data payload into a list of AddressItem records, each with an id, areaName
 * and parentId string.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.lang.reflect.Type

class SysPbareaResp : BaseResp() {
    class AddressItem:Serializable {
        var id: String? = null
        var areaName: String? = null
        var parentId: String? = null
    }

    override fun toData(): List<AddressItem> {
        // TypeToken keeps List<AddressItem> past erasure, so Gson creates AddressItem objects
        // rather than maps.
        val t: Type = object : TypeToken<List<AddressItem?>>() {}.type

        val gson: Gson = XcSingletons.obtainGson()
        return gson.fromJson(data, t)

    }
}
