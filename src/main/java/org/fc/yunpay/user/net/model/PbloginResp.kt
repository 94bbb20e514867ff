/*
 * Login response whose toData parses the raw data with the shared Gson instance into Data, which
 * holds the user id, token and account flags as strings.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

//登录
class PbloginResp :BaseResp(){
    class Data{
        var userid:String?=null
        var token:String?=null
        var mobileprefix:String?=null
        var mobile:String?=null
        var loginname:String?=null//登录名字
        var issound:String?=null
        var issecret:String?=null
        var invite:String?=null//邀请码
        var ismoney:String?=null
    }

    /**
     * The return type is nullable, so callers must handle a null Data.
     */
    override fun toData(): Data? {
        return XcSingletons.obtainGson().fromJson(data,Data::class.java)
    }
}
