/*
 * Binds comment items into item_user_comment rows: each row gets an avatar loaded with Picasso,
 * the comment text, a nickname, a time string and a five-box star rating. convert fills the text
 * and image views, then either clears the boxes or hands the item to initCeckBox, which rounds the
 * score and checks that many boxes from the left. Each branch that touches the boxes sets all
 * five, since rows are reused and would otherwise keep the previous item's checks.
 * CommentMultiItem is a separate holder that reports an item type for multi-type lists.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.common.extension.headerChangeNum
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.model.ShopPbjplResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils

class CommentAdapter :
    BaseQuickAdapter<ShopPbjplResp.Data.CommentItem, BaseViewHolder>(R.layout.item_user_comment) {

    override fun convert(helper: BaseViewHolder?, item: ShopPbjplResp.Data.CommentItem) {
        val imageView = helper!!.getView<RoundedImageView>(R.id.rv_comment_img)
        // The avatar URL is file_root plus headimg with one leading slash removed ("/u/1.png"
        // becomes "u/1.png"), with headerChangeNum appended as query parameter a, so a new value
        // gives a new URL string. headimg must be non-null or !! throws. The image is scaled to
        // fill 200×200 pixels and cropped, and home_defaut_icon shows if the load fails.
        Picasso.get()
            .load("${OSSUploadFileUtils.file_root}${item.headimg!!.removePrefix("/")}?a=$headerChangeNum")
            .centerCrop()
            .resize(200, 200)
            .error(R.drawable.home_defaut_icon)
            .into(imageView)
        helper.setText(R.id.tv_comment_text, item.content)
        // isNullOrEmpty treats both null and an empty nickname the same way, so either falls back
        // to the default_nickname string resource.
        if (item.nickname.isNullOrEmpty()) {
            helper.setText(R.id.tv_nickname, MyApplication.mContext.getString(R.string.default_nickname))
        } else {
            helper.setText(R.id.tv_nickname, item.nickname)
        }
        helper.setText(R.id.tv_time, item.createtime)

        // A null or empty score clears the five check boxes.
        if (!item.score.isNullOrEmpty()) {
            initCeckBox(item, helper)
        } else {
            helper.setChecked(R.id.check_box_1, false)
            helper.setChecked(R.id.check_box_2, false)
            helper.setChecked(R.id.check_box_3, false)
            helper.setChecked(R.id.check_box_4, false)
            helper.setChecked(R.id.check_box_5, false)
        }

    }

    /**
     *  设置评分星级，分数四舍五入取整
     */
    private fun initCeckBox(item: ShopPbjplResp.Data.CommentItem, helper: BaseViewHolder) {
        val score = item.score!!.toDouble().roundToInt()
        // Branches match the decimal string of the rounded value. A result outside 0–5, such as
        // "6" or "-1", matches no branch, so the boxes keep whatever states the reused row last
        // had.
        when(score.toString()){
            "0" -> {
                helper.setChecked(R.id.check_box_1,false)
                helper.setChecked(R.id.check_box_2,false)
                helper.setChecked(R.id.check_box_3,false)
                helper.setChecked(R.id.check_box_4,false)
                helper.setChecked(R.id.check_box_5,false)
            }
            "1" -> {
                helper.setChecked(R.id.check_box_1,true)
                helper.setChecked(R.id.check_box_2,false)
                helper.setChecked(R.id.check_box_3,false)
                helper.setChecked(R.id.check_box_4,false)
                helper.setChecked(R.id.check_box_5,false)

            }
            "2" -> {
                helper.setChecked(R.id.check_box_1,true)
                helper.setChecked(R.id.check_box_2,true)
                helper.setChecked(R.id.check_box_3,false)
                helper.setChecked(R.id.check_box_4,false)
                helper.setChecked(R.id.check_box_5,false)
            }
            "3" -> {
                helper.setChecked(R.id.check_box_1,true)
                helper.setChecked(R.id.check_box_2,true)
                helper.setChecked(R.id.check_box_3,true)
                helper.setChecked(R.id.check_box_4,false)
                helper.setChecked(R.id.check_box_5,false)
            }
            "4" -> {
                helper.setChecked(R.id.check_box_1,true)
                helper.setChecked(R.id.check_box_2,true)
                helper.setChecked(R.id.check_box_3,true)
                helper.setChecked(R.id.check_box_4,true)
                helper.setChecked(R.id.check_box_5,false)
            }
            "5" -> {
                helper.setChecked(R.id.check_box_1,true)
                helper.setChecked(R.id.check_box_2,true)
                helper.setChecked(R.id.check_box_3,true)
                helper.setChecked(R.id.check_box_4,true)
                helper.setChecked(R.id.check_box_5,true)
            }
        }
    }


    /**
     * 评论列表的多类型条目
     */
    class CommentMultiItem : MultiItemEntity {

        /**
         * Starts as TYPE_COMMENT. getItemType reports this value, so setting it to TYPE_REPLY
         * changes the type a multi-type adapter reads for the item.
         */
        var myItemType: Int = TYPE_COMMENT

        override fun getItemType(): Int = myItemType

        companion object {

            //评论
            const val TYPE_COMMENT = 1
            //回复
            const val TYPE_REPLY = 2
        }
    }

}
