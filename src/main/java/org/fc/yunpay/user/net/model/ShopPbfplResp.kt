package org.fc.yunpay.user.net.model

/**
 * 发表商家评价
 *
 */

class ShopPbfplResp: BaseResp()
