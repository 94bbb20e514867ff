/*
 * Shows a recharge screen where the next button becomes enabled once the account field has text.
 * Tapping next opens a PayDialog that carries the trimmed entry. Both dialog buttons only dismiss
 * it.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Dialog
import android.text.Editable
import android.view.View

import com.basiclib.base.BaseActivity
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.listener.TextWatcherAfter
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText

import kotlinx.android.synthetic.main.activity_recharge.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.ui.view.PayDialog

class RechargeActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_recharge

    override fun initView() {
        setTitleText(getString(R.string.page_title_Recharge))
        setLeftImageOnclick {
            finish()
        }
        btn_next.setOnClickListener(this)
        et_account.addTextChangedListener(object :TextWatcherAfter(){
            override fun afterTextChanged(s: Editable) {
                // The button state is recomputed after every edit from the untrimmed text, so a
                // field holding only spaces still enables it.
                btn_next.isEnabled = et_account.text.toString().isNotEmpty()
            }
        })
    }

    /**
     * btn_next is the only view registered with this listener, so no id check is needed.
     */
    override fun onNoShakeClick(v: View) {
        val dialog = PayDialog(this)
        // The amount is trimmed here, unlike the text that the enable check tests.
        dialog.moneyStr = et_account.text.toString().trim()
        dialog.show()
        dialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: Dialog) {
                dialog.dismiss()
            }
        }
    }

    override fun loadData() {

    }
}
