/*
 * Settings singleton backed by SPUtils: every getter reads the stored value under its key on each
 * access, and every setter updates the backing field and saves the new value. Values therefore
 * survive restarts and stay shared across callers.
 */
package org.fc.yunpay.user.common

import com.common.SPUtils

object UserSettingObject{

    /**
     * 用户设置的了语言
     */
    var spUsingLanguage:String = ""
        get() {
                // Returns an empty string until a language has been saved; the cast assumes the
                // stored value is a String.
                return SPUtils.getStaticValue("key_setting_sanguage", "") as String
        }
        set(value) {
            field = value
            SPUtils.saveStaticValue("key_setting_sanguage",value)
        }

    /**
     * KEY_IS_SHOW_ADDRESS_BOOK
     */
    var isShowAddressBookDia:String = ""
        get() {
            return SPUtils.getStaticValue("KEY_IS_SHOW_ADDRESS_BOOK", "") as String
        }
        set(value) {
            field = value
            SPUtils.saveStaticValue("KEY_IS_SHOW_ADDRESS_BOOK",value)
        }

    /**
     * 是否首次安装
     */
    var isFristInstall:Boolean = true
    get() {
        // Reads true until a setter has saved false.
        return SPUtils.getStaticValue("key_is_frist_install", true) as Boolean
    }
    set(value) {
        field = value
        SPUtils.saveStaticValue("key_is_frist_install",value)
    }

    /**
     * 是否首次安装（第二个标记）
     */
    var isFristInstallTwo:Boolean = true
    get() {
        // Uses its own key, so it is set and cleared independently of isFristInstall.
        return SPUtils.getStaticValue("key_is_frist_installT", true) as Boolean
    }
    set(value) {
        field = value
        SPUtils.saveStaticValue("key_is_frist_installT",value)
    }
}
