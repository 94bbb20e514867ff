/*
 * Inflates dialog_merchant_detail into a popup that fills the width and stops 70dp short of the
 * screen height. It offers five check boxes, each labelled from a string resource and tagged with
 * a FilterBean whose type code runs from 2 to 6. One shared listener makes the boxes act as a
 * single choice and reports the chosen bean, or null, to an optional FilterItemListener. The
 * listener and the box list are fields declared above init, so they exist before initView wires
 * them up.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.TextView

import com.basiclib.utils.DensityUtil

import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication

class MerchantDetailWindow(context: Context) : PopupWindow(context, null, R.style.Transparent_Dialog) {
  var filterListener: FilterItemListener? = null
  var startTime: String? = null
  var endTime: String? = null
  /**
   * The five boxes in layout order; the shared listener walks this list to clear every box other
   * than the one just checked.
   */
  var boxs = mutableListOf<CheckBox>()

  // Single-choice behaviour: checking one box unchecks the others
  var listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
    if (isChecked) {
      // Unchecking the previous box re-enters this listener with isChecked false. So with box 1
      // checked, checking box 3 first reports onSelectItem(null) for box 1 and then box 3's bean;
      // boxes already unchecked fire nothing.
      for (box in boxs) {
        if (box != buttonView) {
          box.isChecked = false
        }
      }
      // The tag set in initView tells which bean this box stands for.
      filterListener?.onSelectItem(buttonView!!.tag as FilterBean)
    } else {
      // Unchecking the only checked box by hand also lands here, leaving no filter selected.
      filterListener?.onSelectItem(null)
    }
  }


  /**
   * Property initializers run in declaration order before this block, so boxs and listener are
   * ready when initView uses them.
   */
  init {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_merchant_detail, null)
    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    contentView = view
    //设置弹框宽
    width = ViewGroup.LayoutParams.MATCH_PARENT
    //设置弹框高
    height = DensityUtil.getScreenHeight() - DensityUtil.dp2px(70f)

    initView(contentView)
  }

  private fun initView(contentView: View) {

    val cbCheck1 = contentView.findViewById<CheckBox>(R.id.cb_check1)
    val cbCheck2 = contentView.findViewById<CheckBox>(R.id.cb_check2)
    val cbCheck3 = contentView.findViewById<CheckBox>(R.id.cb_check3)
    val cbCheck4 = contentView.findViewById<CheckBox>(R.id.cb_check4)
    val cbCheck5 = contentView.findViewById<CheckBox>(R.id.cb_check5)

    val label1 = contentView.findViewById<TextView>(R.id.tv_label1)
    val label2 = contentView.findViewById<TextView>(R.id.tv_label2)
    val label3 = contentView.findViewById<TextView>(R.id.tv_label3)
    val label4 = contentView.findViewById<TextView>(R.id.tv_label4)
    val label5 = contentView.findViewById<TextView>(R.id.tv_label5)
    // Clearing first keeps the list at exactly five boxes should initView run again.
    boxs.clear()
    boxs.add(cbCheck1)
    boxs.add(cbCheck2)
    boxs.add(cbCheck3)
    boxs.add(cbCheck4)
    boxs.add(cbCheck5)

    // Each bean pairs a localized label with a type code, 2 to 6 in box order, and that bean is
    // what onSelectItem hands out.
    val bean1 = FilterBean(MyApplication.mContext.getString(R.string.MerchantDetailWindow_lable1), "2")
    val bean2 = FilterBean(MyApplication.mContext.getString(R.string.MerchantDetailWindow_label2), "3")
    val bean3 = FilterBean(MyApplication.mContext.getString(R.string.MerchantDetailWindow_label3), "4")
    val bean4 = FilterBean(MyApplication.mContext.getString(R.string.MerchantDetailWindow_label4), "5")
    val bean5 = FilterBean(MyApplication.mContext.getString(R.string.MerchantDetailWindow_label5), "6")
    label1.text = bean1.text
    label2.text = bean2.text
    label3.text = bean3.text
    label4.text = bean4.text
    label5.text = bean5.text
    cbCheck1.tag = bean1
    cbCheck2.tag = bean2
    cbCheck3.tag = bean3
    cbCheck4.tag = bean4
    cbCheck5.tag = bean5

    cbCheck1.setOnCheckedChangeListener(listener)
    cbCheck2.setOnCheckedChangeListener(listener)
    cbCheck3.setOnCheckedChangeListener(listener)
    cbCheck4.setOnCheckedChangeListener(listener)
    cbCheck5.setOnCheckedChangeListener(listener)
  }

  override fun showAsDropDown(anchor: View) {
    val location = IntArray(2)
    anchor.getLocationInWindow(location)
    super.showAsDropDown(anchor)
  }

  interface FilterItemListener {
    fun onSelectItem(filter: FilterBean?)
  }

  /**
   * An inner class, so every bean holds a reference to the window that created it.
   */
  inner class FilterBean(var text: String, var type: String)

}
