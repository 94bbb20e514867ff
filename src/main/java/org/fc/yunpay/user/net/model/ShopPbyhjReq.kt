/*
 * Request whose only field is one merchantid value.
 */
package org.fc.yunpay.user.net.model

class ShopPbyhjReq {

    var merchantid:String?=null
}
