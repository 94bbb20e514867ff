/*
 * Bottom-anchored sheet asking to delete a device lock: the cancel row calls
 * frDialogBtnListener.onCancel and the delete row calls onConfirm. Neither click dismisses the
 * dialog here, and with no listener set both taps do nothing.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.basiclib.listener.FRDialogBtnListener
import net.sourceforge.UI.view.FullScreenDialog
import org.fc.yunpay.user.R

/**
 * 锁设备删除弹窗
 */
class DeviceLockDeleteDialog(context: Context):FullScreenDialog(context){

    init {this.contentGravity = Gravity.BOTTOM}
    var frDialogBtnListener: FRDialogBtnListener? = null

    override fun initView() {
        this.findViewById<TextView>(R.id.tv_cancel).setOnClickListener{
            frDialogBtnListener?.onCancel(this)
        }
        this.findViewById<TextView>(R.id.tv_delete).setOnClickListener{
            frDialogBtnListener?.onConfirm(this)
        }
    }
    override fun getContentView(): Int  = R.layout.dialog_device_delete

}
