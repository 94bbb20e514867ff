/*
 * Drives a ViewPager of notice pages that loops without end. Once setNewData supplies a non-empty
 * list, getCount reports Int.MAX_VALUE, and instantiateItem maps every position back onto the list
 * by modulo. Each page is freshly inflated, added to the container and returned as its own key;
 * isViewFromObject matches that key, and destroyItem removes it. Tapping either text on a page
 * opens MessageListActivity through the activity passed in.
 */
package org.fc.yunpay.user.ui.adapter

import android.app.Activity
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.basiclib.utils.BundleUtils
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.ui.activity.MessageListActivity

class HomeNoticeAdapter(activity: Activity) : PagerAdapter() {

    var noticeItems: List<String>? = null
    var activity: Activity? = activity

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val contentView = LayoutInflater.from(MyApplication.mContext)
            .inflate(R.layout.item_home_notice, container, false)
        val firstTextView = contentView.findViewById<TextView>(R.id.tv_info)
        //position 取模
        firstTextView.text = noticeItems!![position % noticeItems!!.size]
        val secondTextView = contentView.findViewById<TextView>(R.id.tv_info2)
        // Both text views on a page show the same notice.
        secondTextView.text = noticeItems!![position % noticeItems!!.size]
        firstTextView.setOnClickListener(onClickListener)
        secondTextView.setOnClickListener(onClickListener)
        container.addView(contentView)
        return contentView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return if (noticeItems != null && noticeItems!!.isNotEmpty()) {
            //循环播放
            Int.MAX_VALUE
        } else {
            0
        }
    }

    var onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            val intent = Intent(MyApplication.mContext, MessageListActivity::class.java)
            // The extras carry TYPE_SYSTEM under the key PARAMETER_MSG_TYPE, and !! throws if
            // TYPE_SYSTEM is null.
            intent.putExtras(
                BundleUtils.createWith(
                    "PARAMETER_MSG_TYPE", MessageListActivity.TYPE_SYSTEM!!
                )
            )
            this@HomeNoticeAdapter.activity!!.startActivity(intent)
        }
    }

    fun setNewData(items: MutableList<String>) {
        noticeItems = items
        // Replacing the list and notifying makes the pager re-read getCount, which switches
        // between 0 and endless looping.
        notifyDataSetChanged()
    }
}
