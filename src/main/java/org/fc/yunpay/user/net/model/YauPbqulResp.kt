/*
 * Models a paged response. toData parses the inherited payload with the shared Gson into Data,
 * which holds the page info and a list of StarStoreItem entries. Each entry can be converted to
 * the store item type from ShopPbsouResp, so code written for that type can reuse it.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class YauPbqulResp : BaseResp() {

    class Data {

        var page: NetPageInfo? = null

        var list: List<StarStoreItem>? = null

        class StarStoreItem {
            var address: String? = null
            var city: String? = null
            var distance: String? = null
            var img: String? = null
            var lat: String? = null
            var lng: String? = null
            var merchantid: String? = null
            var name: String? = null
            var province: String? = null
            var region: String? = null
            var scale: String? = null
            var score: String? = null
            var shopid: String? = null
            var shopimg: String? = null
            var shopurl: String? = null
            var tags: String? = null

            /**
             * 转化为普通店家
             */
            fun convertToCommon(): ShopPbsouResp.Data.StoreItem {
                // Copies only some fields. shopimg becomes img, and name fills both title and
                // shopname. city, province, region, lat, lng, img, shopurl and tags are not
                // carried over.
                val ret = ShopPbsouResp.Data.StoreItem()
                ret.address = address
                ret.distance = ""
                ret.score = score
                ret.img = shopimg
                ret.title = name
                ret.shopid = shopid
                ret.shopname = name
                ret.merchantid = merchantid
                ret.distance = distance
                ret.scale = scale
                return ret
            }
        }
    }

    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(data, Data::class.java)
    }
}
