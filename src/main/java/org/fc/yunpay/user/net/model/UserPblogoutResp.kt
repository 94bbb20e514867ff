/*
 * Response type for UserPblogout that declares nothing beyond BaseResp's members.
 */
package org.fc.yunpay.user.net.model

class UserPblogoutResp : BaseResp() {

}
