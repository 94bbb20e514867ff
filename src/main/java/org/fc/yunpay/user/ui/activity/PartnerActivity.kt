/*
 * Sets up the partner screen with a title, a white title bar and a vertical RecyclerView with
 * inset dividers. No adapter is attached, and clicks and loadData do nothing.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.utils.DensityUtil
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.syletia.divider.divider.ListDivider
import kotlinx.android.synthetic.main.activity_partner.*
import org.fc.yunpay.user.R

class PartnerActivity : BaseActivity() {
    override fun initView() {
        setLeftImageOnclick {
            finish()
        }
        val title = this.getString(R.string.page_title_Partner)
        setTitleText(title)
        setTitleBackground(resources.getColor(R.color.white))
        rv_recyclerview.layoutManager = LinearLayoutManager(this)

        // Each divider is 1dp high and inset 23dp from both the left and right edges, converted to
        // pixels for the device density.
        val divider = ListDivider.Builder().setLeftMargin(DensityUtil.dp2px(23f))
            .setRightMargin(DensityUtil.dp2px(23f))
            .setDividerHeight(DensityUtil.dp2px(1f))
            .setDividerColor(Color.parseColor("#FFF0F0F0")).build()
        rv_recyclerview.addItemDecoration(divider)
    }

    override fun onNoShakeClick(v: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partner
    }

    override fun loadData() {
    }

}
