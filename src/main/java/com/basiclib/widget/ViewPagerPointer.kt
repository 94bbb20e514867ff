package com.basiclib.widget

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.basiclib.R
import com.basiclib.utils.DensityUtil

/**
 * Page indicator: one dot per page in a row, the dot of the current page drawn with the "select"
 * drawable and the others with the "unselect" one. After setupViewPager it follows the pager's
 * page changes (positions beyond the dot count wrap around, for endless banners).
 */
class ViewPagerPointer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @DrawableRes
    private var selectDrawable: Int = R.drawable.basiclib_page_dot_red
    @DrawableRes
    private var unSelectDrawable: Int = R.drawable.basiclib_page_dot_white
    private var childMarginPx: Int = DensityUtil.dp2px(context, 5f)
    private var pointCount = 0
    private var selectedIndex = 0
    private var viewPager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setSelectDrawable(@DrawableRes res: Int) {
        selectDrawable = res
        updatePoints()
    }

    fun setUnSelectDrawable(@DrawableRes res: Int) {
        unSelectDrawable = res
        updatePoints()
    }

    /**
     * Space between two dots; negative values make them overlap.
     */
    fun setChildMarginDp(dp: Int) {
        childMarginPx = DensityUtil.dp2px(context, dp.toFloat())
        for (i in 1 until childCount) {
            val lp = getChildAt(i).layoutParams as LayoutParams
            lp.leftMargin = childMarginPx
            getChildAt(i).layoutParams = lp
        }
    }

    /**
     * Shows count dots in place of the ones shown before.
     */
    fun addPoints(count: Int) {
        pointCount = if (count < 0) 0 else count
        removeAllViews()
        for (i in 0 until pointCount) {
            val dot = ImageView(context)
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            if (i > 0) {
                lp.leftMargin = childMarginPx
            }
            addView(dot, lp)
        }
        val pager = viewPager
        select(pager?.currentItem ?: selectedIndex)
    }

    fun setupViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager?.addOnPageChangeListener(pageListener)
        select(pager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        selectedIndex = if (pointCount > 0) ((position % pointCount) + pointCount) % pointCount else 0
        updatePoints()
    }

    private fun updatePoints() {
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(if (i == selectedIndex) selectDrawable else unSelectDrawable)
        }
    }
}
