/*
 * Asks the user to answer their current security question before moving on to
 * ChangeQuestionStep2Activity. loadData fetches the config group "secret". Only if that succeeds
 * does getQuestion fetch the user's security detail. The config entry whose configKey equals the
 * detail's secretNo supplies the question text, and the detail's secretValue becomes the expected
 * answer. Failures in either request are ignored without any message.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SecPbdetailReq
import org.fc.yunpay.user.net.model.SecPbdetailResp
import org.fc.yunpay.user.net.model.SysPbconfReq
import org.fc.yunpay.user.net.model.SysPbconfResp
import retrofit2.Call
import retrofit2.Response

class ChangeQuestionActivity : BaseActivity() {
    /**
     * Stays null until both requests succeed and a question matches. While it is null, any
     * non-empty input fails the comparison and shows toast2.
     */
    var answer: String? = null

    override fun getLayoutId(): Int = R.layout.activity_change_question

    override fun initView() {
        // -1 as an ARGB colour int is opaque white.
        setTitleBackground(-1)
        setLeftImageOnclick() { this@ChangeQuestionActivity.finish() }
        setTitleText(getString(R.string.ChangeQuestionActivity_title))
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener(this)
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.btn_confirm -> {
                val str = findViewById<EditText>(R.id.et_input).text.toString().trim()
                if (str.isEmpty()) {
                    showToast(getString(R.string.ChangeQuestionActivity_toast1))
                    return
                }
                // The comparison is exact and case-sensitive, so "Blue" does not match a stored
                // "blue". Only the input is trimmed, not the stored value.
                if (str != answer) {
                    showToast(getString(R.string.ChangeQuestionActivity_toast2))
                    return
                }
                startActivity(ChangeQuestionStep2Activity::class.java)
            }
            R.id.iv_clear -> {
                findViewById<EditText>(R.id.et_input).setText("")
            }
        }
    }

    override fun loadData() {
        val req = SysPbconfReq()
        req.group = "secret"
        RetrofitClient.getNetWorkApi()
                .sysPbconf(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<SysPbconfResp> {
                    override fun onSelfRespone(call: Call<SysPbconfResp>, response: Response<SysPbconfResp>, body: SysPbconfResp) {
                        if (body.isSuccess()) {
                            val data = body.toData()
                            // The second request starts only here, so the question lookup never
                            // runs if the config call fails.
                            getQuestion(data)
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {
                    }
                })
    }

    private fun getQuestion(questions: List<SysPbconfResp.ConfObj>) {
        val req = SecPbdetailReq()
        RetrofitClient.getNetWorkApi()
                .secPbdetail(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<SecPbdetailResp> {
                    override fun onSelfFailure(t: Throwable) {
                    }

                    override fun onSelfRespone(call: Call<SecPbdetailResp>, response: Response<SecPbdetailResp>, body: SecPbdetailResp) {
                        if (body.isSuccess()) {
                            // find returns the first matching entry, so if keys repeat, the
                            // earliest entry in the list wins.
                            val data = questions.find { it.configKey == body.toData().secretNo }
                            // Nothing is shown when no configured question matches
                            data?.run {
                                findViewById<TextView>(R.id.tv_question).text = configValue
                                // answer is set together with the displayed question, so the input
                                // is always checked against the question on screen.
                                this@ChangeQuestionActivity.answer = body.toData().secretValue
                            }
                        }
                    }
                })
    }
}
