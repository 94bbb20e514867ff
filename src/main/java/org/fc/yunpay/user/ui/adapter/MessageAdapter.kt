/*
 * Binds each message item to an item_message row, filling in the title, the sender's nickname, the
 * avatar, the send time and a label icon on the name. Avatars load through Picasso: a URL starting
 * with "http" is used as given, and any other path is joined to the OSS file root, with the
 * launcher icon shown if the load fails. Message types "3" and "4" also set the count badge from
 * msg_status.
 */
package org.fc.yunpay.user.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Date

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.MsgPbgmsResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils

//组件渲染，数据填建
class MessageAdapter() : BaseQuickAdapter<MsgPbgmsResp.Data.MessageItem, BaseViewHolder>(
    R.layout.item_message){

    override fun convert(helper: BaseViewHolder, item: MsgPbgmsResp.Data.MessageItem) {

        helper.setText(R.id.tv_msg, item.title)
        val tv_name=helper.getView<TextView>(R.id.contact_name);
        tv_name.text=item.from_nick
        //设置头像信息
        val iv_head=helper.getView<RoundedImageView>(R.id.iv_userhead)
        var pi= Picasso.get()
        var url=item.from_photo_url
        if(!url.isNullOrEmpty()){
            // removePrefix drops one leading slash, so a path like "/img/a.png" is joined to the
            // file root as "img/a.png".
            var uri=if(url.startsWith("http")) pi.load(url)
                else pi.load(OSSUploadFileUtils.file_root+url.removePrefix("/"))
                uri.error(R.drawable.ic_launcher)
                    .into(iv_head)
        }else{
            // With no avatar path, the bare file root is requested, and the error drawable covers
            // the failed load.
            pi.load(OSSUploadFileUtils.file_root).error(R.drawable.ic_launcher).into(iv_head);
        }

        //设置时间信息
        val sendTime= item.send_time
        if(!sendTime.isNullOrEmpty()){
            val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // send_time must be decimal millisecond text, or toLong throws NumberFormatException.
            // "0" formats as the epoch in the device's time zone.
            val dateString = sdf1.format(Date(sendTime.toLong()) )
            helper.setText(R.id.tv_time, dateString)
        }else{
            helper.setText(R.id.tv_time, "--")
        }

        // msg_type must not be null, because the !! throws on null.
        if(item.msg_type!! == "3" || item.msg_type!! == "4") {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_official_label, 0);
            //设置消息状态
            if("1"==item.msg_status){
                helper.setText(R.id.tv_count, "1");
                helper.setVisible(R.id.tv_count, true)
            }else{
                helper.setText(R.id.tv_count, "1");
                helper.setVisible(R.id.tv_count, false)
            }

        }else{
            // Other message types only swap the label, and tv_count is left as it was.
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_merchant_lable, 0);
        }
    }

}
