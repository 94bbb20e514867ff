/*
 * Bottom-anchored dialog for choosing an avatar source: cancel closes it, and the gallery and
 * camera rows only forward the tap to the listener supplied by the caller.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import net.sourceforge.UI.view.FullScreenDialog

import org.fc.yunpay.user.R

class SelectUserIconDialog(context: Context):FullScreenDialog(context) {

    /**
     * Lateinit, so tapping gallery or camera before it is assigned throws.
     */
    lateinit var listener: HeaderClickedListener

    interface HeaderClickedListener{
        fun onCamera()
        fun onGallery()
    }

    init {
        contentGravity = Gravity.BOTTOM
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_gallery).setOnClickListener {
            listener.onGallery()
        }
        findViewById<TextView>(R.id.tv_camera).setOnClickListener {
            listener.onCamera()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_select_user_icon
    }


}
