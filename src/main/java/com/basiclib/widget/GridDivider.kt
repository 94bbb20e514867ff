package com.basiclib.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

/**
 * Lines of one width and colour between the cells of a grid (also works for a plain list, as one
 * column): between columns and between rows, not around the outside. The space is split so all
 * columns keep the same width.
 */
class GridDivider private constructor(private val dividerWidth: Int, dividerColor: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = dividerColor
        style = Paint.Style.FILL
    }
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val lm = parent.layoutManager
        var spanCount = 1
        var column = 0
        var spanSize = 1
        var firstRow = position == 0
        when (lm) {
            is GridLayoutManager -> {
                spanCount = lm.spanCount
                val lookup = lm.spanSizeLookup
                column = lookup.getSpanIndex(position, spanCount)
                spanSize = lookup.getSpanSize(position)
                firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0
            }
            is StaggeredGridLayoutManager -> {
                spanCount = lm.spanCount
                val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                column = if (lp.isFullSpan) 0 else lp.spanIndex
                spanSize = if (lp.isFullSpan) spanCount else 1
                firstRow = position < spanCount
            }
        }
        val left = column * dividerWidth / spanCount
        val right = dividerWidth - (column + spanSize) * dividerWidth / spanCount
        val top = if (firstRow) 0 else dividerWidth
        outRect.set(left, top, right, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            lm.getDecoratedBoundsWithMargins(child, bounds)
            val l = child.left + Math.round(child.translationX)
            val t = child.top + Math.round(child.translationY)
            val r = child.right + Math.round(child.translationX)
            val b = child.bottom + Math.round(child.translationY)
            if (t > bounds.top) c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), t.toFloat(), paint)
            if (l > bounds.left) c.drawRect(bounds.left.toFloat(), t.toFloat(), l.toFloat(), b.toFloat(), paint)
            if (r < bounds.right) c.drawRect(r.toFloat(), t.toFloat(), bounds.right.toFloat(), b.toFloat(), paint)
            if (b < bounds.bottom) c.drawRect(bounds.left.toFloat(), b.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
        }
    }

    class Builder {
        private var dividerWidth = 1
        private var dividerColor = 0

        fun setDividerWidth(px: Int): Builder {
            dividerWidth = px
            return this
        }

        fun setDividerColor(color: Int): Builder {
            dividerColor = color
            return this
        }

        fun build(): GridDivider = GridDivider(dividerWidth, dividerColor)
    }
}
