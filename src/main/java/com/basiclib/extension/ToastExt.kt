package com.basiclib.extension

import android.os.Looper
import android.widget.Toast
import com.basiclib.BasicLibComponant

/**
 * Short toast with the application context. Callable on any receiver; must run on the main thread
 * (see showToastAtMainThread otherwise).
 */
fun Any.showToast(msg: String) {
    Toast.makeText(BasicLibComponant.context, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Like showToast, from any thread: the toast is posted to the main thread unless already on it.
 */
fun Any.showToastAtMainThread(msg: String) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        showToast(msg)
    } else {
        BasicLibComponant.mainHandler.post { showToast(msg) }
    }
}
