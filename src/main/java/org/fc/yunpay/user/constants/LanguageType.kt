package org.fc.yunpay.user.constants

import java.util.Locale

/**
 * Languages the app offers. languageName is the row shown on the language screen and the value
 * stored as the user's choice.
 */
enum class LanguageType(val languageName: String, val mLocale: Locale) {
    SIMPLIFIED_CHINESE("简体中文", Locale.SIMPLIFIED_CHINESE),
    TRADITIONAL_CHINESE("繁體中文", Locale.TRADITIONAL_CHINESE),
    ENGLISH("English", Locale.ENGLISH),
    MALI("Bahasa Melayu", Locale("ms", "MY"))
}
