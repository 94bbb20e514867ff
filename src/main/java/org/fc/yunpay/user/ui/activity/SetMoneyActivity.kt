/*
 * Collects an amount and an optional remark, then hands both back to the calling screen. The
 * remark comes from an AddRemarkDialog and is kept in the remark field until the confirm button is
 * pressed. Confirm rejects an empty amount, then returns "result_money" and "result_remark" with
 * RESULT_OK and closes.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.utils.BundleUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import kotlinx.android.synthetic.main.activity_set_money.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.ui.view.AddRemarkDialog

class SetMoneyActivity : BaseActivity() {
    /**
     * Null until the remark dialog is confirmed; a null remark is returned as an empty string.
     */
    var remark: String? = null

    override fun initView() {
        setTitleText(getString(R.string.page_title_SetMoney))
        setLeftImageOnclick() { finish() }
        btn_confirm.setOnClickListener(this)
        tv_change_remark.setOnClickListener(this)
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_change_remark -> {
                showDialog()
            }
            R.id.btn_confirm -> {
                val money = et_money.text.toString()
                // Emptiness is checked on the raw text, while the returned amount is trimmed, so "
                // 12 " comes back as "12".
                if (money.isEmpty()) {
                    showToast(this, getString(R.string.toastEmptyHint))
                    return
                }
                val bundle = BundleUtils.createWith("result_remark", remark ?: "")
                bundle.putString("result_money", et_money.text.toString().trim())
                val intent = Intent()
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun showDialog() {
        // A new dialog is built on each tap, so it does not keep text from an earlier opening.
        val dialog = AddRemarkDialog(this)
        dialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: Dialog) {
                // The Dialog passed in is the AddRemarkDialog itself, so its input field can be
                // read; confirming blank input stores an empty string, not null.
                remark = (dialog as AddRemarkDialog).et_input.text.toString().trim()
                // The remark row appears and the link text changes once any remark has been
                // confirmed.
                tv_remark.visibility = View.VISIBLE
                tv_change_remark.text = this@SetMoneyActivity.getString(R.string.SetMoneyActivity_text1)
                tv_remark.text = remark
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_money
    }

    /**
     * The screen needs no remote data.
     */
    override fun loadData() {

    }
}
