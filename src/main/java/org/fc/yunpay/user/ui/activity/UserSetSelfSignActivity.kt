/*
 * Lets the user edit their personal signature. Tapping the title bar's right-hand text runs
 * changeUserInfo, which trims the input and shows a hint toast instead of sending when nothing is
 * left. Non-empty text goes out asynchronously as the autograph field of a PbmuiReq with minetype
 * 7. A success body shows a confirmation and closes the screen, and a failure body shows its msg
 * so the user can edit and retry.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setLeftImageOnclick
import com.common.extension.setRedRightText
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText

import kotlinx.android.synthetic.main.activity_user_set_selfsign.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.PbmuiReq
import org.fc.yunpay.user.net.model.PbmuiResp

import retrofit2.Call
import retrofit2.Response

class UserSetSelfSignActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_user_set_selfsign

    override fun initView() {
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() { finish() }
        setTitleText(getString(R.string.page_title_UserSetSelfSign))
        setRedRightText(getString(R.string.title_right_complate)) { changeUserInfo() }
    }

    private fun changeUserInfo() {
        // Trimming makes whitespace-only input count as empty, and the signature that is sent has
        // no leading or trailing spaces.
        val inputText = et_input.text.toString().trim()
        if (inputText.isEmpty()) {
            showToast(this, getString(R.string.toastEmptyHint))
            return
        }


        RetrofitClient.getNetWorkApi()
            .yauPbmui(ConvertToBody.convertToBody(PbmuiReq().apply {
                autograph = inputText
                minetype = 7
            })).enqueue(object : MyCallBack<PbmuiResp> {
                override fun onSelfRespone(
                    call: Call<PbmuiResp>,
                    response: Response<PbmuiResp>,
                    body: PbmuiResp
                ) {
                    if (body.isSuccess()) {
                        showToast(this, getString(R.string.common_msg_modify_succ))
                        finish()
                    } else {
                        // The screen stays open on a failed body, so the typed text remains for
                        // another attempt.
                        showToast(this, body.msg)
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }

            })

    }

    override fun loadData() {
    }

    override fun onNoShakeClick(v: View) {
    }
}
