/*
 * Shows the user's four account figures and links each one to its own detail screen. initView sets
 * up the title bar, makes this activity the click listener for four views and shows or hides the
 * make-up row based on a user flag. onNoShakeClick maps the clicked view id to the screen it
 * opens. loadData posts an empty body to yauPbqua and, on success, writes the four figures into
 * their text views. onRestart runs it again, so the figures are fetched anew whenever the activity
 * returns after being stopped.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setRedRightText
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject
import kotlinx.android.synthetic.main.activity_details.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbquaResp
import retrofit2.Call
import retrofit2.Response

class DetailsActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_details
    }

    override fun initView() {
        setTitleText(R.string.page_title_Details)
        setRedRightText(getString(R.string.DetailsActivity_btn1)) {
            startActivity(AssetDetailActivity::class.java)
        }
        setLeftImageOnclick {
            finish()
        }
        tv_yunbi.setOnClickListener(this)
        ll_balance.setOnClickListener(this)
        ll_share_red.setOnClickListener(this)
        ll_task_score.setOnClickListener(this)


        // Only the exact string "1" hides the row, and a null or any other value shows it.
        // INVISIBLE keeps the row's space in the layout, unlike GONE.
        if("1"==UserInfoObject.isShowRedSingin){
            rl_make_up.visibility=View.INVISIBLE
        }else{
            rl_make_up.visibility=View.VISIBLE
        }
    }

    /**
     * Each branch opens one detail screen, and any other view id does nothing.
     */
    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_yunbi -> {
                startActivity(CloudCoinActivity::class.java)
            }
            R.id.ll_balance -> {
                startActivity(BalanceActivity::class.java)
            }
            R.id.ll_share_red -> {
                startActivity(ShareRedActivity::class.java)
            }
            R.id.ll_task_score -> {
                startActivity(TaskScoreActivity::class.java)
            }
        }
    }

    override fun loadData() {
        /*云比、余额、分享红包、任务积分用户个人详情*/
        RetrofitClient.getNetWorkApi().yauPbqua(ConvertToBody.convertToBody(Any())).enqueue(object : MyCallBack<YauPbquaResp> {
            override fun onSelfRespone(call: Call<YauPbquaResp>, response: Response<YauPbquaResp>, body: YauPbquaResp) {
                // When the response is not a success, or in onSelfFailure, the text views keep
                // whatever they showed before.
                if (body.isSuccess()) {
                    val data = body.toData()
                    tv_yunbi_balance.text = data!!.usablecloud
                    // Only the balance gets a currency prefix, so a value of "12.50" is shown as
                    // "¥ 12.50". The other three figures are shown unchanged.
                    tv_balance.text = "¥ ${data.usablebalance}"
                    tv_share_red.text = data.usablebonus
                    tv_task_score.text = data.usabletaskscore
                }
            }

            override fun onSelfFailure(t: Throwable) {
            }

        })
    }

    override fun onRestart() {
        super.onRestart()
        loadData()
    }
}
