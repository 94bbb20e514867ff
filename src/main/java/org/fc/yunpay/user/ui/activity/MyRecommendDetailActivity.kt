/*
 * Shows a two-tab recommendation detail screen whose pager and tab strip stay in step, and fills
 * two reward amounts from a network call. The title bar gets a back action, a title, a white
 * background and a red right-side text that opens RecomendSecondLevelActivity. navigatorAdaptor
 * builds the tab titles and indicator, and pagerAdapter supplies the two fragments; both must
 * report the same count and order. initView wires them together, then loadData requests the
 * amounts asynchronously and writes them into the two text views.
 */
package org.fc.yunpay.user.ui.activity

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setRedRightText
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText

import kotlinx.android.synthetic.main.activity_my_recommend_detail.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqsiReq
import org.fc.yunpay.user.net.model.YauPbqsiResp
import org.fc.yunpay.user.ui.fragment.MyRecommendFragment
import org.fc.yunpay.user.ui.fragment.MyRecommendUserFragment
import org.fc.yunpay.user.ui.view.SelfTabTextView
import org.fc.yunpay.user.utils.YbUtils

import retrofit2.Call
import retrofit2.Response

class MyRecommendDetailActivity : BaseActivity() {

    /**
     * Tab titles and indicator for the pager
     */
    var navigatorAdaptor: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {

        // Titles are read once, when the adapter is built, from the application context rather
        // than this activity. Index 0 pairs with the user fragment in pagerAdapter and index 1
        // with the other fragment.
        var titleText = mutableListOf(
            MyApplication.mContext.resources.getString(R.string.MyRecommendDetailActivity_label1),
            MyApplication.mContext.resources.getString(R.string.MyRecommendDetailActivity_label2)
        )

        // Tapping a tab moves the pager to that index. ViewPagerHelper.bind carries page changes
        // back to the strip, so the title colour switches between black and red.
        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val simplePagerTitleView = SelfTabTextView(context)
            simplePagerTitleView.mNormalColor = Color.parseColor("#FF000000")
            simplePagerTitleView.mSelectedColor = Color.parseColor("#FFE43631")
            simplePagerTitleView.textSize = 14f
            simplePagerTitleView.text = titleText[index]
            simplePagerTitleView.setOnClickListener { vp_viewpager.currentItem = index }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_WRAP_CONTENT sizes the line under the selected tab to its title's width.
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            indicator.setColors(Color.parseColor("#FFD6302D"))
            return indicator
        }

        // This count must not exceed titleText's size, or titleText[index] throws; it also has to
        // match pagerAdapter's count.
        override fun getCount(): Int {
            return 2
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_recommend_detail
    }

    override fun initView() {
        setLeftImageOnclick { finish() }
        setTitleText(getString(R.string.page_title_MyRecommend))
        setRedRightText(getString(R.string.MyRecommendDetailActivity_text2)) {
            startActivity(RecomendSecondLevelActivity::class.java)
        }
        setTitleBackground(resources.getColor(R.color.white))
        // The adapter is set before the navigator is bound, so the pager already has its two pages
        // when bind attaches to it.
        vp_viewpager.adapter = pagerAdapter
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two titles evenly across the strip instead of letting it scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = navigatorAdaptor
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, vp_viewpager)
    }

    override fun loadData() {
        val request = YauPbqsiReq()
        // The request asks for level "1" only.
        request.invitelevel="1"
        RetrofitClient
            .getNetWorkApi()
            .yauPbqsi(ConvertToBody.convertToBody(request))
            .enqueue(object : MyCallBack<YauPbqsiResp> {

                override fun onSelfRespone(call: Call<YauPbqsiResp>, response: Response<YauPbqsiResp>, body: YauPbqsiResp) {
                    // The text views change only on a successful body. Both amounts pass through
                    // YbUtils.formatServiceMoney before display.
                    if (body.isSuccess()){
                        //云币
                        tv_award_yunbi.text = YbUtils.formatServiceMoney(body.toData().cloud)

                        //余额
                        tv_award_money.text = YbUtils.formatServiceMoney(body.toData().money)
                    }
                }

                // On failure the two text views keep whatever they already showed.
                override fun onSelfFailure(t: Throwable) {

                }
            })
    }



    var pagerAdapter: FragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(i: Int): Fragment {
            // Index 0 gives the user fragment. Every other index gives the second fragment, so
            // only getCount limits the pages.
            return if (i == 0) {
                userFragment
            } else {
                externalFragment
            }
        }

        override fun getCount(): Int {
            return 2
        }

        // The lazy delegates build each fragment on first request and then return that same
        // instance each time the adapter asks again.
        val userFragment by lazy {
            MyRecommendUserFragment()
        }

        val externalFragment by lazy {
            MyRecommendFragment()
        }

    }



    /**
     * Clicks routed through this override cause no action on this screen.
     */
    override fun onNoShakeClick(v: View) {
    }

}
