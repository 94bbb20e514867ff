/*
 * Shows a list of help entries fetched from the server in a RecyclerView. initView creates the
 * adapter, and the quePbhelp response handled in loadData later fills it. Tapping a child view in
 * any row opens MyRecommendJavaActivity, whatever row or child was hit.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.MyRecommendJavaActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.QuePbhelpReq
import org.fc.yunpay.user.net.model.QuePbhelpResp
import org.fc.yunpay.user.ui.adapter.CloudCoinAboutAdapter

import retrofit2.Call
import retrofit2.Response

class CloudCoinAboutActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_cloud_coin_about

    override fun initView() {
        setTitleText(getString(R.string.page_title_CloudCoinAbout))
        setLeftImageOnclick() {
            finish()
        }

        findViewById<RecyclerView>(R.id.rv_recyclerview).layoutManager = LinearLayoutManager(this)

        adapter = CloudCoinAboutAdapter()
        findViewById<RecyclerView>(R.id.rv_recyclerview).adapter = adapter

        // The adapter, view and position arguments are ignored, so every child click starts the
        // same screen.
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            startActivity(MyRecommendJavaActivity::class.java)
        })
    }


    override fun onNoShakeClick(v: View) {
    }

    /**
     * This is set in initView and read in loadData's response callback. Reading it before initView
     * has run would throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: CloudCoinAboutAdapter
    override fun loadData() {
        // apply fills in the request, and also then sends that same object.
        QuePbhelpReq().apply {
            type = "2"
        }.also {
            RetrofitClient.getNetWorkApi().quePbhelp(ConvertToBody.convertToBody(it)).enqueue(object : MyCallBack<QuePbhelpResp> {
                override fun onSelfRespone(call: Call<QuePbhelpResp>, response: Response<QuePbhelpResp>, body: QuePbhelpResp) {
                    if (body.isSuccess()) {
                        // A null data list becomes an empty ArrayList, so setNewData always gets a
                        // list, and a response with no data leaves the list empty.
                        adapter.setNewData(body.toData() ?: ArrayList())
                    } else {
                        showToast(this, body.msg)
                    }
                }
                override fun onSelfFailure(t: Throwable) {
                }
            })
        }
    }
}
