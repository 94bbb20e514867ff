package com.basiclib.extension

/**
 * The same toasts as in ToastExt.kt, with the caller passed as the first argument
 * (showToast(msg)). The caller is not used beyond that.
 */
fun showToast(any: Any, msg: String) {
    any.showToast(msg)
}

fun showToastAtMainThread(any: Any, msg: String) {
    any.showToastAtMainThread(msg)
}
