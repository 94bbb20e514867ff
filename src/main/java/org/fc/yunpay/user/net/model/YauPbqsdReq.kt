package org.fc.yunpay.user.net.model

/**
 * Same request/response shape as AssetDetailItemReq.
 */
typealias YauPbqsdReq = AssetDetailItemReq
