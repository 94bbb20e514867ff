/*
 * Shows a receipt screen whose QR code encodes an amount string. loadData draws a code for "0.00"
 * after a one-second delay. The set-money tap opens SetMoneyActivity for a result, and
 * onActivityResult shows the returned amount and remark, then redraws the code from the shown
 * amount. The save and record taps only show a toast.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setWhiteLeftImageOnclick
import com.common.extension.setWhiteTitleText

import kotlinx.android.synthetic.main.activity_receipt.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.utils.zxing.CodeUtils

class ReceiptActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_receipt

    override fun initView() {
        setWhiteLeftImageOnclick {
            finish()
        }
        setWhiteTitleText(getString(R.string.page_title_Receipt))
        ll_record.setOnClickListener(this)
        tv_set_money.setOnClickListener(this)
        tv_save_img.setOnClickListener(this)
    }

    override fun loadData() {
        // Render the default QR code once the layout has settled
        Handler().postDelayed({
            CodeUtils.createQRCode(iv_qrcode, "0.00")
        }, 1000)
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_save_img -> {
                showToast(getString(R.string.common_msg_undo))
            }
            R.id.ll_record -> {
                showToast(getString(R.string.common_msg_undo))
            }
            R.id.tv_set_money -> {
                // Request code 1 is passed, but onActivityResult does not check it.
                startActivityForResult(SetMoneyActivity::class.java, 1)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled SetMoneyActivity leaves the views and QR code
        // unchanged.
        when(resultCode){
            Activity.RESULT_OK->{
                tv_money.visibility = View.VISIBLE
                tv_money_describe.visibility = View.VISIBLE
                // The extras are read with safe calls, so a null Intent sets both views to empty
                // text instead of throwing.
                tv_money.text = data?.getStringExtra("result_money")
                tv_money_describe.text = data?.getStringExtra("result_remark")
                // The code is built from the amount as displayed and trimmed, not from the raw
                // extra.
                CodeUtils.createQRCode(iv_qrcode,tv_money.text.toString().trim())
            }
        }
    }
}
