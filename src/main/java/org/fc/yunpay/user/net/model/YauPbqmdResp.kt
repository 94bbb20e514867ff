package org.fc.yunpay.user.net.model

/**
 * YauPbqmdResp (yau/pbqmd.do, money detail page) is declared in BillDetailResp.kt. getBillDetail
 * returns the same shape, and its callers hand the items to the same adapter, so the old name
 * stays as an alias of it.
 */
typealias BillDetailResp = YauPbqmdResp
