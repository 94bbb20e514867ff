/*
 * Parses the hot-search response's data payload into HotSearch, whose single hotsearch field is a
 * string.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

/**
 * 玩储商家热门搜索
 *
 */
class ShopPbrmsResp : BaseResp() {
    override fun toData(): HotSearch = XcSingletons.obtainGson().fromJson(data, HotSearch::class.java)

    class HotSearch{

        var hotsearch:String? =null
    }
}
