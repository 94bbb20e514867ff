/*
 * Response type that adds no fields or behavior of its own to BaseResp.
 */
package org.fc.yunpay.user.net.model

class PbVerifyResp :BaseResp()
