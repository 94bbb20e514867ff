/*
 * Bottom-anchored dialog built from dialog_pay_mode that lets the user pick a payment mode. A
 * fixed first row reports the localized balance string, and a RecyclerView below lists the strings
 * in modes, each reporting its own text. Every choice dismisses the dialog and passes a String to
 * itemClickListener, while the close icon only dismisses. currentMode, read when initView runs,
 * decides whether the first row's check mark starts visible.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.basiclib.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import net.sourceforge.UI.view.FullScreenDialog

import org.fc.yunpay.user.R

class SelectPayModeDialog(context: Context) : FullScreenDialog(context) {
  init {
    contentGravity = Gravity.BOTTOM
  }

  var currentMode: String? = null
  var itemClickListener: PayItemClickListener? = null

  /**
   * Replace before initView runs to change the listed modes; the list height is sized from this
   * count there.
   */
  var modes = mutableListOf("way 1", "way 2")

  override fun initView() {
    val ivSelect = findViewById<ImageView>(R.id.iv_select)
    val tvWay2 = findViewById<TextView>(R.id.tv_way2)
    findViewById<ImageView>(R.id.iv_close).setOnClickListener { this.dismiss() }
    // Only the exact string "1" shows the mark; null or any other value leaves the layout's
    // default visibility.
    if ("1" == currentMode) {
      ivSelect.visibility = View.VISIBLE
    }

    findViewById<LinearLayout>(R.id.llyt_way1).setOnClickListener {
      ivSelect.visibility = View.VISIBLE
      this.dismiss()
      itemClickListener?.itemClick(this.context.getString(R.string.common_balance))
    }

    val rv = findViewById<RecyclerView>(R.id.rv_recyclerview)
    rv.layoutManager = LinearLayoutManager(ownerActivity)
    val payModeAdapter = PayModeAdapter()
    rv.adapter = payModeAdapter
    payModeAdapter.setNewData(modes)

    payModeAdapter.setOnItemClickListener { adapter, view, position ->
      itemClickListener?.itemClick(payModeAdapter.getItem(position)!!)
      this.dismiss()
    }

    // Size the list to 60dp per entry
    if (modes.isNotEmpty()) {
      // Height is modes.size times 60dp, so the two default modes give 120dp; an empty list keeps
      // the layout's own height.
      val height = DensityUtil.dp2px(ownerActivity, modes.size * 60f)
      rv.layoutParams.height = height
      // Assigning the same params back makes the RecyclerView request a new layout with the
      // changed height.
      rv.layoutParams = rv.layoutParams
    }
  }

  override fun getContentView(): Int {
    return R.layout.dialog_pay_mode
  }

  inner class PayModeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_pay_mode) {
    override fun convert(helper: BaseViewHolder, item: String?) {
      // Each row shows only the mode string in tv_way2_3.
      helper.setText(R.id.tv_way2_3, item)
    }

  }

  interface PayItemClickListener {
    fun itemClick(mode: String)
  }
}
