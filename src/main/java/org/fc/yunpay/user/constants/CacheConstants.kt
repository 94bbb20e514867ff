package org.fc.yunpay.user.constants

/**
 * H5 links fetched once per process and kept in memory (empty until first loaded).
 */
object CacheConstants {
    var ABOUT_US: String = ""
    var REGISTER_AGREEMENT: String = ""
}
