/*
 * Plain holder for an id string and a type string.
 */
package org.fc.yunpay.user.net.model

class TodayMoneyModel {
    var id : String? = null
    var type : String? = null
}
