/*
 * Lists the app's supported languages, marks the one in use, and on confirm switches the app
 * locale and restarts from MainActivity. initView sets the preselected language, taken from the
 * saved setting or, if nothing is saved, from the current language. loadData fills the rows with
 * the languageName of each supported language. Tapping a row updates the adapter's selectText.
 * Confirming disables the button and calls switchLanguage, which maps the selected name to a
 * Locale, refreshes the network language, and after a delay closes every activity and opens
 * MainActivity.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.utils.AppManager
import com.basiclib.utils.DensityUtil
import com.common.extension.getRightText
import com.common.extension.setLeftImageOnclick
import com.common.extension.setRedRightText
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.syletia.divider.divider.ListDivider
import kotlinx.android.synthetic.main.activity_user_set_address.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.common.UserSettingObject
import org.fc.yunpay.user.constants.LanguageType
import org.fc.yunpay.user.ui.adapter.UserCommonListSelectAdapter
import org.fc.yunpay.user.utils.MELAYU_MALAY
import org.fc.yunpay.user.utils.MultipleLanguageUtils
import java.util.ArrayList
import java.util.Locale

class UserSetLanguageActivity : BaseActivity() {

    lateinit var adapter: UserCommonListSelectAdapter

    override fun onNoShakeClick(v: View) {

    }

    override fun getLayoutId(): Int {

        return R.layout.activity_user_set_address

    }

    override fun initView() {

        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() { finish() }
        setTitleText(getString(R.string.page_title_UserSetLanguage))
        setRedRightText(getString(R.string.title_right_complate)) {
            // Makes the right text unclickable first, so more taps during the delayed restart
            // cannot start another switch.
            this@UserSetLanguageActivity.getRightText().isClickable = false
            switchLanguage(adapter.data.indexOf(adapter.selectText))
        }

        // 设置管理器
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        // 设置适配器
        adapter = UserCommonListSelectAdapter()
        // The saved preference takes priority, and getCurrentLanguage is used only when it is null
        // or empty. For example, with nothing saved and the app running in English, the row whose
        // text equals that returned name is selected.
        if (UserSettingObject.spUsingLanguage.isNullOrEmpty()) {
            adapter.selectText = MultipleLanguageUtils.getCurrentLanguage()
        } else {
            adapter.selectText = UserSettingObject.spUsingLanguage
        }
        rv_recyclerview.adapter = adapter
        val divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f))
            .setLeftMargin(DensityUtil.dp2px(11f))
            .setRightMargin(DensityUtil.dp2px(30f))
            .setDividerColor(Color.parseColor("#FFEBEBEB"))
            .setUnDrawLast(true)
            .build()
        rv_recyclerview.addItemDecoration(divider)

        adapter.setOnItemClickListener { adapter, _, position ->
            this@UserSetLanguageActivity.adapter.selectText = this@UserSetLanguageActivity.adapter.data[position]
            this@UserSetLanguageActivity.adapter.notifyDataSetChanged()
        }


    }

    private fun switchLanguage(position: Int) {
        // Matching is done on display names, so the row strings built in loadData must equal these
        // languageName values. A name that matches none of the four branches leaves the locale
        // unchanged, but still runs the network update and the restart below.
        when (adapter.selectText) {
            LanguageType.SIMPLIFIED_CHINESE.languageName -> {
                MultipleLanguageUtils.changeAppLanguage(Locale.SIMPLIFIED_CHINESE)
            }
            LanguageType.TRADITIONAL_CHINESE.languageName -> {
                MultipleLanguageUtils.changeAppLanguage(Locale.TRADITIONAL_CHINESE)
            }
            LanguageType.ENGLISH.languageName -> {
                MultipleLanguageUtils.changeAppLanguage(Locale.ENGLISH)
            }
            LanguageType.MALI.languageName -> {
                MultipleLanguageUtils.changeAppLanguage(MELAYU_MALAY)
            }
        }
        // Runs after the locale change, so the network layer picks up the newly chosen language.
        MultipleLanguageUtils.updateNetLanguageType()

        // After 1500 ms, finishes every activity tracked by AppManager and starts MainActivity
        // again, so the screens are rebuilt under the new locale.
        MyApplication.handler.postDelayed({
            AppManager.getAppManager().finishAllActivity()
            startActivity(MainActivity::class.java)
        }, 1500)
    }

    override fun loadData() {

        val languageList = ArrayList<String>()
        // Rows follow the order of appSuportLanguages, and each row's text is the exact string
        // that switchLanguage compares against.
        for (language in MultipleLanguageUtils.appSuportLanguages) {
            languageList.add(language.languageName)
        }

        adapter.setNewData(languageList)
    }
}
