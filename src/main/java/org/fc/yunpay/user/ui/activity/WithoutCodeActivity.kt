/*
 * Shows a static page from activity_without_code with a white title bar, a title and a back arrow
 * that closes it; it loads no data and handles no clicks.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View

import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText

import org.fc.yunpay.user.R

class WithoutCodeActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_without_code
    }

    override fun initView() {
        setLeftImageOnclick() {
            finish()
        }
        setTitleText(getString(R.string.page_title_WithoutCode))
        setTitleBackground(resources.getColor(R.color.white))
    }

    override fun loadData() {
    }

    override fun onNoShakeClick(v: View) {
    }


}
