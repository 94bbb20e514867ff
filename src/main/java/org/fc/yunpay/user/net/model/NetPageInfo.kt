/*
 * Paging info with page number, page size and sum, all kept as nullable strings.
 */
package org.fc.yunpay.user.net.model

/**
 * 分页信息
 */
class NetPageInfo {
    var pageno:String?=null
    var pagesize:String?=null
    var sum:String?=null
}
