package com.basiclib.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A focusable PopupWindow that fills the screen. The constructor inflates getLayoutId() as the
 * content view and then calls initView(view), where subclasses may change width/height.
 */
abstract class FullScreenPopupWindow(context: Context?) : PopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView(view)
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)
}
