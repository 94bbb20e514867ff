/*
 * Extension helpers that fill in the shared title bar of BaseActivity and BaseFragment screens:
 * title text and color, a left image click, and a right-side text action. Every helper looks its
 * view up by id on each call. The current layout must therefore contain rl_nav, toolbar_title,
 * iv_left_image or iv_right_text as used, or the call ends in a NullPointerException. The fragment
 * helpers go through view!! and activity!!, so they work only while the fragment's view exists and
 * it is attached. Nothing is cached, and calling a helper again replaces the previous text, color
 * or listener.
 */
package com.common.extension

import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.StringRes
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.basiclib.base.BaseActivity
import com.basiclib.base.BaseFragment
import com.basiclib.utils.DensityUtil
import com.sahooz.library.R

/**
 * Activity扩展
 *
 */

fun BaseActivity.setTitleBackground(@ColorInt color: Int) {
    findViewById<LinearLayout>(R.id.rl_nav).setBackgroundColor(color)
}


fun BaseActivity.setTitleText(msg: String) {
    findViewById<TextView>(R.id.toolbar_title).text = msg
}


fun BaseActivity.setTitleText(@StringRes msg: Int) {
    findViewById<TextView>(R.id.toolbar_title).setText(msg)
}

/**
 * Forces the title color to white before setting the text, while the plain setTitleText variants
 * keep whatever color the layout gave.
 */
fun BaseActivity.setWhiteTitleText(msg: String) {
    findViewById<TextView>(R.id.toolbar_title).apply {
        setTextColor(Color.WHITE)
        text = msg
    }
}

fun BaseActivity.setWhiteTitleText(@StringRes msg: Int) {
    findViewById<TextView>(R.id.toolbar_title).apply {
        setTextColor(Color.WHITE)
        setText(msg)
    }
}



/**
 * 设置点击事件
 */
fun BaseActivity.setLeftImageOnclick(action: () -> Unit) {
    val view = findViewById<ImageView>(org.fc.yunpay.user.R.id.iv_left_image)
    view.setOnClickListener {
        action()
    }
}

/**
 * Besides wiring the click, swaps the left image to the white back drawable.
 */
fun BaseActivity.setWhiteLeftImageOnclick(action: () -> Unit) {
    val view = findViewById<ImageView>(org.fc.yunpay.user.R.id.iv_left_image)
    view.setImageResource(org.fc.yunpay.user.R.drawable.title_back_white)
    view.setOnClickListener {
        action()
    }
}

/**
 * Shows the right text view and routes its clicks to action, and a later call replaces the earlier
 * listener.
 */
fun BaseActivity.setRightText(msg: String, action: () -> Unit) {
    val view = findViewById<TextView>(R.id.iv_right_text)
    view.text = msg
    view.visibility = View.VISIBLE
    view.setOnClickListener {
        action()
    }
}

fun BaseActivity.getRightText(): TextView {
    return findViewById(R.id.iv_right_text)
}

fun BaseActivity.setRedRightText(msg: String, action: () -> Unit) {
    val view = findViewById<TextView>(R.id.iv_right_text)
    view.text = msg
    view.visibility = View.VISIBLE
    view.setOnClickListener {
        action()
    }
    // A six-digit string parses as fully opaque, so this eight-digit FF form gives the same color
    // as the one setFilterAction uses.
    view.setTextColor(Color.parseColor("#FFD6302D"))
}


fun BaseActivity.setFilterAction(action: () -> Unit) {
    val view = findViewById<TextView>(R.id.iv_right_text)
    view.setText(org.fc.yunpay.user.R.string.text_label_filter)
    view.setTextColor(Color.parseColor("#D6302D"))
    view.visibility = View.VISIBLE
    // Puts the filter icon on the end side at its intrinsic size, separated from the text by
    // padding from DensityUtil.dp2px(this, 3f).
    view.setCompoundDrawablesWithIntrinsicBounds(null,
            null,
            resources.getDrawable(org.fc.yunpay.user.R.drawable.title_filter_icon),
            null)
    view.compoundDrawablePadding = DensityUtil.dp2px(this, 3f)
    view.setOnClickListener {
        action()
    }
}

fun BaseFragment.showToast(msg: String) {
    Toast.makeText(activity!!, msg, Toast.LENGTH_SHORT).show()
}

/**
 * 设置标题
 */
fun BaseFragment.setTitleText(msg: String) {
    view!!.findViewById<TextView>(R.id.toolbar_title).text = msg
}

fun BaseFragment.setTitleText(@StringRes msg: Int) {
    view!!.findViewById<TextView>(R.id.toolbar_title).setText(msg)
}

fun BaseFragment.setRightText(msg: String, action: () -> Unit) {
    view!!.findViewById<TextView>(R.id.iv_right_text).apply {
        text = msg
        visibility = View.VISIBLE
        setText(msg)
        setOnClickListener {
            action()
        }
    }
}

fun BaseFragment.setLeftImgGone(){
    view!!.findViewById<ImageView>(org.fc.yunpay.user.R.id.iv_left_image).apply {
        visibility = View.INVISIBLE
    }
}
