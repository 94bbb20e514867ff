/*
 * Shows the success layout only; initView wires nothing, so it has no buttons, listener or dismiss
 * handling.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import net.sourceforge.UI.view.FullScreenDialog
import org.fc.yunpay.user.R

/**
 * 成功弹窗
 */
class CommonSuccessDialog(context: Context) : FullScreenDialog(context) {
    override fun getContentView(): Int = R.layout.dialog_common_success

    override fun initView() {
    }
}
