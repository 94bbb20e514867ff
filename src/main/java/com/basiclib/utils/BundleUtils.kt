package com.basiclib.utils

import android.os.Bundle
import java.io.Serializable

object BundleUtils {

    /**
     * A new Bundle holding one Serializable extra; callers may add more to it.
     */
    fun <T : Serializable> createWith(key: String, value: T): Bundle {
        val bundle = Bundle()
        if (value is String) {
            bundle.putString(key, value)
        } else {
            bundle.putSerializable(key, value)
        }
        return bundle
    }
}
