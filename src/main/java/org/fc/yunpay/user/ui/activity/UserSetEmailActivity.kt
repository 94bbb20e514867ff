/*
 * Edits the user's email: the input is prefilled from the "email" extra, and the right title
 * action sends the trimmed text to yauPbmui as a PbmuiReq with minetype 2. A success toasts and
 * closes the screen, and a server-side failure shows the returned msg.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setLeftImageOnclick
import com.common.extension.setRedRightText
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import kotlinx.android.synthetic.main.activity_user_set_email.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.PbmuiReq
import org.fc.yunpay.user.net.model.PbmuiResp
import retrofit2.Call
import retrofit2.Response

class UserSetEmailActivity : BaseActivity()  {

    override fun getLayoutId(): Int {
        return R.layout.activity_user_set_email
    }

    override fun initView() {
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() {
            finish()
        }
        setTitleText(R.string.page_title_UserSetEmail)
        setRedRightText(getString(R.string.title_right_complate)) {
            changeUserInfo()
        }


        var email = intent.getStringExtra("email")
        // The extra can hold the unset placeholder text, which is kept out of the field so the
        // input starts blank.
        if(email!=getString(R.string.activity_user_information__unset)){
            et_input.setText(email)
        }

    }
    //更改用户基本信息
    private fun changeUserInfo(){
        // Trimming makes whitespace-only input count as empty; the text gets no format check
        // beyond that.
        var message=et_input.text.toString().trim();
        if(message.isEmpty()){
            showToast(getString(R.string.activity_user_set_email__input))
            return;
        }
        var req = PbmuiReq()
        req.email=message;

        // The constellation screen sends 6 with its field, and this screen sends 2 with email.
        req.minetype=2;

        RetrofitClient.getNetWorkApi()
                .yauPbmui(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<PbmuiResp> {
                    override fun onSelfRespone(call: Call<PbmuiResp>, response: Response<PbmuiResp>, body: PbmuiResp) {
                        if(body.isSuccess()){
                            showToast(getString(R.string.common_msg_modify_succ))
                            finish()
                        }else{
                            showToast(body.msg)
                        }
                    }

                    // Transport failures are ignored, leaving the typed text in place for another
                    // try.
                    override fun onSelfFailure(t: Throwable) {
                    }
                })
    }
    override fun loadData() {

    }

    override fun onNoShakeClick(v: View) {
    }
}
