/*
 * Generic hint dialog with a title, a message and one or two buttons. The caller sets the public
 * fields before initView runs, because initView copies them into the views once and later changes
 * are not shown. An empty title or message hides that view, and isSingleBtn hides the cancel
 * button and its divider. Both buttons only forward to frDialogBtnListener. Neither dismisses the
 * dialog here, and a null listener makes the taps do nothing.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.basiclib.listener.FRDialogBtnListener
import net.sourceforge.UI.view.FullScreenDialog
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication

/**
 * 普通提示弹窗
 */
class CommonHintDialog(context: Context) : FullScreenDialog(context) {

    var myTitle: String? = MyApplication.mContext.getString( R.string.dialog_title_hint )
    var hintInfo: String = ""
    var leftBtn: String? = context.getString( R.string.commonHint_cancel )
    var rightBtn: String? = context.getString( R.string.commonHint_confirm )
    var frDialogBtnListener: FRDialogBtnListener? = null
    /**
     * Only true has an effect, because false leaves the cancel button and divider as the layout
     * defines them.
     */
    var isSingleBtn: Boolean = false

    override fun getContentView() = R.layout.dialog_common_hint

    override fun initView() {
        val tv_title = this.findViewById<TextView>(R.id.tv_title)
        val tv_info = this.findViewById<TextView>(R.id.tv_info)
        val tv_cancel_action = this.findViewById<TextView>(R.id.tv_cancel_action)
        val tv_confirm_action = this.findViewById<TextView>(R.id.tv_confirm_action)
        val view_btn_split = this.findViewById<View>(R.id.view_btn_split)
        tv_title.text = myTitle
        tv_cancel_action.text = leftBtn
        tv_confirm_action.text = rightBtn

        if (myTitle.isNullOrEmpty()) {
            tv_title.visibility = View.GONE
        } else {
            tv_title.visibility = View.VISIBLE
        }
        if (hintInfo.isNullOrEmpty()) {
            tv_info.visibility = View.GONE
        } else {
            tv_info.visibility = View.VISIBLE
        }
        //如果是单个按钮
        if (isSingleBtn) {
            view_btn_split.visibility = View.GONE
            tv_cancel_action.visibility = View.GONE
        }
        tv_info.text = hintInfo
        tv_cancel_action.setOnClickListener {
            frDialogBtnListener?.onCancel(this@CommonHintDialog)
        }
        tv_confirm_action.setOnClickListener {
            frDialogBtnListener?.onConfirm(this@CommonHintDialog)
        }
    }
}
