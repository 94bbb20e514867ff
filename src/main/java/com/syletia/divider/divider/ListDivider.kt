/*
 * Draws a solid horizontal bar under each visible RecyclerView row. The Builder collects the
 * height, color, side margins and skip-last flag, and build() hands it to the private constructor.
 * The init block copies those values once, so changing the Builder afterwards does not affect a
 * divider that is already built. getItemOffsets reserves mDividerHeight pixels below every item,
 * and onDraw paints into that gap through drawHorizontal.
 */
package com.syletia.divider.divider

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * ListDivider
 *
 * @Description 自定义的RecyclerView分割线
 */
class ListDivider private constructor(builder: Builder): RecyclerView.ItemDecoration() {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mDividerHeight = 2
    private var mLeftMargin: Int = 0
    private var mRightMargin: Int = 0
    private var mUnDrawLast: Boolean = false
    init {
        this.mDividerHeight = builder.mDividerHeight
        this.mLeftMargin = builder.mLeftMargin
        this.mRightMargin = builder.mRightMargin
        this.mUnDrawLast = builder.mUnDrawLast
        mPaint.color = builder.mDividerColor
        mPaint.style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this bottom space, including the last one when mUnDrawLast is set; only
        // the painting is skipped for that item.
        outRect.set(0, 0, 0, mDividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawHorizontal(c, parent)
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // Skips only the row bound to the final adapter item, not merely the last visible row.
            if (mUnDrawLast && parent.getChildAdapterPosition(parent.getChildAt(i)) == (parent.adapter?.itemCount ?: 0) - 1) {
                continue
            }
            val child = parent.getChildAt(i)

            val rect = Rect()
            rect.left = mLeftMargin
            // The top edge is the child's current y, which includes translation, plus its measured
            // height, so the bar sits just below the row: y 100, height 48 and a divider of 2 give
            // top 148 and bottom 150.
            rect.top = child.y.toInt() + child.measuredHeight
            // The right edge is the child's measured width plus its horizontal layout margins,
            // minus mRightMargin. For example, width 1000, no layout margins and mRightMargin 16
            // give 984. The left edge is mLeftMargin from the RecyclerView's own edge, not from
            // the child's.
            rect.right = child.measuredWidth + (child.layoutParams as RecyclerView.LayoutParams).rightMargin + (child.layoutParams as RecyclerView.LayoutParams).leftMargin - mRightMargin
            rect.bottom = rect.top + mDividerHeight
            canvas.drawRect(rect, mPaint)
        }
    }

    /**
     * Defaults are a 2px black bar with no margins that is also drawn under the last item; each
     * setter returns the same Builder so calls can be chained.
     */
    class Builder {
        var mDividerHeight: Int = 2
        var mDividerColor: Int = Color.parseColor("#000000")
        var mLeftMargin: Int = 0
        var mRightMargin: Int = 0
        var mUnDrawLast: Boolean = false

        fun setDividerHeight(dividerHeight: Int): Builder {
            this.mDividerHeight = dividerHeight
            return this
        }

        fun setDividerColor(dividerColor: Int): Builder {
            this.mDividerColor = dividerColor
            return this
        }

        fun setLeftMargin(leftMargin: Int): Builder {
            this.mLeftMargin = leftMargin
            return this
        }

        fun setRightMargin(rightMargin: Int): Builder {
            this.mRightMargin = rightMargin
            return this
        }

        fun setUnDrawLast(unDrawLast: Boolean): Builder {
            this.mUnDrawLast = unDrawLast
            return this
        }

        fun build(): ListDivider {
            return ListDivider(this)
        }
    }
}
