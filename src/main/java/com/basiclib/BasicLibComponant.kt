package com.basiclib

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Entry point of the basic library: keeps the application context and a handler on the main
 * thread. init must run first (Application.onCreate); reading context before that throws.
 */
object BasicLibComponant {

    lateinit var context: Context

    private var handler: Handler? = null

    /**
     * A handler on the main looper. It is rebuilt if the main looper has changed since the last
     * call.
     */
    val mainHandler: Handler
        get() {
            val looper = Looper.getMainLooper()
            var h = handler
            if (h == null || h.looper !== looper) {
                h = Handler(looper)
                handler = h
            }
            return h
        }

    fun init(app: Application) {
        context = app.applicationContext ?: app
    }

    fun postMainDelay(r: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(r, delayMillis)
    }
}
