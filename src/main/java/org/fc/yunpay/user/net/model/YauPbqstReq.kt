package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as TicketStatsReq.
 */
typealias YauPbqstReq = TicketStatsReq
