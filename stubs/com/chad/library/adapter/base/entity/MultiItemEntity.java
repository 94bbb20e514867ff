// Stand-in for the outside library class com.chad.library.adapter.base.entity.MultiItemEntity
// (BaseRecyclerViewAdapterHelper 2.x API), written from the app's callers.
package com.chad.library.adapter.base.entity;

/**
 * A list entry that tells a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}
 * which row layout it needs.
 */
public interface MultiItemEntity {

    /** The view type registered with addItemType for this entry. */
    int getItemType();
}
