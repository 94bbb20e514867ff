/*
 * Key and value start as null, while identity defaults to "0" so it is never null.
 */
package org.fc.yunpay.user.net.model

class PbverifyReq {
    var key:String?=null
    var value:String?=null
    var identity:String="0"
}
