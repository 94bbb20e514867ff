/*
 * Shows a daily check-in screen: a five-column grid of upcoming day labels, a sign button and the
 * user's check-in count. A user who is not logged in is sent to the login screen from onCreateTwo.
 * loadData fills the grid with date labels, then asks the server for today's status, which sets
 * the button's look, the adapter's isSigned flag and both totals. Tapping the button goes through
 * onNoShakeClick to toSign, and a successful sign calls loadData again so the screen reflects the
 * new state.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setWhiteLeftImageOnclick
import com.common.extension.setWhiteTitleText
import com.mirinix.common.UserInfoObject
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_sign.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.LoginActivityJava
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YuaPbmucResp
import org.fc.yunpay.user.net.model.YuaPbqciResp
import org.fc.yunpay.user.ui.adapter.SignPageAdapter
import org.fc.yunpay.user.utils.FastClickUtil
import retrofit2.Call
import retrofit2.Response

class SignActivity : BaseActivity() {

    /**
     * Created in initView; loadData and its response callback use it, so initView has to have run
     * before either touches it.
     */
    lateinit var adapter: SignPageAdapter

    override fun initView() {

        adapter = SignPageAdapter()

        //左上角回退按钮
        setWhiteLeftImageOnclick {
            finish()
        }
        //中间的标题文字
        setWhiteTitleText(R.string.page_title_Sign)

        btn_sign.setOnClickListener(this)

        // Five columns, so the ten labels built in loadData fill exactly two rows.
        rv_recyclerview.layoutManager= GridLayoutManager(this, 5)
        rv_recyclerview.adapter=adapter
    }

    override fun onCreateTwo(savedInstanceState: Bundle?) {
        super.onCreateTwo(savedInstanceState)
        // A user who is not logged in is sent to the login screen, and the return skips anything
        // after this check.
        if (!UserInfoObject.isLogin!!) {
            startActivity(LoginActivityJava::class.java)
            return
        }
    }

    override fun loadData() {
        // Builds ten month/day labels, one for today and one for each of the next nine days.
        var date=ArrayList<String>()
        for (i in 0..9){
            var calender=Calendar.getInstance()
            // A day-of-year past the year's end rolls into the next year under the lenient default
            // Calendar, so day 365 plus 1 in a 365-day year is labelled 1/1.
            calender[Calendar.DAY_OF_YEAR]=calender[Calendar.DAY_OF_YEAR]+i
            // Calendar.MONTH counts from zero, hence the +1 so that index 0 shows as 1.
            date.add(  (calender[Calendar.MONTH]+1).toString()+"/"+calender[Calendar.DAY_OF_MONTH])
        }
        adapter.setNewData(date)
        // The request body is built from an empty Any(), so today's status comes from the server
        // with no client fields.
        RetrofitClient.getNetWorkApi().yauPbqci(ConvertToBody.convertToBody(Any())).enqueue(object : MyCallBack<YuaPbqciResp>{
            override fun onSelfFailure(t: Throwable) {

            }

            override fun onSelfRespone(call: Call<YuaPbqciResp>, response: Response<YuaPbqciResp>, body: YuaPbqciResp) {
                if(body.isSuccess()){

                    // When checkintoday equals "1" the button is greyed out and disabled; any
                    // other value, null included, enables it with the white-text style.
                    if("1"==body.toData().checkintoday){
                        btn_sign.setBackgroundResource(R.drawable.bg_btn_sign_disable)
                        btn_sign.setTextColor(Color.BLACK)
                        btn_sign.isEnabled=false
                    }else{
                        btn_sign.setBackgroundResource(R.drawable.bg_btn_sign)
                        btn_sign.setTextColor(Color.WHITE)
                        btn_sign.isEnabled=true
                    }
                    adapter.isSigned = "1"==body.toData().checkintoday
                    // Redraws every item so the grid picks up the new isSigned value.
                    adapter.notifyDataSetChanged()
                    var data=body.toData()
                    // Both the score text and the day count are filled from checkintimes.
                    tv_total_score.text=data.checkintimes.toString()
                    tv_total_day.text= data.checkintimes.toString()+" "+getString(R.string.unit_days)
                }
            }

        })
    }

    override fun onNoShakeClick(v: View) {

        if (v.id == R.id.btn_sign) {// 点击签到
            // When isFastClick reports true the tap is dropped, which keeps repeated taps from
            // sending several sign requests.
            if (FastClickUtil.isFastClick()) return
            toSign()
        }

    }

    /**
     * 签到操作
     */
    private fun toSign() {
        RetrofitClient.getNetWorkApi().yauPbmuc(ConvertToBody.convertToBody(Any())).enqueue(object : MyCallBack<YuaPbmucResp>{
            override fun onSelfFailure(t: Throwable) {
            }

            override fun onSelfRespone(call: Call<YuaPbmucResp>, response: Response<YuaPbmucResp>, body: YuaPbmucResp) {
                if (body.isSuccess()){
                    // Reloads on success so the button becomes disabled and the count updates.
                    loadData()
                }
                // The server message is toasted for both successful and unsuccessful responses;
                // network failures show nothing.
                showToast(body.msg)
            }

        })

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_sign
    }

}
