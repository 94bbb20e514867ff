/*
 * Holds one row for InternalAdapter: type picks the row kind through getItemType, and letter, city
 * or hotCity carries that kind's data.
 */
package org.fc.yunpay.user.ui.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * adapter(item ) type 分类
 */
class InternalMultipleItem(var type: Int) : MultiItemEntity {


    override fun getItemType(): Int = type

    var letter: String? = null

    var city: String? = null

    var hotCity: List<String>? = null


    companion object {

        const val TYPE_LETTER = 1//字母
        const val TYPE_HOT_CITY = 2 //热门城市
        const val TYPE_CITY = 3 //城市
    }


}
