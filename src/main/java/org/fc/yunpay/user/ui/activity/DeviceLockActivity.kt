/*
 * Screen whose checkbox controls whether the device list and its label are visible. Every checkbox
 * change goes through changeState. Checking shows both views at once, while unchecking opens a
 * hint dialog whose buttons decide the result. deleteDevice opens a delete dialog for a position,
 * and both of its buttons only dismiss it. loadData and onNoShakeClick do nothing here.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.CompoundButton
import com.basiclib.base.BaseActivity
import com.basiclib.listener.FRDialogBtnListener
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import kotlinx.android.synthetic.main.activity_device_lock.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.ui.view.CommonHintDialog
import org.fc.yunpay.user.ui.view.DeviceLockDeleteDialog

/**
 * 设备锁
 */
class DeviceLockActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_device_lock
    }

    override fun initView() {
        setLeftImageOnclick {
            finish()
        }
        setTitleText(R.string.page_title_DeviceLock)
        setTitleBackground(resources.getColor(R.color.white))
        // This fires for changes made in code as well as for taps, so setting isChecked inside
        // changeState calls back into it.
        cb_device_lock.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                changeState(isChecked)
            }

        })
        // The list lays out its rows vertically.
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
        }
    }

    fun deleteDevice(position: Int) {
        val dialog = DeviceLockDeleteDialog(this)
        dialog.show()
        dialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            // Confirm only closes the dialog, so the list is left as it was.
            override fun onConfirm(dialog: Dialog) {
                dialog.dismiss()
            }

        }
    }

    /**
     * 是否授权设备
     */
    fun changeState(isChecked: Boolean) {
        // Checking shows the list at once. Unchecking asks first, and only confirm hides it.
        // Cancel closes the dialog and checks the box again, so the list stays shown.
        if (isChecked) {
            rv_recyclerview.visibility = View.VISIBLE
            tv_device_label.visibility = View.VISIBLE
        } else {
            val dialog = CommonHintDialog(this)
            dialog.myTitle = "111"
            dialog.hintInfo = "111111111111111"
            dialog.show()
            dialog.frDialogBtnListener = object : FRDialogBtnListener {
                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                    // Setting the box to true fires the listener again, and changeState(true) sets
                    // both views to VISIBLE. They were never hidden, so the screen looks the same
                    // as before the box was unchecked.
                    cb_device_lock.isChecked = true
                }

                override fun onConfirm(dialog: Dialog) {
                    dialog.dismiss()
                    // INVISIBLE keeps the space for the list and label in the layout, so the
                    // screen does not shift when they are hidden.
                    rv_recyclerview.visibility = View.INVISIBLE
                    tv_device_label.visibility = View.INVISIBLE
                }

            }
        }
    }

    override fun loadData() {
    }

}
