package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as TradeListReq.
 */
typealias YauPbqblReq = TradeListReq
