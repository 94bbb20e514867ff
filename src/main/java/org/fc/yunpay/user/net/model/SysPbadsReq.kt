/*
 * Request body whose only field is a position string.
 */
package org.fc.yunpay.user.net.model

class SysPbadsReq {
    var position: String? = null
}
