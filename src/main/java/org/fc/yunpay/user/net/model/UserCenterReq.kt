package org.fc.yunpay.user.net.model

//      用户中心-用户资产查询
class UserCenterReq {
}
