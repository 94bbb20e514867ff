/*
 * Shared Retrofit callback. HTTP 406 logs the user out and restarts at the login screen. A null
 * body or a non-connection failure goes to onSelfFailure. Every other body goes to onSelfRespone
 * whatever its code. Connection errors only show a toast and never reach the implementer.
 */
package org.fc.yunpay.user.net

import android.content.Intent
import com.basiclib.extension.showToast
import com.basiclib.extension.showToastAtMainThread
import com.basiclib.utils.LibAppUtils
import com.blankj.utilcode.util.SPUtils
import com.mirinix.common.UserInfoObject
import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.LoginActivityJava
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.model.BaseResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.ConnectException

/**
 * @desc : okhttp回调
 */
interface MyCallBack<T: BaseResp>:Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        // 406 is checked before the body is read, and neither abstract method runs in that case.
        if(406==response.code()){
            UserInfoObject.logout()

            showToast(MyApplication.mContext.getString(R.string.UpgradeDialog_token_over))

            SPUtils.getInstance().put("KEY_INTENT_COTENT","")

            val intent = Intent(MyApplication.mContext, LoginActivityJava::class.java)

            // CLEAR_TASK with NEW_TASK leaves login as the only activity. NEW_TASK is required
            // because the start uses an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            MyApplication.mContext.startActivity(intent)

            return
        }
        val body=response.body()

        if(body==null){
            onSelfFailure(Exception("body is null"))
            return
        }
        // Both branches call onSelfRespone, so implementers must check body.code themselves.
        when(body.code){
            "10000"-> onSelfRespone(call,response,body)

            else -> onSelfRespone(call,response,body)
        }


    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if(t is ConnectException){
            // Chooses the message by whether the device reports any network connection.
            if(!LibAppUtils.isNetworkConnected()){
                showToastAtMainThread(MyApplication.mContext.getString(R.string.MyCallBack_str1))
            }else{
                showToastAtMainThread(MyApplication.mContext.getString(R.string.MyCallBack_str2))
            }
        }else{
            // Keeps the original throwable as the cause beneath a localized message.
            onSelfFailure(Exception(MyApplication.mContext.getString(R.string.MyCallBack_exception),t))
        }
    }

    fun onSelfFailure(t: Throwable)

    fun onSelfRespone(call: Call<T>,response:Response<T>,body:T)
}
