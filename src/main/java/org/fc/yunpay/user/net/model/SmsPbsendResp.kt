/*
 * Declares no members of its own; everything comes from BaseResp.
 */
package org.fc.yunpay.user.net.model

class SmsPbsendResp : BaseResp() {
}
