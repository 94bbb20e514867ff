package org.fc.yunpay.user.net.model

/**
 * 商家收藏
 *
 */

class ShopPbshsResp : BaseResp()
