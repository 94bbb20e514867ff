/*
 * Shows dialog_recharge_pay as a bottom-anchored full-screen dialog with the amount in moneyStr.
 * It forwards the close icon to onCancel and the pay button to onConfirm of an optional
 * FRDialogBtnListener, passing the dialog itself.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.basiclib.listener.FRDialogBtnListener

import net.sourceforge.UI.view.FullScreenDialog

import org.fc.yunpay.user.R

class PayDialog(context: Context) : FullScreenDialog(context) {
  init {
    contentGravity = Gravity.BOTTOM
  }

  /**
   * Read only in initView, so a value set after that has run does not change the shown amount.
   */
  var moneyStr: String? = null
  var frDialogBtnListener: FRDialogBtnListener? = null

  override fun initView() {
    findViewById<ImageView>(R.id.iv_close).setOnClickListener {
      frDialogBtnListener?.onCancel(this)
    }
    findViewById<Button>(R.id.btn_pay).setOnClickListener {
      frDialogBtnListener?.onConfirm(this)
    }
    (findViewById<View>(R.id.tv_money) as TextView).text = moneyStr
  }

  override fun getContentView(): Int {
    return R.layout.dialog_recharge_pay
  }
}
