/*
 * Sets up a vertical list with a FragmentCommentAdapter and a 1dp light-grey divider between rows.
 * loadData and the click handler are empty, so nothing here fills the list. commentAdapter is
 * assigned only when initView runs.
 */
package org.fc.yunpay.user.ui.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.basiclib.base.BaseFragment
import com.basiclib.utils.DensityUtil
import com.syletia.divider.divider.ListDivider

import kotlinx.android.synthetic.main.fragment_recomment_list.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.ui.adapter.FragmentCommentAdapter

class RecommentListFragment : BaseFragment() {
    
    lateinit var commentAdapter:FragmentCommentAdapter
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_recomment_list
    }

    override fun initView() {
        rv_recyclerview.layoutManager = LinearLayoutManager(activity!!)
        commentAdapter = FragmentCommentAdapter()
        rv_recyclerview.adapter = commentAdapter

        // dp2px converts 1dp to pixels for this screen. activity!! throws if the fragment is not
        // attached.
        val divider =
            ListDivider.Builder().setDividerHeight(DensityUtil.dp2px(activity!!, 1f))
                .setDividerColor(Color.parseColor("#FFE9E9E9"))
                .build()

        rv_recyclerview.addItemDecoration(divider)
    }

    override fun loadData() {
       
    }

    override fun onNoShakeClick(v: View) {
    }


}
