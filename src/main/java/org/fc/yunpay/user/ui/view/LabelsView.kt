/*
 * Lays out arbitrary items as text labels that flow left to right and wrap onto new rows.
 * setLabels rebuilds one TextView per item and keeps the items in labels in the same order, so a
 * click can report both the view and its item. onMeasure and onLayout walk the children in that
 * order with the same wrap rule and the same spacing between labels and between rows.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

/**
 * 标签控件：shows a list of labels as TextViews that wrap onto new lines.
 */
class LabelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    fun interface OnLabelClickListener {
        /** @param label the clicked label view, [data] its item, [position] its index */
        fun onLabelClick(label: TextView, data: Any?, position: Int)
    }

    /**
     * Items are kept in child order, so a label's index gives both its view and its item.
     */
    private val labels = mutableListOf<Any?>()
    private var labelClickListener: OnLabelClickListener? = null
    /**
     * In pixels, computed once from the display density; it is used both between labels and
     * between rows.
     */
    private val spacing = dp(8f)

    fun setOnLabelClickListener(listener: OnLabelClickListener?) {
        labelClickListener = listener
    }

    /** Replaces the shown labels; each item is shown with its toString(). */
    fun <T> setLabels(items: List<T>?) {
        // Views and items are cleared together so that indices stay aligned; a null list leaves
        // the view empty.
        removeAllViews()
        labels.clear()
        items?.forEachIndexed { index, item ->
            labels.add(item)
            val tv = TextView(context)
            tv.text = item?.toString() ?: ""
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tv.setTextColor(Color.parseColor("#FF333740"))
            tv.setBackgroundColor(Color.parseColor("#FFF2F2F2"))
            tv.setPadding(dp(10f), dp(5f), dp(10f), dp(5f))
            // The listener is read at click time, so a listener set after setLabels still receives
            // clicks.
            tv.setOnClickListener { labelClickListener?.onLabelClick(tv, labels[index], index) }
            addView(tv)
        }
    }

    /**
     * This returns the backing list itself, so a later setLabels call changes what the caller
     * holds.
     */
    fun getLabels(): List<Any?> = labels

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // The first label of a row never wraps, so a label wider than the row gets a row of
            // its own. For example, with maxWidth 300 and spacing 16, a row of width 200 plus a
            // label of width 90 gives 306, so the label starts a new row.
            if (!unbounded && lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                widest = maxOf(widest, lineWidth)
                totalHeight += lineHeight + spacing
                lineWidth = w
                lineHeight = h
            } else {
                lineWidth += if (lineWidth > 0) spacing + w else w
                lineHeight = maxOf(lineHeight, h)
            }
        }
        // The loop only closes a row when it wraps, so the last row is added here.
        widest = maxOf(widest, lineWidth)
        totalHeight += lineHeight
        setMeasuredDimension(
                resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // x already includes the spacing after the previous label, so this matches the wrap
            // test in onMeasure.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + h)
            x += w + spacing
            lineHeight = maxOf(lineHeight, h)
        }
    }

    /**
     * The value is truncated toward zero.
     */
    private fun dp(value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
