package org.fc.yunpay.user.net.model

import com.mirinix.common.UserInfoObject

/**
 * As a data class, equals, hashCode and toString use only logintype.
 */
data class PbloginReq(var logintype:String){
    var mobile:String?=null//手机号
    var mobileprefix:String?=null//手机号前缀
    var password:String?=null//密码
    var smscode:String?=null//验证码
    var loginname:String?=null//登录名
    var lng:String?=null//经度
    var lat:String?=null//纬度
    var identification:String?=null
    var device: String?=null
    var identity:String="0"//身份
    var plat: String?=null//平台
    var version: String?=null//应用版本
   /**
    * Read once at construction; a missing push token becomes "", never null.
    */
   var pushtoken:String= UserInfoObject.pushToken ?:""//推送token
}
