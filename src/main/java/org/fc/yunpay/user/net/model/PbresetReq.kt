/*
 * Serializable request with five nullable strings, covering mobile number, prefix, password,
 * repeated password and SMS code.
 */
package org.fc.yunpay.user.net.model

import java.io.Serializable

class PbresetReq :Serializable {
    var mobile: String? = null
    var mobileprefix: String? = null
    var password: String? = null
    var repassword: String? = null
    var smscode: String? = null
}
