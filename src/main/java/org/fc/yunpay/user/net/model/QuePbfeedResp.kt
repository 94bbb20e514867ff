/*
 * Response type that adds no members to BaseResp, so only inherited members apply.
 */
package org.fc.yunpay.user.net.model

class QuePbfeedResp : BaseResp() {
}
