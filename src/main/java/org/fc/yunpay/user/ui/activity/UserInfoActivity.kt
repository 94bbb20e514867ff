/*
 * Menu screen with four text entries, each opening its own activity: user information, name
 * authentication, bank card list or calculator. It fetches no data. The listeners registered in
 * initView send taps to onNoShakeClick, which picks the target activity by view id.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.TextView

import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText

import org.fc.yunpay.user.R

class UserInfoActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_user_info

    override fun initView() {
        // The title bar's left image closes this screen.
        setLeftImageOnclick { finish() }
        setTitleText(R.string.page_title_UserInfo)
        findViewById<TextView>(R.id.tv_user_information).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_name_auth).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bank_card_list).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_calculator).setOnClickListener(this)
    }

    /**
     * Nothing is fetched; the screen shows only its static layout.
     */
    override fun loadData() {
    }

    override fun onNoShakeClick(v: View) {
        // Clicks on ids not listed here do nothing.
        when (v.id) {
            R.id.tv_user_information -> {
                startActivity(UserInformationActivity::class.java)
            }
            R.id.tv_name_auth -> {
                startActivity(NameAuthActivity::class.java)
            }
            R.id.tv_bank_card_list -> {
                startActivity(BankCardListActivity::class.java)
            }
            R.id.tv_calculator -> {
                startActivity(CalculatorActivity::class.java)
            }
        }
    }
}
