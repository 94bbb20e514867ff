/*
 * Holds oldpassword, newpassword and renewpassword strings; nothing here compares them.
 */
package org.fc.yunpay.user.net.model

class UserPbpwdReq {
    var oldpassword: String? = null
    var newpassword: String? = null
    var renewpassword: String? = null
}
