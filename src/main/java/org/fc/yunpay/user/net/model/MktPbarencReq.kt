package org.fc.yunpay.user.net.model

/**
 * des:  获取省市区联动数据 请求体
 *
 */
class MktPbarencReq {
    /**
     * parentId is a String here, while MktPbarencResp.Data.parentId is an Int.
     */
    var parentId :String? = null
    var countryCode : String? = null
}
