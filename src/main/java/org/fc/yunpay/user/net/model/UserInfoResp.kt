/*
 * Turns the user info response into Data through Gson, which writes the backing fields directly.
 * The private setters therefore do not block parsing, but they keep the values read-only for
 * callers. The flags arrive as strings such as "0" or "1" and are never converted to booleans
 * here.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class UserInfoResp : BaseResp() {
    class Data {
        /**
         * 设置是否支持语音提示 0否 1 是
         */
        var issound: String? = null
            private set

        var isZfbAuth: String? = null
            private set

        /**
         * 设置是否支持绑定银行卡的 0否 1是
         */
        var isbank: String? = null
            private set

        /**
         * 设置是否支持提现 0否 1 是
         */
        var ismoney: String? = null
            private set

        /**
         * 设置是否支持修改支付密码  0否 1是
         */
        var issetpay: String? = null
            private set

        /**
         * 实名认证是否审核通过  0未认证 1审核已通过
         * 2审核中 3审核失败  4实名认证
         */
        var realstate: String? = null
            /**
             * realstate has five documented states, so it has to be compared against each string
             * value rather than treated as a yes-or-no flag.
             */
            private set

        var isWxAuth: String? = null
            private set

        var authInfo: String? = null
            private set

        var realname: String? = null
            private set

    }

    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
