/*
 * Request class with no fields of its own.
 */
package org.fc.yunpay.user.net.model

class SysPbareaReq {
}
