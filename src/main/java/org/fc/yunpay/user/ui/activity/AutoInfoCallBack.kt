/*
 * Handles the wallet response for the user information screen. On success it starts an
 * AuthRunnable on a new thread. Unsuccessful bodies and network failures are ignored, so no
 * authorization starts.
 */
package org.fc.yunpay.user.ui.activity

import android.annotation.SuppressLint

import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.model.MyPurseResp

import retrofit2.Call
import retrofit2.Response

class AutoInfoCallBack(val activity: UserInformationActivity) : MyCallBack<MyPurseResp> {

    @SuppressLint("SetTextI18n")
    override fun onSelfRespone(
        call: Call<MyPurseResp>, response: Response<MyPurseResp>,
        body: MyPurseResp
    ) {
        if (body.isSuccess()) {
            val authRunnable = AuthRunnable(this, body)
            // 必须异步调用
            Thread(authRunnable).start();

        }
    }


    override fun onSelfFailure(t: Throwable) {
    }

}
