/*
 * Lets the user pick a security question and submit an answer for it. Tapping the select row opens
 * SelectQuestionActivity for a result, and onActivityResult stores the returned question in
 * questionItem and shows its text. The confirm button submits only once a question is set and the
 * answer is not blank. commitToService then sends the question's configValue and configKey with
 * the trimmed answer through secPbset. On success it closes this screen and ChangeQuestionActivity
 * as well; otherwise it shows the server's message.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.AppManager
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SecPbsetReq
import org.fc.yunpay.user.net.model.SecPbsetResp
import org.fc.yunpay.user.net.model.SysPbconfResp

import retrofit2.Call
import retrofit2.Response

/**
 * 设置密保问题
 */
class ChangeQuestionStep2Activity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_change_question_step2
    override fun loadData() {
    }
    override fun initView() {
        setTitleBackground(Color.WHITE)
        setLeftImageOnclick() {
            finish()
        }

        val str = getString(R.string.ChangeQuestionStep2Activity_title)
        setTitleText(str)

        // The activity is passed as the listener for all three views, and onNoShakeClick switches
        // on these same ids.
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_select).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener(this)
    }

    /**
     * Null until onActivityResult receives a question. The confirm branch will not submit while it
     * is null, and commitToService's non-null assertion relies on that.
     */
    var questionItem: SysPbconfResp.ConfObj? = null
    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.iv_clear -> {
                findViewById<EditText>(R.id.et_answer).setText("")
            }
            R.id.ll_select -> {
                // onActivityResult checks resultCode alone and never compares it against 1001.
                startActivityForResult(SelectQuestionActivity::class.java, 1001)
            }
            R.id.btn_confirm -> {
                if (questionItem == null) {
                    val str = getString(R.string.ChangeQuestionStep2Activity_text1)
                    showToast(this, str)
                    return
                }
                // 提交过来
                val ans = findViewById<EditText>(R.id.et_answer).text.toString()
                // isBlank treats an answer of only spaces as empty, so "   " is rejected here. A
                // value that passes is trimmed later in commitToService.
                if (ans.isBlank()) {
                    // 空白都不能提交
                    val str = getString(R.string.ChangeQuestionActivity_toast1)
                    showToast(this, str)
                    return
                }
                this.commitToService()
            }
        }
    }

    // 提交到后台
    private fun commitToService() {
        // The confirm branch has already returned when questionItem was null, so this assertion
        // holds on that path.
        val question = questionItem!!

        val req = SecPbsetReq()
        // The question's configValue, the same text shown in tv_question, goes in secretkey, and
        // its configKey goes in secretno.
        req.secretkey = question.configValue
        // The answer is read again and trimmed here, so "  abc " is sent as "abc".
        req.secretvalue = findViewById<EditText>(R.id.et_answer).text.toString().trim()
        req.secretno = question.configKey

        RetrofitClient.getNetWorkApi().secPbset(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<SecPbsetResp> {
                    override fun onSelfRespone(call: Call<SecPbsetResp>, response: Response<SecPbsetResp>, body: SecPbsetResp) {
                        if (body.isSuccess()) {
                            val str = getString(R.string.common_msg_modify_succ)
                            showToast(this, str)
                            finish()
                            // Also finishes ChangeQuestionActivity through AppManager, so a
                            // successful save closes both screens.
                            AppManager.getAppManager().finishActivity(ChangeQuestionActivity::class.java)
                        } else {
                            showToast(this, body.msg)
                        }
                    }
                    override fun onSelfFailure(t: Throwable) {
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The chosen question arrives as a serializable extra under "result_question". Its
            // configValue is the text displayed on the next line.
            questionItem = data!!.getSerializableExtra("result_question") as SysPbconfResp.ConfObj
            findViewById<TextView>(R.id.tv_question).text = questionItem!!.configValue
        }
    }
}
