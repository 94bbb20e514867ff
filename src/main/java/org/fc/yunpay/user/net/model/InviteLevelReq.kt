/*
 * Request carrying one nullable invitelevel value, null unless the caller sets it.
 */
package org.fc.yunpay.user.net.model

class InviteLevelReq {


    var invitelevel: String? = null
}
