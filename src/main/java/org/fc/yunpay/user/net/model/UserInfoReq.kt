/*
 * Sends the single userIdentity value as the user info request body.
 */
package org.fc.yunpay.user.net.model

class UserInfoReq {
    var userIdentity: String? = null

}
