/*
 * Payment screen. onNoShakeClick routes its three rows by view id: one opens PayRecordActivity,
 * one picks a payment mode in SelectPayModeDialog, and one shows a toast. loadData draws both the
 * barcode and the QR image one second later, each encoding the fixed string "0.00".
 */
package org.fc.yunpay.user.ui.activity

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setWhiteLeftImageOnclick
import com.common.extension.setWhiteTitleText
import org.fc.yunpay.user.R
import org.fc.yunpay.user.ui.view.SelectPayModeDialog
import org.fc.yunpay.user.utils.zxing.CodeUtils

class PayActivity : BaseActivity() {
    override fun initView() {
        setWhiteLeftImageOnclick {
            finish()
        }
        val title = this.getString(R.string.page_title_Pay)
        setWhiteTitleText(title)
        findViewById<LinearLayout>(R.id.ll_pay_record).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_pay_type).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_refresh_code).setOnClickListener(this)
    }

    override fun onNoShakeClick(v: View) {
        // Only these three ids do anything; any other view id falls through.
        when(v.id){
            //查看消费记录
            R.id.ll_pay_record->{
                startActivity(PayRecordActivity::class.java)
            }
            //选择消费方式
            R.id.ll_pay_type->{
                var dialog   = SelectPayModeDialog(this)
                // The dialog opens with mode "1" preselected every time. The picked mode is only
                // written into tv_pay_mode and not kept anywhere else.
                dialog.currentMode = "1"
                dialog.itemClickListener = object: SelectPayModeDialog.PayItemClickListener{
                    override fun itemClick(mode: String) {
                       findViewById<TextView>(R.id.tv_pay_mode).text=mode
                    }

                }
                dialog .show()
            }
            //刷新二维码
            R.id.ll_refresh_code-> {
                showToast(this,this.getString(R.string.common_msg_undo))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay
    }

    override fun loadData() {
        // The Runnable runs 1000 ms later on the thread whose Looper created this Handler. Both
        // images receive the same content.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                CodeUtils.createQRCode(
                    findViewById<ImageView>(R.id.iv_barcode),
                    "0.00"
                )
                CodeUtils.createQRCode(
                    findViewById<ImageView>(R.id.iv_qrcode),
                    "0.00"
                )
            }
        }, 1000)

    }

}
