/*
 * Sets up a single list screen by giving its RecyclerView a LinearLayoutManager and an
 * InternalAdapter. The adapter starts with no items, and loadData and the click handler do
 * nothing.
 */
package org.fc.yunpay.user.ui.fragment

import android.view.View
import android.support.v7.widget.LinearLayoutManager

import com.basiclib.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_internal.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.ui.adapter.InternalAdapter
import org.fc.yunpay.user.ui.adapter.InternalMultipleItem

class InternalFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_internal
    }

    override fun loadData() {
    }

    override fun onNoShakeClick(v: View) {
    }

    override fun initView() {

        LinearLayoutManager(activity!!).setAutoMeasureEnabled(true)

        rv_recyclerview.layoutManager = LinearLayoutManager(activity!!)

        // The adapter gets a fresh empty ArrayList, so the list shows no rows when the view is
        // first built.
        val mInternalAdapter=InternalAdapter(ArrayList<InternalMultipleItem>())
        rv_recyclerview.adapter = mInternalAdapter
    }
}
