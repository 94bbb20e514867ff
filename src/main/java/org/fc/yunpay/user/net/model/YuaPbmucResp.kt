/*
 * A response type that adds no fields or parsing to BaseResp.
 */
package org.fc.yunpay.user.net.model

class YuaPbmucResp : BaseResp() {
}
