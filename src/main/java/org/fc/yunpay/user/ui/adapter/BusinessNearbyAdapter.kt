/*
 * Binds each store item into an item_business_store row with a cropped thumbnail, the name, the
 * score text, the distance and the address. The row also shows a percentage derived from scale and
 * a five-box rating derived from score. Tapping ll_scale toggles ll_content2, and the open state
 * is kept in ll_scale's tag, which every bind resets to closed.
 */
package org.fc.yunpay.user.ui.adapter

import android.view.View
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

class BusinessNearbyAdapter :
    BaseQuickAdapter<ShopPbsouResp.Data.StoreItem, BaseViewHolder>(R.layout.item_business_store) {
    override fun convert(helper: BaseViewHolder, item: ShopPbsouResp.Data.StoreItem) {
        val niv_store_icon = helper.getView<RoundedImageView>(R.id.niv_store_icon)
        Picasso.get()
            .let {
                // A path starting with "http" loads as given, and any other path is appended to
                // OSSUploadFileUtils.file_root without its leading slash. Either way the image is
                // center-cropped to 400 by 400, with business_store_default shown if loading
                // fails.
                if (item.img!!.startsWith("http")) {
                    it.load(item.img)
                        .centerCrop()
                        .resize(400, 400)
                        .error(R.drawable.business_store_default)
                } else {
                    it.load(OSSUploadFileUtils.file_root + item.img!!.removePrefix("/"))
                        .centerCrop()
                        .resize(400, 400)
                        .error(R.drawable.business_store_default)
                }
            }.error(R.drawable.business_store_default)
            .into(niv_store_icon)

        helper.setText(R.id.tv_shops_name, item.shopname)
        // The score text is set before the empty-score replacement below, so the label shows the
        // raw value rather than the substituted "0".
        helper.setText(R.id.tv_score, item.score)
        helper.setText(R.id.tv_distance, MyApplication.mContext.getString(R.string.BusinessStoreAdapter_str1) + YbUtils.formatShopDistance(item.distance))
        helper.setText(R.id.tv_address, item.address)

        val ll_scale: LinearLayout = helper.getView(R.id.ll_scale)
        // The tag is reset on every bind because rows are recycled; without the reset, a row could
        // open already expanded from the previous item it showed.
        ll_scale.tag = false
        ll_scale.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ll_scale.tag = !(ll_scale.tag as Boolean)
                helper.setVisible(R.id.ll_content2, ll_scale.tag as Boolean)
            }
        })
        helper.setVisible(R.id.ll_content2, ll_scale.tag as Boolean)
        // scale is multiplied by 100 before formatting, so "0.05" becomes 5.0, and a null scale is
        // formatted as 0.0.
        helper.setText(R.id.tv_scale, YbUtils.removeOutZero((item.scale?.toDouble() ?: 0.0) * 100.toDouble()))
        if (item.score.isNullOrEmpty())
            item.score = "0"
        // The score is rounded to the nearest whole number, with halves rounding up so "3.5" gives
        // 4. That many boxes, counting from store_level1, are checked. Results outside 0 to 5
        // match no branch and leave the boxes as they were.
        when (item.score!!.toDouble().roundToInt().toString()) {
            "0" -> {
                helper.setChecked(R.id.store_level1, false)
                helper.setChecked(R.id.store_level2, false)
                helper.setChecked(R.id.store_level3, false)
                helper.setChecked(R.id.store_level4, false)
                helper.setChecked(R.id.store_level5, false)
            }
            "1" -> {
                helper.setChecked(R.id.store_level1, true)
                helper.setChecked(R.id.store_level2, false)
                helper.setChecked(R.id.store_level3, false)
                helper.setChecked(R.id.store_level4, false)
                helper.setChecked(R.id.store_level5, false)
            }
            "2" -> {
                helper.setChecked(R.id.store_level1, true)
                helper.setChecked(R.id.store_level2, true)
                helper.setChecked(R.id.store_level3, false)
                helper.setChecked(R.id.store_level4, false)
                helper.setChecked(R.id.store_level5, false)
            }
            "3" -> {
                helper.setChecked(R.id.store_level1, true)
                helper.setChecked(R.id.store_level2, true)
                helper.setChecked(R.id.store_level3, true)
                helper.setChecked(R.id.store_level4, false)
                helper.setChecked(R.id.store_level5, false)
            }
            "4" -> {
                helper.setChecked(R.id.store_level1, true)
                helper.setChecked(R.id.store_level2, true)
                helper.setChecked(R.id.store_level3, true)
                helper.setChecked(R.id.store_level4, true)
                helper.setChecked(R.id.store_level5, false)
            }
            "5" -> {
                helper.setChecked(R.id.store_level1, true)
                helper.setChecked(R.id.store_level2, true)
                helper.setChecked(R.id.store_level3, true)
                helper.setChecked(R.id.store_level4, true)
                helper.setChecked(R.id.store_level5, true)
            }
        }

    }
}
