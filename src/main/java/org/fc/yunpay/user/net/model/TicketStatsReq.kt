package org.fc.yunpay.user.net.model

//卡券统计
class TicketStatsReq {
}
