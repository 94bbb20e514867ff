/*
 * Declares a callback that receives a start and end time as plain strings.
 */
package org.fc.yunpay.user.listener

interface TimeFilterInterface {

    fun refreshWithTime(startTime:String,endTime:String)

}
