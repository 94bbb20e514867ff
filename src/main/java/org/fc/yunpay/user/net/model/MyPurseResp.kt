/*
 * Purse response whose raw data is parsed on demand into Data through the shared Gson instance.
 */
package org.fc.yunpay.user.net.model

import com.basiclib.XcSingletons

class MyPurseResp :BaseResp(){
    class Data{
        var authInfo:String?=null
        var bankname:String?=null
        var bankno:String?=null
        var nickname:String?=null
        var wxNickName:String?=null
        var wxOpenid:String?=null
        var zfbNumber:String?=null
        var zfbUserId:String?=null
    }
    /**
     * Parses again on every call, and fields missing from the JSON stay null.
     */
    override fun toData(): Data {
       return  XcSingletons.obtainGson().fromJson(data,Data::class.java)
    }
}
