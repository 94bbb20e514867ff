package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as InviteLevelResp.
 */
typealias YauPbqsiResp = InviteLevelResp
