/*
 * Plain mutable holder of purse fields, each a nullable string that starts as null.
 */
package org.fc.yunpay.user.net.model

class MyPurseModel {
    var status:String?=null
    var wxopenid:String?=null
    var wxnickname:String?=null
    var zfbUserId:String?=null
    var authCode:String?=null
    var paytype:String?=null
}
