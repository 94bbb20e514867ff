/*
 * Binds referred-user rows: the login name, the join time, the contribution amount, the phone
 * number, the avatar and a VIP icon. The avatar URL is built from the user id alone, as the OSS
 * root plus "head/", the MD5 of userid and ".jpg", so no image field is needed in the item. A
 * default icon replaces an avatar that fails to load.
 */
package org.fc.yunpay.user.ui.adapter

import android.widget.TextView

import com.basiclib.utils.EncryptionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqiuResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.utils.XcTimeUtils
import org.fc.yunpay.user.utils.YbUtils

//组件渲染，数据填建
class MyRecommendAdapter() : BaseQuickAdapter<YauPbqiuResp.Data.ChildItem, BaseViewHolder>(
    R.layout.item_my_recommend) {

    override fun convert(helper: BaseViewHolder, item: YauPbqiuResp.Data.ChildItem) {

        helper.setText(R.id.tv_name, item.loginname)
        val value3=item.value3

        // value3 holds the time text, and when it is null or empty the row shows "--".
        if(!value3.isNullOrEmpty()){
            val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm")
            helper.setText(R.id.tv_time, XcTimeUtils.get_yMd_hm(item.value3?:""))
        }else{
            helper.setText(R.id.tv_time, "--")
        }
        // value2 is the contribution, shown through the shared money formatter.
        helper.setText(R.id.tv_contribute, YbUtils.formatServiceMoney(item.value2))
        helper.setText(R.id.tv_phone, item.phone)


        var iv_header=helper.getView<RoundedImageView>(R.id.niv_header)
        // A null userid is hashed as the empty string, so the request still goes out and falls
        // back to the error icon if nothing is found.
        var url=OSSUploadFileUtils.file_root+"head/"+EncryptionUtils.md5(item.userid?:"")+".jpg"
        Picasso.get().load(url).centerCrop().resize(400,400)
            .error(R.drawable.home_defaut_icon).into(iv_header)

        val tv_name=helper.getView<TextView>(R.id.tv_name)
        // A null role also differs from "0", so it shows the VIP icon. The else branch clears the
        // icon so that a reused row does not keep it.
        if("0" != item.role)  tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recommend_vip_icon, 0);
        else tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

    }

}
