/*
 * Shows a two-page screen: a ViewPager holding two fragments, with a MagicIndicator tab strip
 * above it. The two anonymous adapters are created with the activity. initView then attaches
 * pagerAdapter to the pager, wraps navigatorAdaptor in a CommonNavigator for the indicator, and
 * binds the indicator to the pager so swipes and tab taps stay in step. Both adapters report two
 * items, so each tab maps to exactly one page.
 */
package org.fc.yunpay.user.ui.activity

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import com.basiclib.base.BaseActivity

import kotlinx.android.synthetic.main.activity_location.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.fc.yunpay.user.R
import org.fc.yunpay.user.ui.fragment.ExternalFragment
import org.fc.yunpay.user.ui.fragment.InternalFragment

class LocationActivity : BaseActivity() {

    /**
     * Supplies the tab strip with one title view per page and a single underline indicator.
     */
    var navigatorAdaptor = object : CommonNavigatorAdapter() {

        var titleText = mutableListOf("", "")

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

            val view = ColorTransitionPagerTitleView(context)
            view.normalColor = Color.parseColor("#FF000000")
            view.selectedColor = Color.parseColor("#FFD6302D")
            // index runs from 0 up to getCount, so titleText needs at least two entries or this
            // throws IndexOutOfBoundsException.
            view.text = titleText[index]
            // A tap only moves the pager; the binding made in initView then moves the indicator to
            // match.
            view.setOnClickListener {
                view_pager.currentItem = index
            }
            return view
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_WRAP_CONTENT sizes the underline to the title's content rather than the full
            // tab width.
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            indicator.setColors(Color.parseColor("#FFD6302D"))
            return indicator
        }

        override fun getCount(): Int {
            return 2
        }

    }

    var pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {

        // lazy keeps a single instance per position, so repeated getItem calls hand back the same
        // fragment object.
        val internalFragment by lazy { InternalFragment() }
        val externalFragment by lazy { ExternalFragment() }

        override fun getItem(p0: Int): Fragment {
            // Position 0 shows the internal page, and any other position shows the external one;
            // with getCount at 2, that is only position 1.
            return when (p0) {
                0 -> internalFragment
                else -> externalFragment
            }
        }

        override fun getCount(): Int {
            return 2
        }

    }

    override fun initView() {

        iv_back.setOnClickListener {
            finish()
        }

        view_pager.adapter = pagerAdapter

        val mCommonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two tabs evenly across the indicator's width instead of letting
        // them scroll.
        mCommonNavigator.isAdjustMode = true
        mCommonNavigator.adapter = navigatorAdaptor

        magic_indicator.navigator = mCommonNavigator

        // Forwards the pager's scroll and page-selection callbacks to the indicator, so swiping
        // moves the underline.
        ViewPagerHelper.bind(magic_indicator, view_pager)

    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_location
    }

    override fun onNoShakeClick(v: View) {

    }
}
