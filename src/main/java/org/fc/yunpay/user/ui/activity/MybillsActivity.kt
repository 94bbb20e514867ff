/*
 * Shows a five-tab bills screen in which a MagicIndicator tab strip is bound to a ViewPager whose
 * pages are MyBillsFragment instances, each given a different "parameter_bill_type" argument from
 * "0" to "4". initView attaches the navigator adapter and pager adapter, then links them with
 * ViewPagerHelper so that swipes and tab taps stay in step. loadData reads the
 * "parameter_my_bills_type" extra and, when it is "1", opens on the second tab instead of the
 * first. Both adapters report five items and the title list holds five strings, so all three must
 * change together.
 */
package org.fc.yunpay.user.ui.activity

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.utils.BundleUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import kotlinx.android.synthetic.main.activity_mybills.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.fc.yunpay.user.R
import org.fc.yunpay.user.ui.fragment.MyBillsFragment
import org.fc.yunpay.user.ui.view.SelfTabTextView

class MybillsActivity : BaseActivity() {
    override fun initView() {

        setLeftImageOnclick { finish() }
        val title = getString(R.string.page_title_Mybills)
        setTitleText(title)
        val navigator = CommonNavigator(this)
        navigator.setAdjustMode(true)
        // 如果设置了AdjustMode == true, 每个tab的宽度=屏幕宽度/tab个数
        navigator.setAdapter(navigatorAdaptor)
        magic_indicator.setNavigator(navigator)
        vp_viewpager.adapter = pagerAdapter
        // A limit of 5 is at least the four pages beside any current page, so none of the five
        // fragments is torn down while switching tabs.
        vp_viewpager.offscreenPageLimit = 5
        // 默认情况下ViewPager只会对当前ViewPager页的左右两个ViewPager页进行缓存，如果我们有四五个的时候，ViewPager默认只会缓存左右两个，
        // 就是说这个时候一旦滑动到第三个之后，第一个tab下所对应的Fragment就会被销毁
        ViewPagerHelper.bind(magic_indicator, vp_viewpager)
    }

    override fun loadData() {
        // If the extra is absent, type is null, the null-safe equals returns false, and the screen
        // stays on page 0.
        type = intent.getStringExtra("parameter_my_bills_type")
        if (type.equals("1")) {
            // Index 1 is the tab labelled MybillsActivity_label2 and the fragment created with
            // bill type "1".
            magic_indicator.onPageSelected(1)
            vp_viewpager.currentItem = 1
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mybills
    }

    override fun onNoShakeClick(v: View) {

    }

    /**
     * Holds the raw extra read in loadData and stays null until then.
     */
    var type: String? = null

    var pagerAdapter: FragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {

        // Each page fragment is built on first access and the same instance is returned on every
        // later getItem call for that position.
        val internalFragment: MyBillsFragment by lazy {
            MyBillsFragment().apply {
                arguments =
                        BundleUtils.createWith("parameter_bill_type", "0")
            }
        }
        val externalFragment: MyBillsFragment by lazy {
            MyBillsFragment().apply {
                arguments =
                        BundleUtils.createWith("parameter_bill_type", "1")
            }
        }
        val externalFragment2: MyBillsFragment by lazy {
            MyBillsFragment().apply {
                arguments =
                        BundleUtils.createWith("parameter_bill_type", "2")
            }
        }
        val externalFragment3: MyBillsFragment by lazy {
            MyBillsFragment().apply {
                arguments =
                        BundleUtils.createWith("parameter_bill_type", "3")
            }
        }
        val externalFragment4: MyBillsFragment by lazy {
            MyBillsFragment().apply {
                arguments =
                        BundleUtils.createWith("parameter_bill_type", "4")
            }

        }

        // Any position above 3 falls through to else, so position 4 yields the fragment with bill
        // type "4".
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return internalFragment
                1 -> return externalFragment
                2 -> return externalFragment2

                3 -> return externalFragment3
                else -> return externalFragment4
            }
        }

        // Must match navigatorAdaptor.getCount so that every tab has a page.
        override fun getCount(): Int {
            return 5
        }
    }

    var navigatorAdaptor: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return 5
        }

        // The index selects from a five-entry label list, so an index of 5 or more would throw
        // IndexOutOfBoundsException.
        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val simplePagerTitleView = SelfTabTextView(context)
            simplePagerTitleView.setMSelectedColor(Color.parseColor("#FFE43631"))
            simplePagerTitleView.setMNormalColor(Color.parseColor("#FF000000"))
            simplePagerTitleView.text = mutableListOf(
                    getString(R.string.common_text_all),
                    getString(R.string.MybillsActivity_label2), getString(R.string.MybillsActivity_label6),
                    getString(R.string.MybillsActivity_label7),
                    getString(R.string.MybillsActivity_label8)
                    )[index]
            // Tapping a tab only moves the pager, and the ViewPagerHelper binding then updates the
            // indicator.
            simplePagerTitleView.setOnClickListener {
                vp_viewpager.currentItem = index
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // With MODE_WRAP_CONTENT, the underline is as wide as the tab's text rather than the
            // whole tab.
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            indicator.setColors(Color.parseColor("#FFD6302D"))
            return indicator
        }

    }
}
