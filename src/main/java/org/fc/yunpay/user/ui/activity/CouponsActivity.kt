/*
 * Shows a tabbed coupon screen: a ViewPager of four fragments paired with a MagicIndicator tab
 * strip. initView attaches pagerAdapter to the pager and navigatorAdaptor to a CommonNavigator,
 * then binds the two so swipes and tab taps stay in step. loadData sends a default-constructed
 * YauPbqstReq and, on a successful reply, overwrites each tab title with a count taken from the
 * response data. Position 0 to 3 must mean the same tab in getItem, in both getCount overrides, in
 * titleText and in the child indices used by loadData.
 */
package org.fc.yunpay.user.ui.activity

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import kotlinx.android.synthetic.main.activity_coupons.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqstReq
import org.fc.yunpay.user.net.model.YauPbqstResp
import org.fc.yunpay.user.ui.fragment.AllConponsFragment
import org.fc.yunpay.user.ui.fragment.TimeOutConponsFragment
import org.fc.yunpay.user.ui.fragment.UnUseConponsFragment
import org.fc.yunpay.user.ui.fragment.UsedConponsFragment
import retrofit2.Call
import retrofit2.Response

/**
 * 优惠卷
 */
class CouponsActivity : BaseActivity() {
    override fun initView() {
        setLeftImageOnclick { finish() }
        setTitleText(R.string.page_title_Coupons)
        setTitleBackground(resources.getColor(R.color.white))
        // The pager adapter must be set before ViewPagerHelper.bind, so the indicator and the
        // pager agree on the page count from the start.
        vp_viewpager.adapter = pagerAdapter
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four titles evenly across the strip's width instead of letting
        // it scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = navigatorAdaptor
        magic_indicator.navigator = commonNavigator
        // Binding forwards page scroll and selection events to the indicator, which drives the
        // title colour transition and the line position.
        ViewPagerHelper.bind(magic_indicator, vp_viewpager)
    }

    /**
     * 加载页面数据
     */
    override fun loadData() {
        val req = YauPbqstReq()
        val api = RetrofitClient.getNetWorkApi()
        // The request is queued asynchronously, so the tab titles first show the placeholders from
        // titleText and are updated only when the reply arrives.
        api.yauPbqst(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<YauPbqstResp> {
                    override fun onSelfFailure(t: Throwable) {
                    }

                    override fun onSelfRespone(
                            call: Call<YauPbqstResp>,
                            response: Response<YauPbqstResp>,
                            body: YauPbqstResp
                    ) {
                        // If the body is not successful, nothing changes and the placeholder
                        // titles stay. The casts assume initView already installed a
                        // CommonNavigator whose title container holds
                        // ColorTransitionPagerTitleView children. Each call replaces the whole
                        // title text, so the tab ends up showing only the parenthesised count,
                        // e.g. "(5)" when all is 5.
                        if (body.isSuccess()) {
                            ((magic_indicator.navigator as CommonNavigator).titleContainer.getChildAt(
                                    0
                            ) as ColorTransitionPagerTitleView).setText(
                                    "(${body.toData().all})"
                            )
                            ((magic_indicator.navigator as CommonNavigator).titleContainer.getChildAt(
                                    1
                            ) as ColorTransitionPagerTitleView).setText(
                                    "(${body.toData().notused})"
                            )
                            ((magic_indicator.navigator as CommonNavigator).titleContainer.getChildAt(
                                    2
                            ) as ColorTransitionPagerTitleView).setText(
                                    "(${body.toData().used})"
                            )
                            ((magic_indicator.navigator as CommonNavigator).titleContainer.getChildAt(
                                    3
                            ) as ColorTransitionPagerTitleView).setText("(${body.toData().expried})")
                        }

                    }
                })
    }

    /**
     * 页面视图适配器
     */
    var pagerAdapter: FragmentPagerAdapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                // Each fragment is built lazily on first request and then reused, so this adapter
                // holds one instance per tab.
                val allConponsFragment by lazy { AllConponsFragment() }
                val unUseConponsFragment by lazy { UnUseConponsFragment() }
                val usedConponsFragment by lazy { UsedConponsFragment() }
                val timeOutConponsFragment by lazy { TimeOutConponsFragment() }
                // Positions 0, 1 and 2 map to the first three fragments, and every other value,
                // including 3, falls through to timeOutConponsFragment.
                override fun getItem(position: Int): Fragment {
                    return if (position == 0)
                        allConponsFragment
                    else if (position == 1)
                        unUseConponsFragment
                    else if (position == 2)
                        usedConponsFragment
                    else
                        timeOutConponsFragment
                }

                // This count must match navigatorAdaptor.getCount and the four title indices
                // written in loadData.
                override fun getCount(): Int {
                    return 4
                }

            }
    /**
     * 菜单导航适配器
     */
    var navigatorAdaptor: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
        // These are placeholder titles shown until loadData replaces them. getTitleView reads
        // titleText[index], so the list needs at least getCount entries.
        var titleText: MutableList<String> = mutableListOf(
                "1(0)",
                "1(0)",
                "1(0)",
                "1(0)"
        )

        override fun getTitleView(
                context: Context?,
                index: Int
        ): IPagerTitleView {
            val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
            colorTransitionPagerTitleView.normalColor = Color.parseColor("#FF000000")
            colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FFE43631")
            colorTransitionPagerTitleView.textSize = 14F
            colorTransitionPagerTitleView.text = titleText[index]
            // A tab tap moves the pager to the same index. The bound ViewPagerHelper then reports
            // the change back to the indicator.
            colorTransitionPagerTitleView.setOnClickListener { vp_viewpager.currentItem = index }
            return colorTransitionPagerTitleView
        }

        override fun getCount() = 4

        // The indicator line uses MODE_WRAP_CONTENT, so it spans the width of the selected title's
        // text rather than the whole tab cell.
        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            indicator.setColors(Color.parseColor("#FFD6302D"))
            return indicator
        }
    }

    override fun getLayoutId() = R.layout.activity_coupons
    override fun onNoShakeClick(v: View) {
    }

}
