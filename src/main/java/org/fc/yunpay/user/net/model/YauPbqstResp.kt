package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as TicketStatsResp.
 */
typealias YauPbqstResp = TicketStatsResp
