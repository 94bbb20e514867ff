/*
 * Carries registration input as mutable properties that callers set one at a time; implementing
 * Serializable lets an instance pass through Java serialization.
 */
package org.fc.yunpay.user.net.model

import java.io.Serializable

class PbregisterReq : Serializable {
    var loginname: String? = null
    var city: String? = null
    var city_key: String? = null
    var region: String? = null
    var region_key: String? = null
    var referrer: String? = null
    var repassword: String? = null
    var confirmPassword: String? = null
    var password: String? = null
    var mobile: String? = null
    var mobileprefix: String? = null
    var smscode: String? = null
    /**
     * Defaults to "0" rather than null, so identity always holds a value even if a caller never
     * sets it.
     */
    var identity: String = "0"
    var province: String? = null
    var province_key: String? = null
    var town: String? = null
    var town_key: String? = null
}
