package org.fc.yunpay.user.net.model

/**
 * 商家搜索
 *
 */

class ShopPbsouReq {

    var smartsearch:String? =null// 0精确  1智能
    var searchname:String? =null// 搜索内容
    /**
     * Several ids are joined with commas, for example "3,7,12".
     */
    var classify:String? =null// 分类id多个时，逗号连接
    var distancepriority:String? =null// 距离优先 0是 1否
    var scorepriority:String? =null// 评分优先 0是 1否
    var pageno:String? =null// 页号
    var pagesize:String? =null// 页面记录数
}
