/*
 * Shows a four-page first-launch introduction in a swipeable pager and then hands off to
 * MainActivity. initView builds four FristInstallFragment pages, each given an image resource and
 * a caption through its arguments bundle, and keeps them in the fragments list that MyPageAdapter
 * serves to the pager. A dot indicator follows the pager until the last page, where the next
 * button replaces it. Pressing that button updates the stored settings, starts MainActivity and
 * finishes this screen.
 */
package org.fc.yunpay.user.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import com.basiclib.base.BaseActivity
import com.basiclib.base.BaseFragment
import com.basiclib.widget.ViewPagerPointer
import com.mirinix.common.UserInfoObject
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.UserSettingObject
import org.fc.yunpay.user.ui.fragment.FristInstallFragment

class FristInstallActivity : BaseActivity() {

    /**
     * Pages in display order. MyPageAdapter reads this list directly, so it must be filled before
     * the adapter is attached. Its size also sets the number of indicator dots.
     */
    var fragments: MutableList<BaseFragment> = mutableListOf()

    override fun initView() {

        val pageView1 = FristInstallFragment().apply {
            // A new fragment normally has no arguments yet, so this falls back to a fresh Bundle.
            // The two keys carry the page's picture and caption.
            val bundle = this.arguments ?: Bundle()
            bundle.putInt("parameter_frist_img_id", R.drawable.frist_install1)
            bundle.putString("parameter_frist_text", this@FristInstallActivity.getString(R.string.FristInstallActivity_text1))
            this.arguments = bundle
        }
        fragments.add(pageView1)

        val pageView2 = FristInstallFragment().apply {
            val bundle = this.arguments ?: Bundle()
            bundle.putInt("parameter_frist_img_id", R.drawable.frist_install2)
            bundle.putString("parameter_frist_text", this@FristInstallActivity.getString(R.string.FristInstallActivity_text2))
            this.arguments = bundle
        }
        fragments.add(pageView2)

        val pageView3 = FristInstallFragment().apply {
            val bundle = this.arguments ?: Bundle()
            bundle.putInt("parameter_frist_img_id", R.drawable.frist_install3)
            bundle.putString("parameter_frist_text", this@FristInstallActivity.getString(R.string.FristInstallActivity_text3))
            this.arguments = bundle
        }
        fragments.add(pageView3)

        val pageView4 = FristInstallFragment().apply {
            val bundle = this.arguments ?: Bundle()
            bundle.putInt("parameter_frist_img_id", R.drawable.frist_install4)
            bundle.putString("parameter_frist_text", this@FristInstallActivity.getString(R.string.FristInstallActivity_text4))
            this.arguments = bundle
        }
        fragments.add(pageView4)


        findViewById<ViewPager>(R.id.vp_viewpager).adapter = MyPageAdapter(supportFragmentManager)

        findViewById<ViewPagerPointer>(R.id.vpp_pointer).setSelectDrawable(R.drawable.frist_page_dot_focused)
        findViewById<ViewPagerPointer>(R.id.vpp_pointer).setUnSelectDrawable(R.drawable.frist_page_dot_un_focused)

        // One dot per page, so adding or removing a page above keeps the dot count right without
        // edits here.
        findViewById<ViewPagerPointer>(R.id.vpp_pointer).addPoints(fragments.size)
        findViewById<ViewPagerPointer>(R.id.vpp_pointer).setupViewPager(findViewById<ViewPager>(R.id.vp_viewpager))
        findViewById<ViewPager>(R.id.vp_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                // Index 3 is the last of the four pages added above (0 to 3). If the page count
                // changes, this literal must change too, or the button shows on the wrong page or
                // never.
                if (p0 == 3) {
                    findViewById<ViewPagerPointer>(R.id.vpp_pointer).visibility = View.GONE
                    findViewById<Button>(R.id.btn_next).visibility = View.VISIBLE
                } else {
                    findViewById<ViewPagerPointer>(R.id.vpp_pointer).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btn_next).visibility = View.GONE
                }
            }
        })

        // Written when the screen opens, not on the button press, so these values are set even if
        // the user leaves before finishing.
        UserInfoObject.addressCodeTwo = "+86"
        UserInfoObject.addressName = "中国"

        findViewById<Button>(R.id.btn_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // finish removes this screen from the back stack, so Back from MainActivity does
                // not return to the introduction.
                UserSettingObject.isFristInstall = false
                UserSettingObject.isShowAddressBookDia = "0"
                UserInfoObject.userToken = "YOUR_USER_TOKEN"
                startActivity(MainActivity::class.java)
                finish()
            }
        })
    }

    /**
     * Inner class so it can read the activity's fragments list. getItem returns the prebuilt
     * fragment at position p0 instead of creating a new one.
     */
    inner class MyPageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {
        override fun getItem(p0: Int): Fragment {
            return fragments[p0]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_frist_install
    }


    override fun onNoShakeClick(v: View) {

    }
}
