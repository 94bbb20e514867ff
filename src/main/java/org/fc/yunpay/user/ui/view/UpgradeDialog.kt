/*
 * Shows a full-screen two-button dialog on the dialog_common_hint layout, whose hint line joins a
 * lead-in string and a protocol string with only the protocol part coloured. getContentView
 * supplies the layout and initView fills the views and wires clicks to two nullable listeners, so
 * a click does nothing while its listener is unset. myTitle is read only inside initView, so a new
 * title must be assigned before initView runs to show.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.basiclib.listener.FRDialogBtnListener
import net.sourceforge.UI.view.FullScreenDialog
import org.fc.yunpay.user.R

class UpgradeDialog(context: Context) : FullScreenDialog(context) {

    var frDialogBtnListener: FRDialogBtnListener? = null
    /*协议点击回调*/
    var protocolClickListener:View.OnClickListener? = null
    /**
     * 设置标题
     */
    var myTitle = context.getString(R.string.UpgradeDialog_title);

    override fun getContentView(): Int {
        return R.layout.dialog_common_hint
    }

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tv_title);
        val tvHint = findViewById<TextView>(R.id.tv_info);
        val tvCancel = findViewById<TextView>(R.id.tv_cancel_action);
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm_action);

        tvTitle.text = myTitle

        val hint = context.getString(R.string.UpgradeDialog_protocol)

        val beforeString = context.getString(R.string.UpgradeDialog_protocol_before);
        val ssb = SpannableString(beforeString + hint)
        // The span runs from the end of beforeString to the end of the text, so only the protocol
        // part is coloured; e.g. a 10-character lead-in and 4-character hint colour indices 10 to
        // 13.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#99DA4644")), beforeString.length, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        tvHint.text = ssb;
        // The whole hint view is the click target, not just the coloured span.
        tvHint.setOnClickListener {
            protocolClickListener?.onClick(it);
        }
        // Both buttons pass the dialog itself so the listener can dismiss it.
        tvCancel.setOnClickListener { frDialogBtnListener?.onCancel(this@UpgradeDialog) }
        tvConfirm.setOnClickListener { frDialogBtnListener?.onConfirm(this@UpgradeDialog) }
    }

}
