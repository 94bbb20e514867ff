/*
 * Version request in which plat defaults to "android" and version starts null.
 */
package org.fc.yunpay.user.net.model

class VersionApp {
    var plat: String = "android"
    var version: String? = null
}
