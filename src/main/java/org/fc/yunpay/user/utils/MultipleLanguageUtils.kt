/*
 * Resolves the app language and keeps three things in step: the stored choice in
 * UserSettingObject.spUsingLanguage (a LanguageType name), the Locale on the resources, and the
 * server language code in YbConstants.NET_LAN. A saved choice wins; otherwise the system default
 * is used if its language code matches a supported entry, else a fallback. initAppLanguage applies
 * the locale to both activity and application resources, which also saves the choice, then sets
 * NET_LAN. updateResources instead returns a new Context built from the resolved locale.
 */
package org.fc.yunpay.user.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.common.UserSettingObject
import org.fc.yunpay.user.constants.LanguageType
import org.fc.yunpay.user.constants.YbConstants
import java.util.Locale

/**
 * Compared with == in changeAppLanguage, so only a locale whose language is "ms" and country is
 * "MY" saves the Malay setting.
 */
val MELAYU_MALAY = Locale("ms","MY")
//多语言工具类
object MultipleLanguageUtils {
    // Only the language part of each entry's mLocale is checked, so any country variant of a
    // listed language counts as supported.
    val appSuportLanguages: List<LanguageType> =
         listOf(
                 LanguageType.SIMPLIFIED_CHINESE,
                 LanguageType.ENGLISH,
                 LanguageType.MALI
         )

  fun getSystemLanguage():Locale{
      return Locale.getDefault()
  }
//检查当前系统语言是否是APP支持的语言
    fun checkSystemLanguageIsSuport(localeApp:Locale):Boolean{
        appSuportLanguages.forEach {
            if (localeApp.language==it.mLocale.language){
                return true
            }
        }
        return false
    }
    //获取SP操作语言
    fun getUserSetLanguage ():Locale?{
        val userSetLanguage =
                UserSettingObject.spUsingLanguage
        var locale: Locale? = null
        // Returns null when the stored name matches none of the four, such as when nothing is
        // saved yet; callers then fall back to the system locale.
        if (userSetLanguage ==LanguageType.SIMPLIFIED_CHINESE.languageName) {
            // 简体中文
             locale = Locale.SIMPLIFIED_CHINESE
        } else if (userSetLanguage ==LanguageType.TRADITIONAL_CHINESE.languageName) {
            // 繁体中文
            locale = Locale.TRADITIONAL_CHINESE
        } else if (userSetLanguage ==LanguageType.ENGLISH.languageName) {
            // 英文
            locale = Locale.ENGLISH
        } else if (userSetLanguage ==LanguageType.MALI.languageName) {
            // 马来
            locale =
                 MELAYU_MALAY
        }
        return  locale
    }

//  更改 网路访问语言
  fun  updateNetLanguageType(){
      val userSetLanguage =
              UserSettingObject.spUsingLanguage

      if (userSetLanguage ==LanguageType.SIMPLIFIED_CHINESE.languageName) {
          // 简体中文
          YbConstants.NET_LAN= "zh-cn"
      } else if (userSetLanguage ==LanguageType.TRADITIONAL_CHINESE.languageName) {
          // 繁体中文
          YbConstants.NET_LAN= "zh-tw"
      } else if (userSetLanguage ==LanguageType.ENGLISH.languageName) {
          // 英文
          YbConstants.NET_LAN= "en-us"
      } else if (userSetLanguage ==LanguageType.MALI.languageName) {
          // 马来
          YbConstants.NET_LAN= "en-my"
      }else{
          // An empty or unknown stored name sends English.
          YbConstants.NET_LAN= "en-us"
      }
  }
    //    根据给定语言重置网络访问语言
    fun  resetNetLanguagetype(language: Locale){
        when{
            // An empty language code, or any code other than zh, en or ms, leaves NET_LAN
            // unchanged.
            language.language.isNullOrEmpty()->{

            }
            language.language.equals("zh")->{
                // zh_TW gives "zh-tw"; zh with any other country, or none, gives "zh-cn".
                if (language.country.equals("TW")){
                    YbConstants.NET_LAN= "zh-tw"
                }else{
                    YbConstants.NET_LAN= "zh-cn"
                }
            }
            language.language.equals("en")->{
                YbConstants.NET_LAN= "en-us"
            }
            language.language.equals("ms")->{
                YbConstants.NET_LAN= "en-my"
            }
        }
    }


    //    更改APP语言
    fun changeAppLanguage(activity: Activity, locale: Locale) {
        val resources: Resources = activity.resources
        val configuration: Configuration = resources.configuration
        val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
        // Mutates the Configuration held by the resources; it only takes effect through
        // updateConfiguration below.
        configuration.setLocale(locale)
        //        ====================保存用户语言设置
        if (locale==Locale.SIMPLIFIED_CHINESE){
            UserSettingObject.spUsingLanguage = LanguageType.SIMPLIFIED_CHINESE.languageName
        }
        else  if (locale==Locale.TRADITIONAL_CHINESE){
            UserSettingObject.spUsingLanguage = LanguageType.TRADITIONAL_CHINESE.languageName
        }
        else  if (locale==Locale.ENGLISH){
            UserSettingObject.spUsingLanguage = LanguageType.ENGLISH.languageName
        }
        else if (locale== MELAYU_MALAY){
            UserSettingObject.spUsingLanguage = LanguageType.MALI.languageName
        }
        activity.resources.updateConfiguration(configuration, displayMetrics)
    }


    //    更改APP语言
    fun changeAppLanguage( locale: Locale) {
        // Applies the same change to the application context so text loaded through
        // MyApplication.mContext follows the new language.
        val resources: Resources = MyApplication.mContext.resources
        val configuration: Configuration = resources.configuration
        val displayMetrics: DisplayMetrics = MyApplication.mContext.resources.displayMetrics
        configuration.setLocale(locale)
        //        ====================保存用户语言设置
        if (locale==Locale.SIMPLIFIED_CHINESE){
            UserSettingObject.spUsingLanguage = LanguageType.SIMPLIFIED_CHINESE.languageName
        }
        else  if (locale==Locale.TRADITIONAL_CHINESE){
            UserSettingObject.spUsingLanguage = LanguageType.TRADITIONAL_CHINESE.languageName
        }
        else  if (locale==Locale.ENGLISH){
            UserSettingObject.spUsingLanguage = LanguageType.ENGLISH.languageName
        }
        else if (locale== MELAYU_MALAY){
            UserSettingObject.spUsingLanguage = LanguageType.MALI.languageName
        }
        MyApplication.mContext.resources.updateConfiguration(configuration, displayMetrics)
    }

    //    设置APP 语言
    fun initAppLanguage(activity: Activity) {
//        =================判断SP语言设置
        var language: Locale? = null
        // A saved choice is used as is; only a null result falls back to the system default, and
        // an unsupported system language becomes English.
        language = getUserSetLanguage()
        language?.let {

        }?: run{
            language= getSystemLanguage()
            if (!checkSystemLanguageIsSuport(language!!)){
                language=  Locale.ENGLISH
            }
        }
        // 应用内语言设置
        changeAppLanguage(activity, language!!)
        changeAppLanguage(  language!!)

        // Same mapping as resetNetLanguagetype, applied to the resolved locale.
        when{
            language!!.language.isNullOrEmpty()->{

            }
            language !!.language.equals("zh")->{
             if (language?.country.equals("TW")){
                 YbConstants.NET_LAN= "zh-tw"
             }else{
                 YbConstants.NET_LAN= "zh-cn"
             }
            }
            language!!.language.equals("en")->{
                YbConstants.NET_LAN= "en-us"
            }
            language!!.language.equals("ms")->{
                YbConstants.NET_LAN= "en-my"
            }
        }

    }

    //    获取APP当前语言
    fun getCurrentLanguage():String{
        // Resolves like initAppLanguage, but an unsupported system language falls back to
        // MELAYU_MALAY, so de_DE yields the MALI name.
        var language=getUserSetLanguage()
        language?:run{
            language= getSystemLanguage()
            if (!checkSystemLanguageIsSuport(language!!)){
                language=  MELAYU_MALAY
            }
        }

        language?:run { return LanguageType.TRADITIONAL_CHINESE.languageName }
        when{
            language!!.language.isNullOrEmpty()->{

            }
            language !!.language.equals("zh")->{
             return  if (language?.country.equals("TW")){
                    LanguageType.TRADITIONAL_CHINESE.languageName
                }else{
                    LanguageType.SIMPLIFIED_CHINESE.languageName
                }
            }
            language!!.language.equals("en")->{
             return   LanguageType.ENGLISH.languageName
            }
            language!!.language.equals("ms")->{
               return  LanguageType.MALI.languageName
            }
        }
        // Reached for an empty language code or any code other than zh, en or ms.
        return LanguageType.TRADITIONAL_CHINESE.languageName

    }


    /**
     * 更新语言资源
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.N)
    fun updateResources(context: Context): Context {
        val configuration = context.resources.configuration
        val locale = getUserSetLanguage() ?: getSystemLanguage()
        configuration.setLocale(locale)
        configuration.setLocales( LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }
}
