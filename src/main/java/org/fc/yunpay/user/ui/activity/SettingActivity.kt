/*
 * Settings hub that sends each row tap to its own screen, loads the About Us page address and logs
 * the user out. loadData calls getH5url, which fills the shared CacheConstants.ABOUT_US only while
 * it is empty, and toAboutUs later reads that value to open a web view. Logout shows an inline
 * progress state through showPb and calls the logout endpoint. On either a reply or a failure it
 * clears the local session and restarts at MainActivity.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.AppManager
import com.blankj.utilcode.util.SPUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject

import kotlinx.android.synthetic.main.activity_setting.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.webview.WebViewActivity
import org.fc.yunpay.user.common.UserSettingObject
import org.fc.yunpay.user.constants.CacheConstants
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SysPbagreResp
import org.fc.yunpay.user.net.model.UserPblogoutResp

import retrofit2.Call
import retrofit2.Response

class SettingActivity : BaseActivity() {


    override fun initView() {
        setLeftImageOnclick() { this.finish() }
        setTitleText(R.string.page_title_Setting)
        setTitleBackground(resources.getColor(R.color.white))
        btn_logout.setOnClickListener(this)
        tv_setting_safety.setOnClickListener(this)
        tv_setting_common.setOnClickListener(this)
        tv_opinion.setOnClickListener(this)
        tv_version.setOnClickListener(this)
        tv_about.setOnClickListener(this)
        ll_user_center_bangzhu.setOnClickListener(this)
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_setting_safety -> startActivity(SettingSafetyActivity::class.java)//安全设置
            R.id.tv_setting_common -> startActivity(SettingCommonActivity::class.java)//通用设置
            R.id.tv_opinion -> startActivity(OpinionBackActivity::class.java)//意见反馈
            R.id.tv_about -> toAboutUs()//关于我们
            R.id.tv_version -> {//版本更新

                //同时跳转到版本新信息去获取升级数据
                startActivity(VersionInfoActivity::class.java)
            }
            R.id.btn_logout -> loginOut()
            R.id.ll_user_center_bangzhu -> {//帮助中心
                startActivity(HelpActivity::class.java)
            }
        }
    }

    private fun loginOut() {
        // Blanks and disables the button while the request runs, so another tap cannot send a
        // second logout.
        showPb()
        RetrofitClient.getNetWorkApi()
                .userPblogout(ConvertToBody.convertToBody(Any()))
                .enqueue(object : MyCallBack<UserPblogoutResp> {

                    // The body's success flag is not checked, so any parsed reply takes the same
                    // local-logout path as a failure.
                    override fun onSelfRespone(call: Call<UserPblogoutResp>, response: Response<UserPblogoutResp>, body: UserPblogoutResp) {
                        noShowPb()
                        // Sets isFristInstallTwo and clears the KEY_INTENT_COTENT preference
                        // before leaving; the failure branch runs the same steps in a different
                        // order.
                        UserSettingObject.isFristInstallTwo = true
                        UserInfoObject.logout()

                        SPUtils.getInstance().put("KEY_INTENT_COTENT", "")
                        // MainActivity is started first, then AppManager finishes the stacked
                        // activities, and then this screen is finished explicitly.
                        startActivity(MainActivity::class.java)
                        AppManager.getAppManager().finishAllActivity()
                        this@SettingActivity.finish()

                    }

                    // Logout does not depend on the server: a network error still clears the local
                    // session and moves on to MainActivity.
                    override fun onSelfFailure(t: Throwable) {
                        noShowPb()
                        UserInfoObject.logout()

                        SPUtils.getInstance().put("KEY_INTENT_COTENT", "")
                        UserSettingObject.isFristInstallTwo = true
                        startActivity(MainActivity::class.java)
                        AppManager.getAppManager().finishAllActivity()
                        this@SettingActivity.finish()
                    }
                })
    }

    override fun loadData() {
        getH5url()
    }

    /**
     * 获取页面的URL地址
     */
    private fun getH5url() {
        // A URL cached on an earlier visit skips the request; this method only writes ABOUT_US and
        // never clears it.
        if (!CacheConstants.ABOUT_US.isNullOrEmpty()) return
        RetrofitClient.getNetWorkApi()
                .sysPbagre(ConvertToBody.convertToBody(Any()))
                .enqueue(object : MyCallBack<SysPbagreResp> {
                    override fun onSelfRespone(call: Call<SysPbagreResp>, response: Response<SysPbagreResp>, body: SysPbagreResp) {
                        if (body.isSuccess()) {
                            val list = body.toData()
                            if (list != null && list.isNotEmpty())
                                for (item in list) {
                                    // Only an entry whose configKey is "us" is used; if several
                                    // match, the last one in the list wins.
                                    if ("us" == item.configKey) {
                                        CacheConstants.ABOUT_US = item.configValue!!
                                    }
                                }
                        }
                    }

                    // Failures are silent: ABOUT_US stays empty, so toAboutUs shows the none
                    // message instead.
                    override fun onSelfFailure(t: Throwable) {
                    }
                })

    }

    fun toAboutUs() {
        // Covers a tap that comes before getH5url's reply arrives, or after that request failed.
        if (CacheConstants.ABOUT_US.isNullOrEmpty()) {
            showToast(this, getString(R.string.common_msg_none))
            return
        }
        WebViewActivity.startActivity(this,
                getString(R.string.AboutUs_title),
                CacheConstants.ABOUT_US, "1")
    }


    /**
     * 显示进度条
     */
    private fun showPb() {
        btn_logout.text = ""
        btn_logout.isEnabled = false
        view_pb.visibility = View.VISIBLE
    }

    /**
     * 隐藏进度条
     */
    private fun noShowPb() {
        // Restores the label that showPb cleared and makes the button tappable again.
        btn_logout.setText(R.string.activity_setting__label6)
        btn_logout.isEnabled = true
        view_pb.visibility = View.GONE
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

}
