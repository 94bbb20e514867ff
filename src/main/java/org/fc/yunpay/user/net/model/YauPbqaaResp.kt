/*
 * Parses the YauPbqaa response into Data with Gson. The result holds one IdentityInfo block plus a
 * list of ListData entries, each describing an activity with its content, link handling and
 * closing rules. Data and both nested classes implement Serializable so a parsed result can go
 * through Java serialization. The outer class is open, so it can be subclassed.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

import java.io.Serializable

open class YauPbqaaResp : BaseResp() {

    class Data : Serializable {
        var userIdentityInfo:IdentityInfo? = null
        /**
         * list stays null when the payload omits the key, because Gson leaves unmatched fields at
         * their initial value.
         */
        var list: List<ListData>? = null


        class IdentityInfo:Serializable {
            var userIdentityStatus: String? = null // 审核状态1-合格 2-不合格
            var membersStatus: String? = null //是否是推广代理0非会员，1普通 2青铜 3白银 4黄金
        }
        class ListData :Serializable{
            var activityContent: String? = null
            var activityTitle: String? = null
            var activityType: String? = null //活动类型1常规活动2特殊活动3限时注册活动4引流公告
            var activityContentTitle: String? = null
            var activityImage: String? = null
            /**
             * closeSeconds is a string, so the empty and "0" cases must be checked before it is
             * turned into a number.
             */
            var closeSeconds: String? = null  //如果为空，默认为5秒，如果是0，我们按照全局常量的device_time
            var sendUrl: String? = null
            var sendType: String? = null //` '0-直接显示，1-跳转链接 2-二维码 3-跳左边导航栏 4-触发事件''` ,
            var closeType: String? = null //` '1-关闭 2自动',
            var closeContent: String? = null //'自动关闭提示文案',
            var isBackBtn: String? = null //`' 0-不显示，1-显示 '',
            var showType: String? = null //`' 1-紧挨关闭按钮, 2-整体居中'',
        }
    }

    override fun toData(): Data {

        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
