/*
 * Request carrying one nullable language string, null until a caller sets it.
 */
package org.fc.yunpay.user.net.model

class SelfConuntryReq {
    var language:String?=null
}
