package org.fc.yunpay.user.net.model

/**
 * des: 退出请求
 */
class LogoutReq {
}
