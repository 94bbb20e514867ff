/*
 * Request body carrying a mobile number, its prefix and a type.
 */
package org.fc.yunpay.user.net.model

class SmsPbsendReq {
    var mobile: String? = null

    var mobileprefix: String? = null

    var type: String? = null
}
