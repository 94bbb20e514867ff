/*
 * Lets the user pick a security question on another screen and submit an answer to it. The picked
 * ConfObj comes back through onActivityResult and is kept in questionItem, which the confirm
 * handler checks and commitToService reads. A successful reply closes this screen and
 * ChangeQuestionActivity. The back arrow is hidden and the back key is swallowed, so a successful
 * submit is the only way out.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.AppManager
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText

import kotlinx.android.synthetic.main.activity_set_question.*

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
class SetQuestionActivity : BaseActivity() {

    override fun initView() {
        setTitleBackground(Color.WHITE)
        setLeftImageOnclick() { this.finish() }
        // Hides the back arrow that was just wired to finish().
        findViewById<ImageView>(R.id.iv_left_image).visibility = View.GONE
        setTitleText(getString(R.string.SetQuestionActivity_title))
        btn_confirm.setOnClickListener(this)
        ll_select.setOnClickListener(this)
    }

    /**
     * Stays null until SelectQuestionActivity returns a question; the !! reads in commitToService
     * depend on the confirm check having seen it non-null.
     */
    var questionItem: SysPbconfResp.ConfObj? = null

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.ll_select -> {//选择问题
                startActivityForResult(SelectQuestionActivity::class.java, 1001)
            }
            R.id.btn_confirm -> {//确认
                if (questionItem == null) {
                    showToast(this, getString(R.string.ChangeQuestionStep2Activity_text1))
                    return
                }
                // An answer of only whitespace trims to empty and is rejected.
                val answers = et_answer.text.toString().trim()
                if (answers.isEmpty()) {
                    showToast(this, getString(R.string.ChangeQuestionActivity_toast1))
                    return
                }
                commitToService()

            }
        }
    }

    /**
     * 提交到后台
     */
    private fun commitToService() {
        val secPbsetReq = SecPbsetReq()
        // The server gets both the question text (configValue, as secretkey) and its code
        // (configKey, as secretno).
        secPbsetReq.secretkey = questionItem!!.configValue//问题
        secPbsetReq.secretvalue = et_answer.text.toString().trim()//问题回答
        secPbsetReq.secretno = questionItem!!.configKey//密保编号
        RetrofitClient.getNetWorkApi()
                .secPbset(ConvertToBody.convertToBody(secPbsetReq))
                .enqueue(object : MyCallBack<SecPbsetResp> {
                    override fun onSelfRespone(call: Call<SecPbsetResp>, response: Response<SecPbsetResp>, body: SecPbsetResp) {
                        if (body.isSuccess()) {
                            showToast(this, body.msg)
                            finish()
                            // Also has AppManager finish ChangeQuestionActivity, so the user does
                            // not land back in the flow that led here.
                            AppManager.getAppManager().finishActivity(ChangeQuestionActivity::class.java)
                        } else showToast(this, body.msg)
                    }

                    // Network failures are ignored: no toast is shown and the screen stays open
                    // for another try.
                    override fun onSelfFailure(t: Throwable) {
                    }
                })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so any RESULT_OK reply must carry a ConfObj under
        // result_question.
        if (resultCode == Activity.RESULT_OK) {
            this.questionItem = data!!.getSerializableExtra("result_question") as SysPbconfResp.ConfObj
            tv_question.text = questionItem!!.configValue
        }
    }

    override fun loadData() {
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default handling that would close the
        // screen never runs.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_question
    }
}
