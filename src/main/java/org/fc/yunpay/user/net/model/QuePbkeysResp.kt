/*
 * Decodes the inherited data value into a list of QuestionItem entries, using the shared Gson and
 * an anonymous TypeToken that keeps the element type. Each entry is a Serializable pair of
 * strings, and a key missing from the JSON leaves its field null.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import com.google.gson.reflect.TypeToken

import java.io.Serializable

class QuePbkeysResp : BaseResp() {

    override fun toData(): List<QuestionItem> {
        return XcSingletons.obtainGson().fromJson<List<QuestionItem>>(data, object : TypeToken<List<QuestionItem>>() {

        }.type)
    }

    class QuestionItem : Serializable {
        //问题主键
        var qid: String? = null

        //问题描述
        var question: String? = null
    }
}
