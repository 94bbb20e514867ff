/*
 * Runs the Alipay authorization with the auth info from a wallet response, then wraps the raw
 * result in a message tagged SDK_AUTH_FLAG and sends it to the activity's mHandler.
 */
package org.fc.yunpay.user.ui.activity

import android.os.Message

import com.alipay.sdk.app.AuthTask

import org.fc.yunpay.user.net.model.MyPurseResp

class AuthRunnable(private val callback: AutoInfoCallBack, private val body : MyPurseResp) :
    Runnable {
    override fun run() {
        // 构造AuthTask 对象
        val data = body.toData()
        val authTask = AuthTask(callback.activity)
        // 调用授权接口，获取授权结果
        val result = authTask.authV2(data.authInfo, true)
        val msg = Message()
        msg.what = callback.activity.SDK_AUTH_FLAG
        msg.obj = result
        callback.activity.mHandler.sendMessage(msg)
    }

}
