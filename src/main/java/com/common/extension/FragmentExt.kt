/*
 * Launches an activity for a result with request code 1, and the fragment must be attached.
 */
package com.common.extension

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment

fun Fragment.extStartActivityForResult(clazz: Class<out Activity>) {
    val intent = Intent(activity!!, clazz)
    startActivityForResult(intent, 1)
}
