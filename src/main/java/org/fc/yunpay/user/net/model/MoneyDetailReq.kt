package org.fc.yunpay.user.net.model

/**
detailtype	明细搜索类型，必填，0：全部记录；1：交易明细；2：佣金明细；3：成员管理费明细；4：提现明细
begintime	开始时间，选填，（格式：yyyy-MM-dd）
endtime	结束时间，选填，（格式：yyyy-MM-dd）
pageno	页码，必填
pagesize	分页大小，必填
 */
class MoneyDetailReq {
    /**
     * Required. "0" asks for every record kind.
     */
    var detailtype: String? = null
    /**
     * Date only, yyyy-MM-dd, no time part.
     */
    var begintime: String? = null
    var endtime: String? = null
    var pageno: String? = null
    var pagesize: String? = null
}
