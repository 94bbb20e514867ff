/*
 * Holds a response whose payload toData parses with the shared Gson into Data. All counts and
 * flags stay as nullable strings, so callers must convert them before doing any arithmetic or
 * tests.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class YuaPbqciResp : BaseResp() {

    override fun toData(): YuaPbqciResp.Data {
        return XcSingletons.obtainGson().fromJson(data, YuaPbqciResp.Data::class.java)
    }

    class Data {
        /*签到日期列表*/
        var checkindate: List<String>? = null

        /*签到天数*/
        var checkintimes: String? = null

        /*今日是否签到*/
        var checkintoday: String? = null

        /*连续签到*/
        var checkincontinuous: String? = null

        /*签到任务金额*/
        var checktaskscore: String? = null
    }
}
