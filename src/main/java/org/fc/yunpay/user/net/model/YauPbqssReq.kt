package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as AssetSummaryReq.
 */
typealias YauPbqssReq = AssetSummaryReq
