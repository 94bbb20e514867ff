package org.fc.yunpay.user.constants

/**
 * Codes of the profile choices: the server stores each choice as its index in the string array
 * the screen lists (the profile screen reads it back the same way).
 */
object ConfigString {

    /** Index of the chosen sex in items, or -1 when it is not listed. */
    fun getSexCode(items: List<String>, selectText: String?): Int {
        return items.indexOf(selectText)
    }

    /** Index of the chosen constellation in items, or -1 when it is not listed. */
    fun getConstellationCode(items: List<String>, selectText: String?): Int {
        return items.indexOf(selectText)
    }
}
