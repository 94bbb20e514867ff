package org.fc.yunpay.user.net.model

//我的资料
class PbquiReq {
}
