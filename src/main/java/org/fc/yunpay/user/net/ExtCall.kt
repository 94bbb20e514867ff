/*
 * Adds an enqueue wrapper that accepts only BaseResp calls with MyCallBack handlers.
 */
package org.fc.yunpay.user.net

import org.fc.yunpay.user.net.model.BaseResp
import retrofit2.Call

fun<T: BaseResp> Call<T>.myEnqueue(callback: MyCallBack<T>) {

    enqueue(callback)

}
