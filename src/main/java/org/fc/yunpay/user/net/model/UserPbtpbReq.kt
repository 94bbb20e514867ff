/*
 * Holds thirdPartyType and thirdPartyToken strings for the UserPbtpb request.
 */
package org.fc.yunpay.user.net.model

class UserPbtpbReq {
    var thirdPartyType: String? = null
    var thirdPartyToken: String? = null
}
