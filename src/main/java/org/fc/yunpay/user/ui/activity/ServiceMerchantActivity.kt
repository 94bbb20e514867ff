/*
 * Shows a merchant's service figures that MerchantServicePresenter supplies. initView creates the
 * presenter and routes its errors to showErrorMsg. loadData then asks it for data, and its
 * callback copies six string fields into the matching text views.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import kotlinx.android.synthetic.main.activity_service_merchant.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.presenter.MerchantServicePresenter

class ServiceMerchantActivity : BaseActivity() {
    lateinit var presenter: MerchantServicePresenter

    override fun initView() {
        // loadData uses this presenter, so initView must run before loadData.
        presenter = MerchantServicePresenter()
        // Presenter errors are shown as messages on this screen.
        presenter.errorCallBack = { showErrorMsg(it) }
        setLeftImageOnclick() { finish() }
        setTitleText(getString(R.string.page_title_ServiceMerchant))
        setTitleBackground(resources.getColor(R.color.white))
        tv_details_merchant.setOnClickListener(this)
        tv_details.setOnClickListener(this)
        btn_confirm.setOnClickListener(this)
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            // Opens the merchant details screen.
            R.id.tv_details_merchant -> {
                startActivity(MerchantDetailsActivity::class.java)
            }
        }
    }

    override fun loadData() {
        // The lambda receives the presenter's result object, and each of its fields is shown
        // unchanged.
        presenter.loadData {
            tv_cloud.text = it.cloud
            tv_money.text = it.money
            tv_task_score.text = it.taskscore
            tv_merchant_total.text = it.total
            tv_merchant_text2.text = it.merchant
            tv_merchant_text3.text = it.plant
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_service_merchant
    }
}
