package org.fc.yunpay.user.net.model

/**
 * 玩储商家热门搜索
 *
 */

class ShopPbrmsReq
