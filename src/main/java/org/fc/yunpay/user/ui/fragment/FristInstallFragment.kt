/*
 * Shows one first-install page, filling an image and a caption from the fragment's arguments.
 */
package org.fc.yunpay.user.ui.fragment

import android.view.View

import com.basiclib.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_frist_install.*

import org.fc.yunpay.user.R

class FristInstallFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_frist_install
    }

    override fun loadData() {
    }

    override fun onNoShakeClick(v: View) {
    }

    override fun initView() {
        //加载图片
        iv_content.setImageResource(arguments!!.getInt("parameter_frist_img_id"))
        // Both reads use !!, so the fragment must be created with an arguments bundle.
        tv_descript.text=arguments!!.getString("parameter_frist_text")
    }

}
