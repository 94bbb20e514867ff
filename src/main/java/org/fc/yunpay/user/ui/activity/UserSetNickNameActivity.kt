/*
 * Lets the user change their nickname. Tapping the title bar's right-hand text runs
 * changeNickname, which trims the input and shows a hint toast instead of sending when nothing is
 * left. Otherwise it enqueues a PbmuiReq carrying the nickname through RetrofitClient, and a
 * MyCallBack handles the reply. A success body shows a confirmation, posts UserInfoChangeEvent on
 * the default EventBus and closes the screen. A failed body shows its msg and leaves the screen
 * open for another try.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setLeftImageOnclick
import com.common.extension.setRedRightText
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText

import kotlinx.android.synthetic.main.activity_user_set_nick_name.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.PbmuiReq
import org.fc.yunpay.user.net.model.PbmuiResp
import org.fc.yunpay.user.threePart.eventbus.UserInfoChangeEvent
import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class UserSetNickNameActivity : BaseActivity() {




    override fun getLayoutId(): Int = R.layout.activity_user_set_nick_name


    override fun initView() {
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() { finish() }
        setTitleText(getString(R.string.page_title_UserSetNickName))
        setRedRightText(getString(R.string.title_right_complate)) { changeNickname() }
        // Clearing only empties the field; nothing is sent until the right-hand title text is
        // tapped.
        iv_clear_input.setOnClickListener { et_input.setText("") }

    }

    fun changeNickname() {
        // Trimming first makes whitespace-only input count as empty: "   " becomes "" and is
        // rejected before any request is built.
        val inputText = et_input.text.toString().trim()
        if (inputText.isEmpty()) {
            com.basiclib.extension.showToast(
                this,
                getString(R.string.activity_user_set_nick_name__hint)
            )
            return
        }

        RetrofitClient.getNetWorkApi()
            .yauPbmui(ConvertToBody.convertToBody(PbmuiReq().apply {
                this.nickname = inputText
                // minetype travels in the same request as the changed field; this screen sends 3,
                // while the occupation and signature screens send 9 and 7 with their own fields.
                minetype = 3
            })).enqueue(object : MyCallBack<PbmuiResp> {
                override fun onSelfRespone(
                    call: Call<PbmuiResp>,
                    response: Response<PbmuiResp>,
                    body: PbmuiResp
                ) {
                    if (body.isSuccess()) {
                        showToast(this, getString(R.string.common_msg_modify_succ))
                        // Subscribers to this event are told that user info changed before this
                        // screen closes.
                        EventBus.getDefault().post(UserInfoChangeEvent())
                        finish()
                    } else {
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
