/*
 * Keeps user, session, location and payment values as properties whose getters and setters read
 * and write persistent key-value storage through SPUtils. Nothing is cached in the object, so
 * every read reflects the latest write. Each property uses one of two accessor pairs,
 * getStaticValue/saveStaticValue or getValue/getString with saveValue, and always reads and writes
 * under the same key. logout clears storage via SPUtils.clear, resets a setting on
 * UserSettingObject and then keeps userToken from being left empty.
 */
package com.mirinix.common

import com.common.SPUtils
import org.fc.yunpay.user.common.UserSettingObject

object UserInfoObject {

    /**
     * Properties in this group go through the static accessor pair with an empty-string default.
     * The result is cast with as String, so a non-String stored under the same key makes the
     * getter throw ClassCastException.
     */
    var locallng: String
        get() = SPUtils.getStaticValue("key_location_lon", "") as String
        set(value) = SPUtils.saveStaticValue("key_location_lon", value)

    var locallat: String
        get() =  SPUtils.getStaticValue("key_location_lat", "") as String
        set(value) = SPUtils.saveStaticValue("key_location_lat", value)

    var addressName : String
        get() = SPUtils.getStaticValue("key_address_name_lon", "") as String
        set(value) = SPUtils.saveStaticValue("key_address_name_lon", value)

    var addressCodeTwo : String
        get() = SPUtils.getStaticValue("key_address_code_lon_two", "") as String
        set(value) = SPUtils.saveStaticValue("key_address_code_lon_two", value)

    var getisIdCard:String
        get() = SPUtils.getStaticValue("key_is_card","") as String
        set(value) = SPUtils.saveStaticValue("key_is_card",value)

    var getisBankId:String
        get() =  SPUtils.getStaticValue("key_is_bank","") as String
        set(value) = SPUtils.saveStaticValue("key_is_bank",value)

    var getisBankName:String
        get() =  SPUtils.getStaticValue("key_is_bank_name","") as String
        set(value) = SPUtils.saveStaticValue("key_is_bank_name",value)

    var identity:String
        get() = SPUtils.getStaticValue("KEY_IDENTITY","") as String
        set(value) = SPUtils.saveStaticValue("KEY_IDENTITY",value)

    var integralType:String
        get() =  SPUtils.getStaticValue("key_integral","") as String
        set(value) = SPUtils.saveStaticValue("key_integral",value)

    var orderIdJs:String
        get() = SPUtils.getStaticValue("key_orderId","") as String
        set(value) = SPUtils.saveStaticValue("key_orderId",value)

    var wXH5:String
        get() =  SPUtils.getStaticValue("key_wx_h5","") as String
        set(value) = SPUtils.saveStaticValue("key_wx_h5",value)

    /**
     * For nullable properties whose setters use ?:, assigning null stores an empty string under
     * the key rather than removing it.
     */
    var phoneAddress: String?
        get() = SPUtils.getString("KEY_IS_PHOEN_ADDRESS")
        set(value) = SPUtils.saveValue("KEY_IS_PHOEN_ADDRESS", value ?: "")

    /**
     * The getter falls back to false when the key is missing. The setter applies !!, so assigning
     * null throws NullPointerException instead of clearing the flag.
     */
    var isLogin: Boolean?
        get() = SPUtils.getBoolean("isLogin", false)
        set(value) = SPUtils.saveValue("isLogin", value!!)

    var isShowRedSingin: String?
        get() = SPUtils.getString("KEY_IS_SHOW_RED_SINGIN")
        set(value) = SPUtils.saveValue("KEY_IS_SHOW_RED_SINGIN", value ?: "")


    /**
     * Setters that use !! here and below require a non-null value and throw NullPointerException
     * on null, unlike the ?: setters above. This getter passes an explicit empty default to
     * getString.
     */
    var nickName: String?
        get() = SPUtils.getString("key_nick_name", "")
        set(value) = SPUtils.saveValue("key_nick_name", value!!)

    var userName: String?
        get() = SPUtils.getString("userName")
        set(value) = SPUtils.saveValue("userName", value ?: "")

    var mobile_prefix: String?
        get() = SPUtils.getString("mobilePrefix")
        set(value) = SPUtils.saveValue("mobilePrefix", value ?: "")

    var USER_TYPE: String?
        get() = SPUtils.getString("userType")
        set(value) = SPUtils.saveValue("userType", value ?: "")

    var userPhone: String?
        get() = SPUtils.getString("userPhone")
        set(value) = SPUtils.saveValue("userPhone", value ?: "")

    var RedH5Url: String?
        get() = SPUtils.getString("KEY_RED_H5_URL")
        set(value) = SPUtils.saveValue("KEY_RED_H5_URL", value ?: "")

    var systemUniqueValue: String?
        get() = SPUtils.getString("KEY_SYSTEM_UNIQUE_VALUE")
        set(value) = SPUtils.saveValue("KEY_SYSTEM_UNIQUE_VALUE", value ?: "")

    var RedH5Title: String?
        get() = SPUtils.getString("KEY_RED_H5_TITLE")
        set(value) = SPUtils.saveValue("KEY_RED_H5_TITLE", value ?: "")

    var RedH5Btn: String?
        get() = SPUtils.getString("KEY_RED_H5_BTN")
        set(value) = SPUtils.saveValue("KEY_RED_H5_BTN", value ?: "")

    var RedActivityImgUrl: String?
        get() = SPUtils.getString("KEY_RED_H5_ACTIVITY_IMG_URL")
        set(value) = SPUtils.saveValue("KEY_RED_H5_ACTIVITY_IMG_URL", value ?: "")

    var inviteCode:String?
        get() = SPUtils.getString("key_invite_code")
        set(value) = SPUtils.saveValue("key_invite_code", value ?: "")

    var userId: String?
        get() = SPUtils.getString("userId")
        set(value) = SPUtils.saveValue("userId", value ?: "")

    var userToken: String?
        get() = SPUtils.getString("userToken")
        set(value) = SPUtils.saveValue("userToken", value ?: "")

    var intentContent: String?
        get() = SPUtils.getString("KEY_INTENT_COTENT")
        set(value) = SPUtils.saveValue("KEY_INTENT_COTENT", value ?: "")

    var intentContentH5Url: String?
        get() = SPUtils.getString("KEY_INTENT_COTENT_H5_URL")
        set(value) = SPUtils.saveValue("KEY_INTENT_COTENT_H5_URL", value ?: "")

    var userHeader: String?
        get() = SPUtils.getString("userHeader")
        set(value) = SPUtils.saveValue("userHeader", value ?: "")

    var userHeaderUrl: String?
        get() = SPUtils.getString("userHeader_url")
        set(value) = SPUtils.saveValue("userHeader_url", value ?: "")

    var userSearchHistory: String?
        get() = SPUtils.getString("user_search_history", "")
        set(value) = SPUtils.saveValue("user_search_history", value!!)

    /**
     * Although declared nullable, this property is stored through the static pair like the
     * location keys. The getter casts to String, and the setter rejects null.
     */
    var pushToken: String?
        get() = SPUtils.getStaticValue("push_token", "") as String
        set(value) = SPUtils.saveStaticValue("push_token", value!!)

    /**
     * This group reads with getValue and an empty default cast to String, but writes with
     * saveValue, the same writer used by the getString properties.
     */
    var issound: String?
        get() = SPUtils.getValue("isSound", "") as String
        set(value) = SPUtils.saveValue("isSound", value!!)

    var getWxOpenId: String?
        get() = SPUtils.getValue("KEY_OPEN_ID", "") as String
        set(value) = SPUtils.saveValue("KEY_OPEN_ID", value!!)

    var ThirdPartyType: String?
        get() = SPUtils.getValue("KEY_THIRD_PARTY_TYPE", "") as String
        set(value) = SPUtils.saveValue("KEY_THIRD_PARTY_TYPE", value!!)

    var payMake: String?
        get() = SPUtils.getValue("KEY_PAY_MAKE", "") as String
        set(value) = SPUtils.saveValue("KEY_PAY_MAKE", value!!)

    var ismoney: String?
        get() = SPUtils.getValue("isMoney", "") as String
        set(value) = SPUtils.saveValue("isMoney", value!!)

    var issetpay: String?
        get() = SPUtils.getValue("issetpay", "") as String
        set(value) = SPUtils.saveValue("issetpay", value!!)

    var userlevel:String?
        get() = SPUtils.getString("key_user_level", "")
        set(value) = SPUtils.saveValue("key_user_level", value!!)

    /**
     * Ends a session. The steps must run in this order because the token check has to see the
     * state left by clear.
     */
    fun logout() {
        // The properties above read storage directly, so after this call they return their
        // defaults for every key that clear removed.
        SPUtils.clear()
//       退出登录 取消显示通讯录按钮
        UserSettingObject.isShowAddressBookDia = "0"
        // Runs after clear and the setting reset so that an emptied token is replaced with the
        // fixed value below. userToken!! throws if getString returns null for a missing key.
        if (UserInfoObject.userToken!!.isEmpty()) {
            // Goes through the userToken setter, so the value is persisted under "userToken" and
            // returned by later reads of userToken.
            userToken = "YOUR_GUEST_USER_TOKEN"
        }
    }
}
