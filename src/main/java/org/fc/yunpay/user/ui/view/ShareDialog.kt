/*
 * Bottom-anchored share sheet whose copy, WeChat, save and Facebook rows each call the matching
 * listener method, while the close icon dismisses it. The dialog performs no sharing itself; the
 * caller assigns listener and carries out each action.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import net.sourceforge.UI.view.FullScreenDialog

import org.fc.yunpay.user.R

class ShareDialog(context: Context):FullScreenDialog(context) {

    /**
     * Lateinit: a row tap before assignment throws instead of doing nothing.
     */
    lateinit var listener: ShareClickListener

    public interface ShareClickListener{
        fun onCopy()
        fun onWeChat()
        fun onSave()
        fun onFaceBook()
    }

    init {
        contentGravity = Gravity.BOTTOM
    }

    override fun initView() {
        // The WeChat row is forced visible here, whatever visibility the layout declares.
        findViewById<TextView>(R.id.tv_wechat).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            listener.onSave()
        }
        findViewById<TextView>(R.id.tv_facebook).setOnClickListener {
            listener.onFaceBook()
        }
        findViewById<TextView>(R.id.tv_wechat).setOnClickListener {
            listener.onWeChat()
        }
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            listener.onCopy()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_share
    }
}
