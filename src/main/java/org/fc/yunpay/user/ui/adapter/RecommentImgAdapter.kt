/*
 * Shows picked images plus an add tile, choosing the layout from each entity's currentType through
 * the pairs registered in init. Image entities load a local file into a rounded image with
 * Picasso. The add entity shows how many tiles are images out of four, which assumes the list
 * holds exactly one add entity.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.io.File

import org.fc.yunpay.user.R

class RecommentImgAdapter(data: MutableList<DataMultiItemEntity>?) : BaseMultiItemQuickAdapter<RecommentImgAdapter.DataMultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(DataMultiItemEntity.TYPE_IMG, R.layout.item_recomment_img)
        addItemType(DataMultiItemEntity.TYPE_ADD, R.layout.item_recomment_add_icon)

    }

    override fun convert(helper: BaseViewHolder, item: DataMultiItemEntity) {
        // The close button's click is registered for both types and reaches the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.iv_close)

        if (item.currentType == DataMultiItemEntity.TYPE_IMG) {
            val view = helper.getView<RoundedImageView>(R.id.niv_img)
            // imageSource must hold a file path for image entities, since the File constructor
            // throws on null.
            Picasso.get().load(File(item.imageSource)).into(view)
        } else {
            // With three images plus the add tile and no header or footer, itemCount is 4 and the
            // text reads "3 / 4".
            helper.setText(R.id.tv_select, "${itemCount - 1} / 4")
        }

    }

    /**
     * Entities default to the image type, and getItemType reports currentType, which decides the
     * layout.
     */
    class DataMultiItemEntity(var currentType: Int = TYPE_IMG) : MultiItemEntity {

        companion object {

            const val TYPE_IMG: Int = 1
            const val TYPE_ADD: Int = 2
        }

        var imageSource: String? = null

        override fun getItemType(): Int {
            return currentType;
        }
    }
}
