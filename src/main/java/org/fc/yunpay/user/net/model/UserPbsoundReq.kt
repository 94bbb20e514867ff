package org.fc.yunpay.user.net.model

class UserPbsoundReq {
    /**
     * status	是	number	状态(收入 0 关闭 1开启)（流水0 暂未开启）
     * type	是	number	类型（1、收入播报，2、流水记播报  3、网路通知）
     */
    var status: String? = null
    /**
     * Both status and type are Strings, although the notes above list them as numbers.
     */
    var type: String? = null
}
