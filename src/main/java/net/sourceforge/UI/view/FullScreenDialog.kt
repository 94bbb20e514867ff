/*
 * Serves as a base for dialogs whose window covers the whole screen and draws behind a transparent
 * status bar. onCreate prepares the window, inflates a container layout, inflates the subclass
 * layout from getContentView() into it, optionally applies contentGravity, and sets the result as
 * content. It calls initView() last, so the views already exist when it runs. show() stretches the
 * window to match its parent each time the dialog is displayed, and touching outside cancels it.
 */
package net.sourceforge.UI.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import com.basiclib.R

abstract class FullScreenDialog(context: Context) :
    Dialog(context) {
    /**
     * This is read only in onCreate, so it must be set before the dialog is first shown; null or
     * Gravity.NO_GRAVITY leaves the container's gravity unchanged.
     */
    var contentGravity: Int? = null
    init {
        // The cast throws ClassCastException when the context is not an Activity.
        setOwnerActivity(context as Activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        if (Build.VERSION.SDK_INT >= 19) {
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window!!.decorView
            // Lays the content out behind the status bar while keeping the system insets stable.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= 21) {
                window!!.statusBarColor = Color.TRANSPARENT
            }
        }

        val inflater = LayoutInflater.from(context)
        var mContentView = inflater.inflate(R.layout.basiclib_layout_dialog_container, null) as ViewGroup
        // The container is passed as parent with attachToRoot false, so the child gets the
        // container's layout params before it is added.
        val view = inflater.inflate(getContentView(), mContentView, false)
        mContentView.addView(view)

        if (null != contentGravity && ((null != contentGravity) && (contentGravity != Gravity.NO_GRAVITY))) {
            setGravity(mContentView, contentGravity!!)
        }
        setContentView(mContentView)

        initView()
    }
    /**
     * Takes effect only when the container is a LinearLayout; other ViewGroups are left unchanged.
     */
    fun setGravity(view: ViewGroup, gravity: Int) {
        if (view is LinearLayout) {
            view.gravity = gravity
        }
    }

    override fun show() {
        super.show()
        // The attributes are changed after super.show() and written back, so the window fills the
        // screen.
        val params: WindowManager.LayoutParams = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
    }

    abstract fun getContentView(): Int
    abstract fun initView()
}
