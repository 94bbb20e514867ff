package com.common.extension

/**
 * Function-style access to headerChangeNum (PicassoExt.kt), for the callers that import and call
 * getHeaderChangeNum() / setHeaderChangeNum(value).
 */
fun getHeaderChangeNum(): Long = headerChangeNum

fun setHeaderChangeNum(value: Long) {
    headerChangeNum = value
}
