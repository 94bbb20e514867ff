package org.fc.yunpay.user.constants

/**
 * App-wide request settings.
 */
object YbConstants {
    /**
     * Language sent in the UI-Language header and appended to H5 links. MultipleLanguageUtils
     * sets it from the chosen locale ("zh-cn", "zh-tw", "en-us", "en-my").
     */
    var NET_LAN: String = "en-us"

    /**
     * Platform value passed to H5 pages as their Plat parameter.
     */
    var NET_PLAT: String = "android"
}
