package org.fc.yunpay.user.ui.activity

import android.app.DatePickerDialog
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.common.extension.setFilterAction
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import org.fc.yunpay.user.R
import org.fc.yunpay.user.listener.TimeFilterInterface
import org.fc.yunpay.user.ui.fragment.DetailsItemBalanceFragment
import org.fc.yunpay.user.ui.fragment.DetailsItemTaskScoreFragment
import org.fc.yunpay.user.ui.fragment.DetailsShareRedItemFragment
import org.fc.yunpay.user.ui.fragment.DetailsYunbeItemFragment
import org.fc.yunpay.user.ui.view.FilterPopupWindow
import java.util.Calendar
import java.util.Locale

/**
 * Asset history: one tab per asset (cloud coin, balance, red-packet points, task score, detail
 * types 1-4), each a Details*ItemFragment with its own paged yau/pbqmd.do list. "Filter" in the
 * title bar narrows the shown tab to a date range (yyyy-MM-dd). No extras.
 */
class AssetDetailActivity : BaseActivity() {

    /** Tab radio ids in page order. */
    private val tabIds = intArrayOf(R.id.rb_asset_yunbi, R.id.rb_asset_balance, R.id.rb_asset_share_red, R.id.rb_asset_task_score)

    private val fragments: List<Fragment> by lazy {
        listOf<Fragment>(DetailsYunbeItemFragment(), DetailsItemBalanceFragment(), DetailsShareRedItemFragment(), DetailsItemTaskScoreFragment())
    }

    private var filterWindow: FilterPopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_asset_detail
    }

    override fun initView() {
        setTitleText(R.string.DetailsActivity_btn1)
        setLeftImageOnclick {
            finish()
        }
        setFilterAction {
            showFilter()
        }
        val pager = findViewById<ViewPager>(R.id.vp_asset_detail)!!
        val tabs = findViewById<RadioGroup>(R.id.rg_asset_detail)!!
        pager.offscreenPageLimit = fragments.size
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (tabs.checkedRadioButtonId != tabIds[position]) {
                    tabs.check(tabIds[position])
                }
            }
        })
        tabs.setOnCheckedChangeListener { _, checkedId ->
            val index = tabIds.indexOf(checkedId)
            if (index >= 0 && pager.currentItem != index) {
                pager.currentItem = index
            }
        }
        findViewById<RadioButton>(tabIds[0])!!.isChecked = true
    }

    override fun loadData() {
        // Each fragment loads its own list once its view exists.
    }

    override fun onNoShakeClick(v: View) {
    }

    /**
     * The window is made once; the chosen range goes to the tab shown when "confirm" is tapped.
     * "Reset" clears the range of that tab.
     */
    private fun showFilter() {
        var window = filterWindow
        if (window == null) {
            val content = LayoutInflater.from(this).inflate(R.layout.pop_asset_detail_filter, null)
            window = FilterPopupWindow(this, content)
            window.onClickListener = object : FilterPopupWindow.FilterOnClickListener {
                override fun startTextViewClick(textview: TextView) {
                    pickDate(textview)
                }

                override fun endTextViewClick(textview: TextView) {
                    pickDate(textview)
                }

                override fun resetClick() {
                    currentFilterTarget()?.refreshWithTime("", "")
                }

                override fun confirmClick(view: View) {
                    val start = filterWindow?.startTime ?: ""
                    val end = filterWindow?.endTime ?: ""
                    filterWindow?.dismiss()
                    currentFilterTarget()?.refreshWithTime(start, end)
                }
            }
            filterWindow = window
        }
        if (window.isShowing) {
            window.dismiss()
        } else {
            window.showAsDropDown(findViewById<View>(R.id.rl_nav)!!)
        }
    }

    /** The shown tab, when its list can be filtered (its view exists). */
    private fun currentFilterTarget(): TimeFilterInterface? {
        val pager = findViewById<ViewPager>(R.id.vp_asset_detail)!!
        // After a re-creation the pager shows the restored fragments, found by the adapter's tag.
        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")
                ?: fragments.getOrNull(pager.currentItem) ?: return null
        return if (fragment.isAdded && fragment.view != null) fragment as? TimeFilterInterface else null
    }

    /** Writes the picked day into textview as yyyy-MM-dd, starting from the day it shows. */
    private fun pickDate(textview: TextView) {
        val calendar = Calendar.getInstance()
        val shown = textview.text.toString().trim().split("-")
        if (shown.size == 3) {
            val y = shown[0].toIntOrNull()
            val m = shown[1].toIntOrNull()
            val d = shown[2].toIntOrNull()
            if (y != null && m != null && d != null) {
                calendar.set(y, m - 1, d)
            }
        }
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            textview.text = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
