/*
 * Models merchant search results: toData parses the inherited data payload with the shared Gson
 * into Data, which holds a shoplist of StoreItem plus NetPageInfo paging. StoreItem implements
 * Serializable, so a single item can be written whole through Java serialization. Coordinates,
 * score and distance arrive as nullable strings, so they must be parsed before any numeric sorting
 * or mapping.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

import java.io.Serializable

/**
 * 商家搜索
 *
 *
 */

class ShopPbsouResp : BaseResp() {

    override fun toData(): Data = XcSingletons.obtainGson().fromJson(data, Data::class.java)

    class Data {

        var shoplist: List<StoreItem>? = null  // 商家列表
        var page: NetPageInfo? = null   // 翻页信息


        class StoreItem :Serializable{
            var img: String? =null  // 商家封面图
            var merchantid: String? =null// 电子平台商家id
            var title: String? =null// 商品名
            var score: String? =null// 商家评分
            var shopname: String? =null// 商家名
            var distance: String? =null// 商家距离
            var shopid: String? =null// 商家id
            var address: String? =null// 商家地址
            var scale: String? =null// 店铺规模
            var lng: String? = null // 商家经度
            var lat: String? = null// 商家纬度

            /**
             * Lists all eleven fields, so a logged item also shows its coordinates.
             */
            override fun toString(): String {
                return "StoreItem(img=$img, merchantid=$merchantid, title=$title, score=$score, shopname=$shopname, distance=$distance, shopid=$shopid, address=$address, scale=$scale,lat=$lat,lng=$lng)"
            }


        }
    }
}
