/*
 * Request body carrying one streamno string for the YauPbqbd call.
 */
package org.fc.yunpay.user.net.model

class YauPbqbdReq {
    var streamno: String? = null
}
