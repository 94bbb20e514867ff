/*
 * Request carrying a single nullable type string, null until a caller sets it.
 */
package org.fc.yunpay.user.net.model

class QuePbhelpReq {
    var type:String?=null
}
