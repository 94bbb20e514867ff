/*
 * Binds one store search result into a list row: it loads the store image, fills the name, score,
 * distance and address, sets up a tap-to-toggle popup showing the pay scale, and ticks up to five
 * rating squares from the rounded score. Everything happens in convert, which the adapter calls
 * each time a row is bound or rebound, so every view state is set again here rather than carried
 * over from the row's earlier item.
 */
package org.fc.yunpay.user.ui.adapter

import android.annotation.SuppressLint
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import kotlin.math.roundToInt

import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.utils.YbUtils

class BusinessStoreAdapter :
    BaseQuickAdapter<ShopPbsouResp.Data.StoreItem, BaseViewHolder>(R.layout.item_business_store) {

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: ShopPbsouResp.Data.StoreItem) {
        val storeIcon = helper.getView<RoundedImageView>(R.id.niv_store_icon)
        val picasso = Picasso.get()
        // Image paths starting with "http" load as they are; any other path is joined to
        // OSSUploadFileUtils.file_root after one leading slash is dropped, so "/shop/a.png"
        // becomes file_root + "shop/a.png". Both are center-cropped to 400x400, with a default
        // store picture on error.
        val creator = if (item!!.img!!.startsWith("http"))
            picasso.load(item!!.img).centerCrop().resize(400,400).error(R.drawable.business_store_default)
        else
            picasso.load(OSSUploadFileUtils.file_root + item!!.img!!.removePrefix("/"))
                    .centerCrop().resize(400,400).error(R.drawable.business_store_default)
        creator.error(R.drawable.business_store_default).into(storeIcon)
        helper.setText(R.id.tv_store_name, item.shopname)
        helper.setText(R.id.tv_range, item.score)
        // The distance is converted to a whole number first; at 1000 or below a fixed string is
        // shown, and above it a prefix plus YbUtils.formatShopDistance of the raw value.
        if (item!!.distance!!.toLong() <= 1000) { //如果距离不超过一公里
            helper.setText(R.id.tv_distance, MyApplication.mContext.getString(R.string.shops_text_6_2))
        }else{
            helper.setText(
                R.id.tv_distance,
                MyApplication.mContext.getString(R.string.BusinessStoreAdapter_str1) + YbUtils.formatShopDistance(item.distance)
            )
        }
        // split("-")[1] takes the segment between the first and second dash, so "A-B-C" shows only
        // "B".
        if (item.address!!.contains("-")) {//如果地址中有短横线，只显示第一个短横线之后的那一段
            helper.setText(R.id.tv_store_address, item.address!!.split("-")[1])
        } else {
            helper.setText(R.id.tv_store_address, item.address)
        }
        val llScaleLayout = helper.getView<LinearLayout>(R.id.ll_joy_pay)
        // The tag holds the popup's open state as a Boolean; resetting it to false on every bind
        // means a reused row always starts with the popup hidden.
        llScaleLayout.tag = false
        //处理pop显示逻辑
        llScaleLayout.setOnClickListener {
            // Each tap flips the stored flag and shows or hides the popup to match.
            llScaleLayout.tag = !(llScaleLayout.tag as Boolean)
            helper.setVisible(
                R.id.ll_scale_pop_layout,
                llScaleLayout.tag as Boolean
            )
        }
        helper.setVisible(R.id.ll_scale_pop_layout, llScaleLayout.tag as Boolean)
        // The scale is a fraction stored as text and is shown as a percentage: "0.05" becomes 5.0
        // before YbUtils.removeOutZero formats it, and the popup text adds a "%" sign. With no
        // scale both labels are cleared, so a reused row shows no old value.
        if (!item.scale.isNullOrEmpty()) {
            helper.setText(
                R.id.tv_joy_pay,
                YbUtils.removeOutZero((item.scale?.toDouble() ?: 0.0) * 100)
            )
            helper.setText(
                R.id.ll_scale_pop_tv,
                String.format(
                    MyApplication.mContext.getString(R.string.business_store_text_1),
                    YbUtils.removeOutZero(100 * (item.scale?.toDouble() ?: 0.0))
                ) + "%"
            )
        } else {
            helper.setText(R.id.tv_joy_pay, "")
            helper.setText(R.id.ll_scale_pop_tv, "")
        }
        // A missing score is written back to the item as "0" so the rating below can parse it.
        if (item.score.isNullOrEmpty()) {
            item.score = "0"
        }
        // The score is rounded to the nearest whole number, and that many squares, counted from
        // the first, are checked; 3.6 rounds to 4 and checks square1 to square4.
        when (item.score!!.toDouble().roundToInt()) {
            0 -> {
                helper.setChecked(R.id.square1, false)
                helper.setChecked(R.id.square2, false)
                helper.setChecked(R.id.square3, false)
                helper.setChecked(R.id.square4, false)
                helper.setChecked(R.id.square5, false)
            }
            1 -> {
                helper.setChecked(R.id.square1, true)
                helper.setChecked(R.id.square2, false)
                helper.setChecked(R.id.square3, false)
                helper.setChecked(R.id.square4, false)
                helper.setChecked(R.id.square5, false)
            }
            2 -> {
                helper.setChecked(R.id.square1, true)
                helper.setChecked(R.id.square2, true)
                helper.setChecked(R.id.square3, false)
                helper.setChecked(R.id.square4, false)
                helper.setChecked(R.id.square5, false)
            }
            3 -> {
                helper.setChecked(R.id.square1, true)
                helper.setChecked(R.id.square2, true)
                helper.setChecked(R.id.square3, true)
                helper.setChecked(R.id.square4, false)
                helper.setChecked(R.id.square5, false)
            }
            4 -> {
                helper.setChecked(R.id.square1, true)
                helper.setChecked(R.id.square2, true)
                helper.setChecked(R.id.square3, true)
                helper.setChecked(R.id.square4, true)
                helper.setChecked(R.id.square5, false)
            }
            5 -> {
                helper.setChecked(R.id.square1, true)
                helper.setChecked(R.id.square2, true)
                helper.setChecked(R.id.square3, true)
                helper.setChecked(R.id.square4, true)
                helper.setChecked(R.id.square5, true)
            }
        }
    }
}
