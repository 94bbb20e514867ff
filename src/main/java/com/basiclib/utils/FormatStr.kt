package com.basiclib.utils

object FormatStr {

    /**
     * Masks the middle of a phone number for display: the first 3 and last 4 digits stay, the
     * rest become '*'. Numbers of 7 characters or fewer keep their first and last thirds only.
     */
    fun formatPhone(phone: String?): String {
        if (phone == null) {
            return ""
        }
        val p = phone.trim()
        if (p.length > 7) {
            val start = 3
            val end = p.length - 4
            return p.substring(0, start) + "*".repeat(end - start) + p.substring(end)
        }
        if (p.length >= 3) {
            val keep = p.length / 3
            return p.substring(0, keep) + "*".repeat(p.length - 2 * keep) + p.substring(p.length - keep)
        }
        return p
    }
}
