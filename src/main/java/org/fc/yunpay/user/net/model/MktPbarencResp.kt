/*
 * Region list response: toData parses data into a list of Data rows, each pointing to its parent
 * region through parentId.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import com.google.gson.reflect.TypeToken

/**
 * des:省市区联动数据封装
 *
 */
class MktPbarencResp : BaseResp() {

    override fun toData(): List<Data> {
        // The anonymous TypeToken keeps the List<Data> element type, which generic erasure would
        // otherwise lose.
        return XcSingletons.obtainGson().fromJson(data, object : TypeToken<List<Data>>() {

        }.type)
    }

    class Data {
        var id: Int = 0
        var localName: String? = null
        var parentId: Int = 0
        var regionGrade: Int = 0
        var regionPath: String? = null
        var status: Int = 0
    }


}
