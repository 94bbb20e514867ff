/*
 * Registers a lifecycle owner as an EventBus subscriber and ties its removal to the owner's
 * lifecycle. An owner that is already registered returns early. Otherwise it is registered on the
 * default bus, and an OnDestroyObserver is attached whose onCallDestroy unregisters it.
 */
package com.common.extension

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent

import com.basiclib.listener.OnDestroyObserver

import org.greenrobot.eventbus.EventBus

fun EventBus.registerWithAutoUn(lifeCycle: LifecycleOwner) {
    //如果已经注册过，不重复注册
    if (isRegistered(lifeCycle)) {
        return
    }

    EventBus.getDefault().register(lifeCycle)

    lifeCycle.lifecycle.addObserver(object : OnDestroyObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy() {
            super.onDestroy()
        }

        override fun onCallDestroy() {
            EventBus.getDefault().unregister(lifeCycle)
        }
    })
}
