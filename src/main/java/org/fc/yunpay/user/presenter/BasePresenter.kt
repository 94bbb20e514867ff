/*
 * Keeps each presenter's Retrofit calls in a list, cancels them when the bound Activity or
 * Fragment reaches ON_DESTROY, and forwards server error text to an optional callback.
 * bindLifecycle must be called first, and calls join the list through addPresenter before enqueue.
 */
package org.fc.yunpay.user.presenter

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.basiclib.utils.SWLog
import java.util.LinkedList
import retrofit2.Call

abstract class BasePresenter : LifecycleObserver {

    fun bindLifecycle(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(this)
    }

    fun bindLifecycle(fragment: Fragment) {
        fragment.lifecycle.addObserver(this)
    }

    /**
     * Entries stay here until ON_DESTROY, including calls that have already finished.
     */
    var netQueue = LinkedList<Call<*>>()

    open fun addCall(call: Call<*>) {
        netQueue.add(call)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        if (netQueue.isEmpty()) return
        netQueue.forEach {
            // Only calls already enqueued or executed are cancelled; clear then drops every entry.
            if (it.isExecuted()) {
                it.cancel()
                SWLog.e("cancel request::$it")
            }
        }
        netQueue.clear()
    }

    var errorCallBack: ((String) -> Unit)? = null

    open fun errorMsg(msg: String) {
        errorCallBack?.invoke(msg)
    }
}

/**
 * Returns the same call, so registration chains straight into enqueue.
 */
fun <T> Call<T>.addPresenter(basePresenter: BasePresenter):Call<T>{
    basePresenter.addCall(this)
    return this
}
