package com.common

import android.content.Context
import android.content.SharedPreferences
import com.basiclib.BasicLibComponant

/**
 * Key-value storage in SharedPreferences, with two stores:
 * - the normal store (file "spUtils", the same file com.blankj.utilcode.util.SPUtils.getInstance()
 *   uses), emptied by clear() on logout;
 * - the static store, for values that must survive clear() (push token, location, language,
 *   first-install flags).
 * Values are String, Boolean, Int, Long or Float; anything else is stored as its toString().
 */
object SPUtils {

    private const val SP_NAME = "spUtils"
    private const val SP_STATIC_NAME = "spUtils_static"

    private val sp: SharedPreferences
        get() = BasicLibComponant.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    private val staticSp: SharedPreferences
        get() = BasicLibComponant.context.getSharedPreferences(SP_STATIC_NAME, Context.MODE_PRIVATE)

    fun getString(key: String, default: String = ""): String {
        return read(sp, key, default) as String
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return read(sp, key, default) as Boolean
    }

    fun saveValue(key: String, value: Any) {
        write(sp, key, value)
    }

    /**
     * The stored value, read with the type of default (String, Boolean, Int, Long or Float).
     */
    fun getValue(key: String, default: Any): Any {
        return read(sp, key, default)
    }

    fun saveStaticValue(key: String, value: Any) {
        write(staticSp, key, value)
    }

    fun getStaticValue(key: String, default: Any): Any {
        return read(staticSp, key, default)
    }

    /**
     * Empties the normal store; the static store is kept.
     */
    fun clear() {
        sp.edit().clear().apply()
    }

    private fun write(prefs: SharedPreferences, key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * Reads key with the type of default. A value stored under another type is converted where
     * that makes sense (e.g. "true" for a Boolean), otherwise default is returned.
     */
    private fun read(prefs: SharedPreferences, key: String, default: Any): Any {
        if (!prefs.contains(key)) {
            return default
        }
        val stored = prefs.all[key] ?: return default
        return when (default) {
            is String -> stored as? String ?: stored.toString()
            is Boolean -> stored as? Boolean ?: (stored as? String)?.toBooleanStrictOrNull() ?: default
            is Int -> stored as? Int ?: (stored as? String)?.toIntOrNull() ?: default
            is Long -> stored as? Long ?: (stored as? Int)?.toLong() ?: (stored as? String)?.toLongOrNull() ?: default
            is Float -> stored as? Float ?: (stored as? String)?.toFloatOrNull() ?: default
            else -> stored
        }
    }
}
