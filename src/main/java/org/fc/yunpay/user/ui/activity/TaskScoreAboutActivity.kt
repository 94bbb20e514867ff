/*
 * Shows a task-score help list: it sets the title and back button, then fills a vertical list
 * through CloudCoinAboutAdapter. loadData asks quePbhelp for entries of type "3" and hands the
 * result to the adapter, while an unsuccessful response toasts the server message instead. Tapping
 * any child view in the list opens MyRecommendJavaActivity. The layout is the one named
 * activity_cloud_coin_about.
 */
package org.fc.yunpay.user.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import kotlinx.android.synthetic.main.activity_cloud_coin_about.*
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

class TaskScoreAboutActivity : BaseActivity(){

    lateinit var adapter: CloudCoinAboutAdapter

    override fun initView() {
        val title = getString(R.string.common_taskScore)
        setTitleText(title)
        setLeftImageOnclick { finish() }

        rv_recyclerview.layoutManager=LinearLayoutManager(this)
        adapter=CloudCoinAboutAdapter()
        rv_recyclerview.adapter=adapter

        // Every child click opens the same screen, whichever view or position was tapped.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            startActivity(MyRecommendJavaActivity::class.java)
        }
    }

    override fun loadData() {
        var quePbhelpReq=QuePbhelpReq()
        // type is the only field set on the request, so it alone decides which help entries come
        // back.
        quePbhelpReq.type="3"
        RetrofitClient.getNetWorkApi().quePbhelp(ConvertToBody.convertToBody(quePbhelpReq)).enqueue(object : MyCallBack<QuePbhelpResp>{
            override fun onSelfRespone(call: Call<QuePbhelpResp>, response: Response<QuePbhelpResp>, body: QuePbhelpResp) {
                if(body.isSuccess()){
                    var data=body.toData()
                    // Falls back to an empty list when toData() returns null, so the adapter
                    // always receives a list.
                    adapter.setNewData(data?: arrayListOf())
                }else{
                    // Unsuccessful responses toast the server message and leave the list as it
                    // was; network failures do nothing.
                    showToast(body.msg)
                }

            }
            override fun onSelfFailure(t: Throwable) {
            }
        })

    }

    override fun onNoShakeClick(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_coin_about
    }

}
