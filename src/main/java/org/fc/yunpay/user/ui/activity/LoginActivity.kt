/*
 * Hosts the login screen, showing either a password-login or a code-login fragment in
 * fl_container. The fragments switch between each other through changeToPasswordLogin and
 * changeToCodeLogin. On success they call loginSuccess, which copies the response into the shared
 * UserInfoObject and opens MainActivity. Opening this screen clears any existing session first. A
 * back press only exits the app when it comes within two seconds of the previous one.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.Toast

import com.basiclib.base.BaseActivity
import com.blankj.utilcode.util.SPUtils
import com.mirinix.common.UserInfoObject

import kotlinx.android.synthetic.main.activity_login.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.model.PbloginResp
import org.fc.yunpay.user.ui.fragment.LoginCodeFragment
import org.fc.yunpay.user.ui.fragment.LoginPasswordFragment
import org.fc.yunpay.user.utils.FastClickUtil

class LoginActivity : BaseActivity(){

    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    var mExitUtcMs: Long = 0

    override fun initView() {
        tv_forget.setOnClickListener(this)
        tv_register.setOnClickListener(this)
        // commitAllowingStateLoss lets the swap go ahead even after the activity state has been
        // saved, though the change may then be lost on restore.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fl_container, LoginPasswordFragment())
            commitAllowingStateLoss()
        }
        // Each visit to this screen drops the current session and overwrites the stored
        // KEY_INTENT_COTENT value.
        UserInfoObject.logout()
        SPUtils.getInstance().put("KEY_INTENT_COTENT", "")
    }

    override fun loadData() {
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_forget -> {
                // The fast-click check stops a quick double tap from opening the next screen
                // twice.
                if (!FastClickUtil.isFastClick()) {
                    startActivity(ForgetPasswordStepPhoneActivity::class.java)
                }
            }
            R.id.tv_register -> {
                if (!FastClickUtil.isFastClick()) {
                    startActivity(RegisterStepCodeActivity::class.java)
                }
            }
        }
    }

    //跳转到主页
    fun loginSuccess(resp: PbloginResp) {
        // All fields are written before MainActivity starts, so it sees a logged-in user; toData()
        // is called again for each field, and !! asserts it is non-null each time.
        UserInfoObject.isLogin = true
        UserInfoObject.userName = resp.toData()!!.loginname
        UserInfoObject.userPhone = resp.toData()!!.mobile
        UserInfoObject.userId = resp.toData()!!.userid
        UserInfoObject.userToken = resp.toData()!!.token
        UserInfoObject.inviteCode = resp.toData()!!.invite
        UserInfoObject.issound = resp.toData()!!.issound
        UserInfoObject.ismoney = resp.toData()!!.ismoney
        UserInfoObject.mobile_prefix = resp.toData()!!.mobileprefix
        startActivity(MainActivity::class.java)
        // Finishing removes login from the back stack, so pressing back in MainActivity does not
        // return here.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    fun changeToPasswordLogin() {
        // replace rather than add keeps a single login fragment in the container, and each switch
        // builds a fresh instance.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fl_container, LoginPasswordFragment())
            commitAllowingStateLoss()
        }
    }
    fun changeToCodeLogin(){
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fl_container, LoginCodeFragment())
            commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        // Example: a press at 10000 ms with mExitUtcMs 0 gives a gap over 2000, so the toast shows
        // and 10000 is stored; a second press at 11500 gives a gap of 1500, so the app exits.
        if (System.currentTimeMillis() - mExitUtcMs > 2000) {
            mExitUtcMs = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.MainActivity_toast1), Toast.LENGTH_SHORT).show()
        } else {
            (application as MyApplication).exit()
        }
    }
}
