/*
 * Request type with no properties, so an instance carries no fields of its own.
 */
package org.fc.yunpay.user.net.model

class ShopPbflcReq {
}
