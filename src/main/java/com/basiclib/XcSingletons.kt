package com.basiclib

import com.google.gson.Gson

/**
 * Shared instances of the basic library.
 */
object XcSingletons {

    private val gson: Gson by lazy { Gson() }

    fun obtainGson(): Gson = gson
}
