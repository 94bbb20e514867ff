/*
 * Declares an adapter on the same comment row layout as CommentAdapter, plus a nested adapter for
 * a comment image grid. The nested adapter sets the store_icon_holder drawable on every cell,
 * whatever its string is.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.ShopPbjplResp

/**
 * 评论fragment 的适配器
 */
class FragmentCommentAdapter : BaseQuickAdapter<ShopPbjplResp.Data.CommentItem, BaseViewHolder>(R.layout.item_user_comment) {

    override fun convert(helper: BaseViewHolder, item: ShopPbjplResp.Data.CommentItem) {

    }


    /**
     * As an inner class, it holds a reference to the enclosing FragmentCommentAdapter instance.
     */
    inner class CommentImgGridAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_img_grid) {

        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper!!.setImageResource(R.id.iv_img, R.drawable.store_icon_holder)
        }
    }
}
