/*
 * Launches the given activity class for a result under fixed request code 1.
 */
package com.common.extension

import android.app.Activity
import android.content.Intent

fun Activity.extStartActivityForResult(clazz: Class<out Activity>) {
    val intent = Intent(this, clazz)
    startActivityForResult(intent, 1)
}
