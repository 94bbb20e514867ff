/*
 * Wraps a caller-supplied filter layout in a popup that fills the width and stops 70dp short of
 * the screen height. Taps on its start-date field, end-date field, reset button and confirm button
 * go to an optional FilterOnClickListener. startTime and endTime mirror the shown dates: reset
 * blanks both views and both fields before resetClick, and confirm copies the trimmed view text
 * into them before confirmClick, so the listener can read them there.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import com.basiclib.utils.DensityUtil

import org.fc.yunpay.user.R

class FilterPopupWindow(context: Context, view: View) : PopupWindow(context, null, R.style.Transparent_Dialog) {
  var onClickListener: FilterOnClickListener? = null
  var startTime: String? = null
  var endTime: String? = null

  init {

    // The view's layout params are replaced so it fills the popup, whatever params it came with.
    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    contentView = view
    //设置弹框宽
    width = ViewGroup.LayoutParams.MATCH_PARENT
    //设置弹框高
    height = DensityUtil.getScreenHeight() - DensityUtil.dp2px(70f)

    initView(contentView)

  }

  private fun initView(contentView: View) {
    val tvStartTime = contentView.findViewById<TextView>(R.id.tv_start_time)
    val tvEndTime = contentView.findViewById<TextView>(R.id.tv_end_time)
    if (!startTime.isNullOrEmpty()) {
      tvStartTime.text = startTime
    }
    if (!endTime.isNullOrEmpty()) {
      tvEndTime.text = endTime
    }
    //开始日期
    tvStartTime.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        // The cast holds because this click listener is attached only to tvStartTime, which is a
        // TextView.
        onClickListener?.startTextViewClick(view as TextView)
      }
    })
    //结束日期
    tvEndTime.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        onClickListener?.endTextViewClick(view as TextView)
      }
    })
    //重置
    contentView.findViewById<Button>(R.id.btn_reset).setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        //清空开始时间/结束时间的显示
        tvStartTime.text = ""
        tvEndTime.text = ""
        startTime = ""
        endTime = ""
        onClickListener?.resetClick()
      }
    })
    //确认
    contentView.findViewById<Button>(R.id.btn_confirm).setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        // Trimmed, so a view holding only spaces leaves startTime as an empty string rather than
        // blanks.
        startTime = tvStartTime.text.toString().trim()
        endTime = tvEndTime.text.toString().trim()
        onClickListener?.confirmClick(view!!)
      }
    })
  }

  override fun showAsDropDown(anchor: View) {
    val location = IntArray(2)
    anchor.getLocationInWindow(location)
    super.showAsDropDown(anchor)
  }

  /**
   * Every callback is invoked through a safe call, so with no listener set, reset and confirm
   * still update the popup's own fields and the date taps do nothing.
   */
  interface FilterOnClickListener {
    fun startTextViewClick(textview: TextView)
    fun endTextViewClick(textview: TextView)
    fun resetClick()
    fun confirmClick(view: View)
  }
}
