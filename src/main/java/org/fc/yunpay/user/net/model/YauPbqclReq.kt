package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as CouponListReq.
 */
typealias YauPbqclReq = CouponListReq
