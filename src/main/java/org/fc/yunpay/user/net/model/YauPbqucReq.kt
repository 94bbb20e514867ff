package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as UserCenterReq.
 */
typealias YauPbqucReq = UserCenterReq
