/*
 * An empty request body for the TradePbwdpa call, with no fields.
 */
package org.fc.yunpay.user.net.model

class TradePbwdpaReq {

}
