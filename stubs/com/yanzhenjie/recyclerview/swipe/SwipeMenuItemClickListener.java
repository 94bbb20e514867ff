// Stand-in for the outside library class com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
// (SwipeRecyclerView), written from the app's callers.
package com.yanzhenjie.recyclerview.swipe;

/** A tap on a menu button of the row at adapterPosition. */
public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
