package org.fc.yunpay.user.net.model

/**
 * des: 退出登录接口
 *
 */
class LogoutResp : BaseResp() {
}
