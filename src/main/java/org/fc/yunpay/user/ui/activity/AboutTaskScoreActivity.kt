/*
 * Shows a vertical list of help items loaded from the server, under a title and a back button that
 * closes the screen. initView builds the list and its adapter, and loadData posts a request with
 * type "3". On a successful reply the adapter's rows are replaced; on an unsuccessful one the
 * server message appears as a toast. A tap on any clickable child of any row opens
 * MyRecommendJavaActivity.
 */
package org.fc.yunpay.user.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText

import kotlinx.android.synthetic.main.activity_about_task_score.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.MyRecommendJavaActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.QuePbhelpReq
import org.fc.yunpay.user.net.model.QuePbhelpResp
import org.fc.yunpay.user.ui.adapter.CloudCoinAboutAdapter

class AboutTaskScoreActivity:BaseActivity() {

    /**
     * Assigned in initView and written by the network callback in loadData, so initView must have
     * run before that reply is handled, or reading this lateinit property throws.
     */
    lateinit var adapter: CloudCoinAboutAdapter

    override fun getLayoutId(): Int =R.layout.activity_about_task_score

    override fun initView() {

        setLeftImageOnclick {
            finish()
        }
        setTitleText(getString(R.string.AboutTaskScoreActivity_title))

        rv_recyclerview.layoutManager =LinearLayoutManager(this)
        adapter= CloudCoinAboutAdapter()
        rv_recyclerview.adapter=adapter
        // The listener ignores both view and position, so every clickable child in every row opens
        // the same screen.
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                this@AboutTaskScoreActivity.startActivity(MyRecommendJavaActivity::class.java)
            }

        })


    }

    override fun loadData() {
        val reqBean = QuePbhelpReq()
        reqBean.type = "3"
        // The body is built from the bean at this point, so every field must be set before this
        // call.
        val params = ConvertToBody.convertToBody(reqBean)
        RetrofitClient.getNetWorkApi().quePbhelp(params)
            .enqueue(object : MyCallBack<QuePbhelpResp> {

                override fun onFailure(call: retrofit2.Call<QuePbhelpResp>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: retrofit2.Call<QuePbhelpResp>,
                    response: retrofit2.Response<QuePbhelpResp>
                ) {
                    super.onResponse(call, response)
                }

                override fun onSelfRespone(
                    call: retrofit2.Call<QuePbhelpResp>,
                    response: retrofit2.Response<QuePbhelpResp>,
                    body: QuePbhelpResp
                ) {
                    if (body.isSuccess()) {
                        // A null data list becomes an empty list, so the rows are cleared rather
                        // than handed null.
                        adapter.setNewData(body.toData() ?: arrayListOf() )
                    } else {
                        // On an unsuccessful result the rows already shown stay in place and only
                        // the message is displayed.
                        showToast(body.msg)
                    }
                }

                // Failures are dropped here, and the list keeps whatever it held before.
                override fun onSelfFailure(t: Throwable) {
                }
            })


    }

    /**
     * Left empty because row taps go through the adapter's child-click listener instead.
     */
    override fun onNoShakeClick(v: View) {

    }

}
