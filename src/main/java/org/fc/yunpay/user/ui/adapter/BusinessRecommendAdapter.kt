/*
 * Binds each store item into an item_business_recommend row with a cropped thumbnail, the name,
 * the score text, the distance and the address, and adds no rating boxes or expandable section.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.utils.YbUtils

class BusinessRecommendAdapter :
    BaseQuickAdapter<ShopPbsouResp.Data.StoreItem, BaseViewHolder>(R.layout.item_business_recommend) {
    override fun convert(helper: BaseViewHolder, item: ShopPbsouResp.Data.StoreItem) {
        val niv_store_icon = helper.getView<RoundedImageView>(R.id.niv_store_icon)
        Picasso.get()
            .let {
                // Paths starting with "http" load as given, and other paths are appended to
                // OSSUploadFileUtils.file_root without their leading slash. Images are
                // center-cropped to 400 by 400 and fall back to business_store_default if loading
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
        helper.setText(R.id.tv_score, item.score)
        // The distance line is the BusinessStoreAdapter_str1 label followed by
        // YbUtils.formatShopDistance applied to the item's distance.
        helper.setText(R.id.tv_distance, MyApplication.mContext.getString(R.string.BusinessStoreAdapter_str1) + YbUtils.formatShopDistance(item.distance))
        helper.setText(R.id.tv_address, item.address)

    }
}
