/*
 * Shows the user's usable task score from the server and offers two actions: opening an about page
 * whose URL comes from AppH5UrlConfig, or opening SignActivity. The score is requested once from
 * loadData. Clicks on the two views registered in initView are routed through onNoShakeClick.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.webview.WebViewActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbquaResp
import org.fc.yunpay.user.presenter.AppH5UrlConfig

import retrofit2.Response

class TaskScoreActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_task_score

    override fun initView() {
        setTitleText(R.string.page_title_TaskScore)
        setLeftImageOnclick { finish() }
        // Both views use this activity as their listener, so taps arrive in onNoShakeClick.
        findViewById<TextView>(R.id.tv_about).setOnClickListener(this)
        findViewById<Button>(R.id.btn_sign).setOnClickListener(this)
    }

    override fun loadData() {

        // The request body is built from an empty Any(), so the call carries no fields of its own.
        RetrofitClient.getNetWorkApi().yauPbqua(ConvertToBody.convertToBody(Any()))
            .enqueue(object : MyCallBack<YauPbquaResp> {

                override fun onSelfRespone(
                    call: retrofit2.Call<YauPbquaResp>,
                    response: Response<YauPbquaResp>,
                    body: YauPbquaResp
                ) {
                    // On an unsuccessful body or a failure, the score view keeps whatever text the
                    // layout gave it.
                    if (body.isSuccess()) {
                        var bodyData = body.toData()
                        findViewById<TextView>(R.id.tv_task_score).text =
                            bodyData.usabletaskscore.toString()
                    }

                }

                override fun onSelfFailure(t: Throwable) {
                }

            })

    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {

            R.id.tv_about -> {
                AppH5UrlConfig.loadaboutMT {
                    // An empty URL from the config lookup is treated as a network error, so no
                    // blank page is opened.
                    if(it.isEmpty()){
                        showToast(getString(R.string.common_msg_net_error))
                    }else {
                        WebViewActivity.startActivity(
                            this,
                            getString(R.string.activity_task_score__text2), it, "1"
                        )
                    }
                }
            }

            R.id.btn_sign -> {
                startActivity(SignActivity::class.java)
            }
        }
    }

}
