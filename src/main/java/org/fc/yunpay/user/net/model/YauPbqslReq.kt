package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as ShopListReq.
 */
typealias YauPbqslReq = ShopListReq
