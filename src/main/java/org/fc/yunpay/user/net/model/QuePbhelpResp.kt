/*
 * Decodes the inherited data value as a JSON array of question and answer entries, using the
 * shared Gson.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import com.google.gson.reflect.TypeToken

class QuePbhelpResp : BaseResp() {
    override fun toData(): List<Data> {
        // The anonymous TypeToken subclass keeps the List element type, which erasure would
        // otherwise drop.
        return XcSingletons.obtainGson().fromJson<List<Data>>(data, object : TypeToken<List<Data>>() {

        }.type)
    }

    class Data {
        var question: String? = null
        var answer: String? = null
        var isOpen:Boolean=false;
    }
}
