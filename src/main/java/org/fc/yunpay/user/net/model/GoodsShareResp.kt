/*
 * Parses a goods share response: toData reads the data payload with the shared Gson into Data,
 * which holds title, description, price, image, coupon id and a jump link with its parameter.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons
import java.io.Serializable

class GoodsShareResp : BaseResp() {

    class Data : Serializable {
        var goodsCoupon: String? = null  //优惠券id
        var goodsImg: String? = null //链接
        var goodsPrice: String? = null //商品价格
        var goodsProshow: String? = null  //描述
        var goodsTitle: String? = null  //标题

        var url: String? = null //跳转链接
        var paramVal: String? = null //跳转链接参数
    }

    override fun toData(): Data {
        val gson = XcSingletons.obtainGson()
        return gson.fromJson(data, Data::class.java)
    }
}
