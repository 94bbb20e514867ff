/*
 * Shows the details of one bill entry that arrives in the intent. initView reads the serialized
 * list item and creates the presenter. loadData then asks the presenter for the detail by the
 * item's stream number, passing showData as the callback that fills the text views. Both fields
 * are lateinit, so loadData fails if it runs before initView has set them.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqbdResp
import org.fc.yunpay.user.net.model.YauPbqblResp
import org.fc.yunpay.user.presenter.BillDetailPresenter
import org.fc.yunpay.user.utils.XcTimeUtils
import org.fc.yunpay.user.utils.YbUtils

/**
 * Description:账单详情
 */
class BillDetailActivity : BaseActivity() {
    lateinit var presenter: BillDetailPresenter
    lateinit var billItem: YauPbqblResp.Data.ListData
    override fun onNoShakeClick(v: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bill_detail
    }


    override fun loadData() {
        // The !! throws if the list item has no stream number, so the detail request is never
        // made.
        presenter.loadData(billItem.streamno!!, ::showData)
    }

    fun showData(data: YauPbqbdResp.Data.DetailObj) {
        // The amount is formatted and always shown with a leading minus sign, whatever the record
        // type.
        findViewById<TextView>(R.id.tv_money).text = "-" + YbUtils.formatServiceMoney(data.amount)
        findViewById<TextView>(R.id.tv_order_id).text = data.streamno
        findViewById<TextView>(R.id.tv_order_status).text = data.tradestatestr
        findViewById<TextView>(R.id.tv_order_type).text = data.classifystr
        findViewById<TextView>(R.id.tv_name).text = data.merchantname
        // A null trade time becomes an empty string before formatting.
        findViewById<TextView>(R.id.tv_pay_time).text = XcTimeUtils.get_yMd_hms(data.tradetime ?: "")
        findViewById<TextView>(R.id.tv_pay_way).text = data.pamentwaystr
    }

    override fun initView() {
        setLeftImageOnclick() {
            finish()
        }
        setTitleText(getString(R.string.BillDetailActivity_title))

        // The cast to a non-null type throws if the extra is missing or holds a different type.
        billItem = intent.getSerializableExtra("parameter_bill_item") as YauPbqblResp.Data.ListData
        presenter = BillDetailPresenter()
    }
}
