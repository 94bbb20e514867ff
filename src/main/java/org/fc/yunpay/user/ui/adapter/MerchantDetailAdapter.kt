/*
 * Binds merchant summary rows: the store name, three count values and an avatar whose URL is built
 * from the merchant id.
 */
package org.fc.yunpay.user.ui.adapter

import com.basiclib.utils.EncryptionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqslResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils

class MerchantDetailAdapter :
    BaseQuickAdapter<YauPbqslResp.Data.ShopItem, BaseViewHolder>(R.layout.item_merhant_detail) {
    override fun convert(helper: BaseViewHolder?, item: YauPbqslResp.Data.ShopItem) {
        val imageView = helper!!.getView<RoundedImageView>(R.id.niv_icon)
        helper.setText(R.id.tv_store_name, item.merchantname)
        helper.setText(R.id.tv_type1_count, item.sumnum)
        helper.setText(R.id.tv_type2_count, item.summoney)
        helper.setText(R.id.tv_type3_count, item.invitenum)
        // The avatar path is file_root + "head/" + the MD5 of merchantid + ".jpg". A null
        // merchantid is hashed as an empty string, so a URL is still built. The image is cropped
        // to 400×400, and home_defaut_icon shows on failure.
        Picasso.get().load(
            OSSUploadFileUtils.file_root + "head/" +
                    EncryptionUtils.md5(item.merchantid?: "") + ".jpg"
        ).centerCrop().resize(400, 400).error(R.drawable.home_defaut_icon).into(imageView)
    }
}
