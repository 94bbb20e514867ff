/*
 * Request holding lng and lat as nullable strings that stay null until a caller sets them.
 */
package org.fc.yunpay.user.net.model

class PbsjtReq {
    var lng:String?=null
    var lat:String?=null
}
