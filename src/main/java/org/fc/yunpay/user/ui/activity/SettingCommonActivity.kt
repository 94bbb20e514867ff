/*
 * Builds a common settings screen where two checkboxes switch message and money sound alerts and a
 * row opens the language picker. initView sets up two SoundPresenter instances, one for each alert
 * and both bound to the activity lifecycle. Each checkbox starts from a "1"/"0" flag in
 * UserInfoObject, and each toggle calls open or close and writes the flag back.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View

import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject

import kotlinx.android.synthetic.main.activity_setting_common.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.presenter.SoundPresenter
import org.fc.yunpay.user.utils.MultipleLanguageUtils

class SettingCommonActivity : BaseActivity() {
    /**
     * Both are lateinit, so they must be assigned in initView before either checkbox listener can
     * fire.
     */
    lateinit var msgSoundPresenter: SoundPresenter
    lateinit var moneySoundPresenter: SoundPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_common
    }

    override fun loadData() {
    }
    override fun onNoShakeClick(v: View) {
        when (v.id) {
            // Handles the language row, whose listener is set in initView.
            R.id.ll_language -> startActivity(UserSetLanguageActivity::class.java)
        }
    }

    override fun initView() {
        setLeftImageOnclick({ finish() })
        setTitleText(
            getString(R.string.page_title_SettingCommon)
        )
        setTitleBackground(resources.getColor(R.color.white))
        msgSoundPresenter = SoundPresenter("0")
        msgSoundPresenter.bindLifecycle(this)
        moneySoundPresenter = SoundPresenter("1")
        moneySoundPresenter.bindLifecycle(this)
        ll_language.setOnClickListener(this)

        // The checkbox state is set before the listener is attached, so restoring the saved flag
        // does not call open or close.
        cb_msg_sound.setChecked(UserInfoObject.issound.equals("1"))
        cb_msg_sound.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                msgSoundPresenter.open()
                UserInfoObject.issound = "1"
            } else {
                msgSoundPresenter.close()
                UserInfoObject.issound = "0"
            }
        }
        cb_money_sound.setChecked(UserInfoObject.ismoney.equals("1"))
        cb_money_sound.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                moneySoundPresenter.open()
                UserInfoObject.ismoney = "1"
            } else {
                moneySoundPresenter.close()
                UserInfoObject.ismoney = "0"
            }
        }
        // The language label is set only in initView, so it is not refreshed on resume.
        tv_language.text = MultipleLanguageUtils.getCurrentLanguage()

    }
}
