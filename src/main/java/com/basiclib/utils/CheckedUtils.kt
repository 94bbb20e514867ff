package com.basiclib.utils

object CheckedUtils {

    /**
     * True for a string with at least one character that is not whitespace.
     */
    fun nonEmpty(s: String?): Boolean {
        return s != null && s.isNotBlank()
    }

    fun nonEmpty(map: Map<*, *>?): Boolean {
        return map != null && map.isNotEmpty()
    }
}
