/*
 * Defines a request type that declares no fields at all.
 */
package org.fc.yunpay.user.net.model

class YuaPbmucReq {
}
