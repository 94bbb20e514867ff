package com.basiclib.listener

import android.arch.lifecycle.LifecycleObserver

/**
 * Lifecycle observer whose onDestroy forwards to onCallDestroy. Implementors annotate their
 * onDestroy override with @OnLifecycleEvent(ON_DESTROY) and call super.
 */
interface OnDestroyObserver : LifecycleObserver {

    fun onDestroy() {
        onCallDestroy()
    }

    fun onCallDestroy()
}
