/*
 * Full-screen filter popup whose radio group picks a sort order and reports it as an AutoType. The
 * init block runs after the base constructor and hooks the radio group, while initView sets the
 * window height and closes the popup on taps on empty_view.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import com.basiclib.utils.DensityUtil
import com.basiclib.widget.FullScreenPopupWindow
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication

class BusinessAutoPop(filterListener: FilterListener,context: Context?): FullScreenPopupWindow(context) {
    var filterListener: FilterListener? = null
    override fun initView(view: View) {
        // Leaves 110 dp of the screen uncovered; e.g. a 1920 px screen at 3x density gives 1920 −
        // 330 = 1590 px.
        height = DensityUtil.getScreenHeight(MyApplication.mContext) -DensityUtil.dp2px(MyApplication.mContext, 110f)
        view.findViewById<View>(R.id.empty_view).setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_business_filter_auto
    }

    init {
        this.filterListener = filterListener
        // Calls the constructor parameter rather than the field, so reassigning filterListener
        // later does not change who is notified. Checked ids other than the three below are
        // ignored.
        contentView.findViewById<RadioGroup>(R.id.rgp_auto).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.cb_auto_auto -> filterListener.onSelectType(AutoType.AUTO_AUTO)
                    R.id.cb_auto_distance -> filterListener.onSelectType(AutoType.AUTO_DISTANCE)
                    R.id.cb_auto_praise -> filterListener.onSelectType(AutoType.AUTO_PRAISE)
                }
            }
        })
    }
    interface FilterListener {
        fun onSelectType(autoType : AutoType?)
    }

    enum class AutoType {
        AUTO_AUTO,AUTO_DISTANCE,AUTO_PRAISE
    }

}
