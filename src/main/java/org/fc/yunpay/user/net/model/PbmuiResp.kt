package org.fc.yunpay.user.net.model

/**
 * 修改我的资料
 */
class PbmuiResp :BaseResp()
