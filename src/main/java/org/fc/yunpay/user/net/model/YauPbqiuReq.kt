package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as InviteUserReq.
 */
typealias YauPbqiuReq = InviteUserReq
