package org.fc.yunpay.user.net.model

/**
invitelevel 邀请等级，选填，0：全部成员；1：一级成员；2：二级成员
useridentity	用户身份，选填，1：店铺(包含盟主)；2：供应商
pageno	页码，必填
pagesize	分页大小，必填
ordertype	订单号排序方式，选填，0：降序；1：升序；2：不排序
orderrole	订单号排序字段，选填，0：成员等级；1：用户身份
 */
class InviteUserReq {
    /**
     * Each field holds a code from the table above as a string, e.g. "1" for first-level members.
     */
    var invitelevel: String? = null
    var useridentity: String? = null
    var pageno: String? = null
    var pagesize: String? = null
    var ordertype: String? = null
    var orderrole: String? = null
}
