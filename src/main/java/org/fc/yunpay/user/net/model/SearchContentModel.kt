/*
 * Holds one nullable search string, null until a caller assigns it.
 */
package org.fc.yunpay.user.net.model

 class SearchContentModel {

  var searchContent: String? = null
}
