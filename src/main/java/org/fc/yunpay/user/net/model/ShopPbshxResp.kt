/*
 * Models the merchant detail response: toData parses the inherited data payload with the shared
 * Gson into Data, which holds one MerchantInfo record and a separate photos list of StorePhoto.
 * Every field is a nullable string, so values such as score, lng and lat must be parsed before
 * numeric use. MerchantInfo also has its own img, imgtype and photoshopsid fields next to a photos
 * string.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

/**
 * 商家详细
 *
 */

class ShopPbshxResp : BaseResp() {

    override fun toData(): Data = XcSingletons.obtainGson().fromJson(data, Data::class.java)

    class Data {

        var merchant: MerchantInfo? = null

        class MerchantInfo {
            var shopid: String? = null
            var content: String? = null  // 商家介绍
            var merchantid: String? = null
            var shareimg: String? = null
            var mark: String? = null
            var province: String? = null// 省份
            var city: String? = null
            var region: String? = null// 区／县
            var classify: String? = null
            var lng: String? = null // 用户经度
            var lat: String? = null// 用户纬度
            var score: String? = null// 商家评分
            var shopurl: String? = null// 商家分享页面URL
            var address: String? = null  //商家地址
            var phone:String? = null  //商家电话
            var shopname:String? = null  //商家商家名字
            var photos:String? = null
            var img: String? = null
            var imgtype: String? = null
            var photoshopsid: String? = null
            /**
             * Here 0 means favorited; the favorite request ShopPbshsReq likewise sends 0 to add
             * and 1 to cancel.
             */
            var collectionstatus:String? = null  //  0收藏  1取消收藏
            var tel: String? = null
            var scale: String? = null

        }

        var photos: List<StorePhoto>? = null // 商家相册

        class StorePhoto {

            var photoshopsid: String? = null  // 相册分类id,0表示店面照，否则为菜单照

            var img: String? = null  // 图片地址

            var imgtype: String? = null

            var shopid: String? = null
        }

    }
}
