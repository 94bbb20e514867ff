// Stand-in for the outside library class com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
// (SwipeRecyclerView), written from the app's callers.
package com.yanzhenjie.recyclerview.swipe;

/** Fills the left and right menus of the row at position (asked when the row is swiped). */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position);
}
