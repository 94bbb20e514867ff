/*
 * Parses a paged shop-list payload with Gson into Data, which can carry a shop list, a goods list
 * and NetPageInfo paging data. Each list is null when its key is absent from the JSON.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class YauPbqslResp : BaseResp() {


    override fun toData(): Data {
        return XcSingletons.obtainGson().fromJson(this.data, Data::class.java)
    }

    class Data {
        var shoplist: List<ShopItem>? = null
        var goodslist: List<Goodslist>? = null
        var page: NetPageInfo? = null

        class ShopItem {
            var merchantname: String? = null
            var invitenum: String? = null
            var merchantid: String? = null
            var sumnum: String? = null
            var summoney: String? = null
        }

        class Goodslist {
            var goodsid: String? = null
            var goodsname: String? = null
            var goodsamount: String? = null
            var goodsnum: String? = null
            var goodsimg: String? = null
            /**
             * Lists all five goods fields, in a different order from their declarations.
             */
            override fun toString(): String {
                return "Goodslist(goodsid=$goodsid, goodsamount=$goodsamount, goodsname=$goodsname, goodsimg=$goodsimg, goodsnum=$goodsnum)"
            }
        }
    }
}
