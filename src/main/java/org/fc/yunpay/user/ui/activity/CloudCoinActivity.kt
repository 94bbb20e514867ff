/*
 * Shows the user's usable cloud balance and opens an explanation page. loadData calls yauPbqua
 * with an empty body and, on success, writes usablecloud into tv_yunbi_balance; if the call is not
 * successful, the text stays as laid out. Tapping the about row gets a page URL through
 * AppH5UrlConfig.loadaboutWT and opens it in WebViewActivity.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.LinearLayout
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

import retrofit2.Call
import retrofit2.Response

/**
 * @description 云币
 */

class CloudCoinActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_cloud_coin

    override fun initView() {

        setTitleText(getString(R.string.page_title_CloudCoin))
        setLeftImageOnclick() {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_about).setOnClickListener(this)
    }

    /**
     * ll_about is the only view given this listener here, so the handler does not check v.id.
     */
    override fun onNoShakeClick(v: View) {
        // 云币说明
        AppH5UrlConfig.loadaboutWT {
            // An empty URL from loadaboutWT is reported as a network error, and no page opens.
            if (it.isEmpty()) {
                showToast(this, getString(R.string.common_msg_net_error))
                return@loadaboutWT
            }
            // The page title comes from a string resource, and the trailing "1" is passed to
            // WebViewActivity unchanged.
            WebViewActivity.startActivity(this,
                    getString(R.string.activity_cloud_coin__text3), it, "1")
        }

    }

    override fun loadData() {

        // Any() is converted to the request body, so the call carries no fields of its own.
        RetrofitClient.getNetWorkApi().yauPbqua(ConvertToBody.convertToBody(Any())).enqueue(object : MyCallBack<YauPbquaResp> {
            override fun onSelfRespone(call: Call<YauPbquaResp>, response: Response<YauPbquaResp>, body: YauPbquaResp) {
                if (body.isSuccess()) {
                    val data = body.toData()
                    // usablecloud is shown through toString with no formatting applied.
                    findViewById<TextView>(R.id.tv_yunbi_balance).text = data.usablecloud.toString()
                }
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })

    }
}
