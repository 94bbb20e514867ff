/*
 * Lists pay records in a vertical RecyclerView. initView creates the adapter and loadData fills it
 * with a fixed list of eleven strings. The filter action is registered with an empty body.
 */
package org.fc.yunpay.user.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.common.extension.setFilterAction
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import kotlinx.android.synthetic.main.activity_pay_record.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.ui.adapter.PayRecordAdapter

class PayRecordActivity : BaseActivity() {

    /**
     * Assigned in initView; loadData calls setNewData on it, so initView must run first.
     */
    lateinit var payRecordAdapter: PayRecordAdapter

    override fun loadData() {
        //模拟数据
        var list= mutableListOf("1","2","3","1","2","3","1","2","3","1","3")
        // setNewData replaces whatever the adapter held, so calling loadData again shows the same
        // eleven rows rather than adding more.
        payRecordAdapter.setNewData(list)
    }

    override fun initView() {
        var title = this.getString(R.string.page_title_PayRecord)
        setTitleText(title)
        setLeftImageOnclick {
            finish()
        }
        setFilterAction {

        }
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        payRecordAdapter = PayRecordAdapter()
        rv_recyclerview.adapter = payRecordAdapter

    }

    override fun onNoShakeClick(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_record
    }
}
