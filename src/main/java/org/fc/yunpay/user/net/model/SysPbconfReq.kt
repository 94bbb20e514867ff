/*
 * Request body whose only field is a group string.
 */
package org.fc.yunpay.user.net.model

class SysPbconfReq {
    var group: String? = null
}
