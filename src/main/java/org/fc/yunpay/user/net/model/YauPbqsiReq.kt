package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as InviteLevelReq.
 */
typealias YauPbqsiReq = InviteLevelReq
