/*
 * Full-screen dialog with a text field and cancel and confirm buttons; each tap is passed to
 * frDialogBtnListener together with the dialog itself, so the listener can read et_input and
 * decide what happens next.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.basiclib.listener.FRDialogBtnListener
import net.sourceforge.UI.view.FullScreenDialog
import org.fc.yunpay.user.R

class AddRemarkDialog(context: Context) : FullScreenDialog(context) {
    lateinit var et_input : EditText
    var frDialogBtnListener : FRDialogBtnListener? = null

    override fun initView() {
        et_input = findViewById(R.id.et_input)

        // With no listener set, taps do nothing, and neither handler closes the dialog itself.
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            frDialogBtnListener?.onCancel(this@AddRemarkDialog)
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            frDialogBtnListener?.onConfirm(this@AddRemarkDialog)
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_add_remark
    }
}
