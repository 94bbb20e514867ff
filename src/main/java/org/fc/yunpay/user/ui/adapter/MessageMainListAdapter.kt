package org.fc.yunpay.user.ui.adapter

import android.widget.TextView

import com.basiclib.utils.EncryptionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.chat.EMConversation
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import org.fc.yunpay.user.R
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils

//组件渲染，数据填建
class MessageMainListAdapter() : BaseQuickAdapter<EMConversation, BaseViewHolder>(
    R.layout.item_message
) {

    override fun convert(helper: BaseViewHolder, item: EMConversation) {

        // A conversation with no last message shows an empty preview line.
        if(item.lastMessage==null)  helper.setText(R.id.tv_msg, "")
        //解析消息信息
        if (item.unreadMsgCount <= 0) helper.setVisible(R.id.tv_count, false)
        else helper.setVisible(R.id.tv_count, true)
        // The count text is set even when the badge is hidden, so a shown badge always has the
        // current number.
        helper.setText(R.id.tv_count, ""+item.unreadMsgCount)


        //获取控件
        val tv_name=helper.getView<TextView>(R.id.contact_name);
        val iv_head=helper.getView<RoundedImageView>(R.id.iv_userhead)
        // Only the fixed kefu conversation skips the avatar load.
        if(!isKefuMessage(item)){

            //设置头像
            var p= Picasso.get()
            // The avatar path is file_root + "head/" + md5(conversationId) + ".jpg". A null id is
            // hashed as an empty string.
            p.load(OSSUploadFileUtils.file_root+"head/"+EncryptionUtils.md5(item.conversationId()?:"")+".jpg")
                .centerCrop().resize(400,400)
                .error(R.drawable.home_defaut_icon)
                .into(iv_head)
        }
        //消息要包含头像、用户名、未读消息数
        tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_merchant_lable, 0);


    }
    fun isKefuMessage(item: EMConversation):Boolean{
        // This is an exact match on one fixed id, and a null id gives false.
        if("kefuchannelimid_645783".equals(item.conversationId() )   ) return true
        return false
    }

}
