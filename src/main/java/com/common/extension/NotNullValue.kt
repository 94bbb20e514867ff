package com.common.extension

/**
 * Treats a null Boolean as false; otherwise returns its value.
 */
fun Boolean?.notNullvalue():Boolean {
    return this?.let {
        return@notNullvalue it
    } ?: false
}
