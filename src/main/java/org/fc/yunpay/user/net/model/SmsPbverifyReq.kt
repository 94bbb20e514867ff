/*
 * Request body with a mobile number, its prefix and an smscode.
 */
package org.fc.yunpay.user.net.model

class SmsPbverifyReq {
    var mobile: String? = null

    var mobileprefix: String? = null

    var smscode: String? = null
}
