/*
 * Uses the same full-screen window setup with a transparent status bar as the other base dialog.
 * Here, touching outside does not cancel the dialog. The subclass layout is placed into the
 * R.id.ll_container view inside basiclib_layout_dialog_top instead of the root container.
 * initView() runs after setContentView, and show() widens the window to match its parent.
 */
package net.sourceforge.UI.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.basiclib.R

/**
 * FullScreenHalfUpDialog
 *
 * @Description 全屏覆盖或者半屏覆盖
 */
abstract class FullScreenHalfUpDialog(context: Activity) :
    Dialog(context) {

    init {
        // The constructor already takes an Activity, so no cast is needed here.
        setOwnerActivity(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        if (Build.VERSION.SDK_INT >= 19) {
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window!!.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= 21) {
                window!!.statusBarColor = Color.TRANSPARENT
            }
        }

        val inflater = LayoutInflater.from(context)
        var mContentView = inflater.inflate(R.layout.basiclib_layout_dialog_top, null) as ViewGroup
        val view = inflater.inflate(getContentView(), mContentView, false)
        // If ll_container is not found in basiclib_layout_dialog_top, the addView call fails with
        // a NullPointerException.
        mContentView.findViewById<ViewGroup>(R.id.ll_container).addView(view)
        setContentView(mContentView)

        initView()
    }

    override fun show() {
        super.show()
        val params: WindowManager.LayoutParams = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
    }

    abstract fun getContentView(): Int
    abstract fun initView()
}
