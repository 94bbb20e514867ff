/*
 * Request body for editing the user's profile, with every field nullable and null until set.
 */
package org.fc.yunpay.user.net.model

/**
 * 修改我的资料
 */
class PbmuiReq {
    var headimage:String?=null
    var nickname:String?=null
    var email:String?=null
    var gender:String?=null
    var province:String?=null
    /**
     * Each place field has a matching key field, such as province and provincekey.
     */
    var provincekey:String?=null
    var city:String?=null
    var citykey:String?=null
    var region:String?=null
    var regionkey:String?=null
    var constellation:String?=null//星座
    var autograph:String?=null//个性签名
    var occupation:String?=null//职业
    var income:String?=null//收入
    var town:String?=null
    var townkey:String?=null
    /**
     * The only Int field; all the other fields are strings.
     */
    var minetype:Int?=null

    /**
     * Builds a one-line summary of all seventeen fields, where any unset field appears as the text
     * null.
     */
    override fun toString(): String {
        return "PbmuiReq(headimage=$headimage, nickname=$nickname, email=$email, gender=$gender, province=$province, provincekey=$provincekey, city=$city, citykey=$citykey, region=$region, regionkey=$regionkey, constellation=$constellation, autograph=$autograph, occupation=$occupation, income=$income, town=$town, townKey=$townkey, minetype=$minetype)"
    }
}
