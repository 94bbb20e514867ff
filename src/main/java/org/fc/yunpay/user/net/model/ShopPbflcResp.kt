/*
 * Models the merchant category response: toData parses the inherited data payload with the shared
 * Gson into Data, whose classify list holds each category's id, name and icon URL.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

/**
 * 商家分类导航
 *
 */

class ShopPbflcResp : BaseResp() {

    override fun toData(): Data = XcSingletons.obtainGson().fromJson(data, Data::class.java)

    class Data {

        var classify: List<CategoryItem>? = null

        class CategoryItem {
            var id: String? = null  // 分类id
            var name: String? = null  // 分类名
            var icon: String? = null  // 分类图片URL
        }
    }
}
