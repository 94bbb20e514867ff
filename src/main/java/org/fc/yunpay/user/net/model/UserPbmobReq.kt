/*
 * Holds mobileprefix, mobile and smscode as nullable strings for UserPbmob.
 */
package org.fc.yunpay.user.net.model

class UserPbmobReq {
    var mobileprefix: String? = null
    var mobile: String? = null
    var smscode: String? = null
}
