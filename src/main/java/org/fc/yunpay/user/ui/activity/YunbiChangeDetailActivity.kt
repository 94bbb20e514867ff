/*
 * Shows the detail of one change record passed in the intent under "parameter_change_item".
 * initView sets up a white title bar with a back arrow that closes the screen, then writes the
 * record's dname into tv_account; loadData and click handling do nothing.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.TextView

import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqmdResp

class YunbiChangeDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_yunbi_change_detail
    }

    override fun initView() {
        setTitleBackground(resources.getColor(R.color.white))

        setLeftImageOnclick() {
            finish()
        }
        setTitleText(getString(R.string.YunbiChangeDetailActivity_text1))


        // The cast is to a non-null type, so a missing extra throws here; callers must always pass
        // a DetailItem.
        val item = intent.getSerializableExtra("parameter_change_item") as YauPbqmdResp.Data.DetailItem

        val tv_account = findViewById<TextView>(R.id.tv_account)
        tv_account.text = item.dname
    }

    override fun onNoShakeClick(v: View) {
    }

    override fun loadData() {
    }
}
