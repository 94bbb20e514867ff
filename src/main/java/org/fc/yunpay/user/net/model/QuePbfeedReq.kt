/*
 * Request with three nullable strings, where photos is a single string rather than a list.
 */
package org.fc.yunpay.user.net.model

class QuePbfeedReq {
    var type: String? = null
    var content: String? = null
    var photos: String? = null
}
