/*
 * Binds second-level referral rows: the login name, the merchant contribution taken from value3,
 * the user contribution taken from value2, the phone number, the avatar and a VIP icon for any
 * role other than "0". The avatar path is derived from the MD5 of userid in the same way as the
 * first-level list, with a default icon if the load fails.
 */
package org.fc.yunpay.user.ui.adapter

import android.widget.TextView

import com.basiclib.utils.EncryptionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqiuResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.utils.YbUtils

//组件渲染，数据填建
class MyRecommendLevel2Adapter() : BaseQuickAdapter<YauPbqiuResp.Data.ChildItem, BaseViewHolder>(
    R.layout.item_my_recommend_level2
) {
    override fun convert(helper: BaseViewHolder, item: YauPbqiuResp.Data.ChildItem) {
        helper.setText(R.id.tv_name, item.loginname)
        // In this list value3 is a money amount, not a time as in the first-level adapter.
        helper.setText(R.id.tv_marchant_contribute, YbUtils.formatServiceMoney(item.value3))
        helper.setText(R.id.tv_user_contribute, YbUtils.formatServiceMoney(item.value2))
        helper.setText(R.id.tv_phone, item.phone)

        val iv_head=helper.getView<RoundedImageView>(R.id.niv_header)
        // A null userid is hashed as the empty string, which gives one fixed path for every such
        // row.
        Picasso.get().load(OSSUploadFileUtils.file_root+"head/"+EncryptionUtils.md5(item.userid?:"")+".jpg")
            .centerCrop().resize(400,400)
            .error(R.drawable.home_defaut_icon)
            .into(iv_head)

         val tv_name=helper.getView<TextView>(R.id.tv_name)
        // A null role counts as not "0" and gets the VIP icon.
        if("0" != item.role) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recommend_vip_icon, 0);
        }
        else{
            // Clearing all drawables removes a VIP icon left over from the row's earlier use.
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
        }

    }
}
