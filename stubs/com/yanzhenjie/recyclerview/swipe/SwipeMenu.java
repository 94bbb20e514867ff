// Stand-in for the outside library class com.yanzhenjie.recyclerview.swipe.SwipeMenu
// (SwipeRecyclerView), written from the app's callers.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/** The buttons on one side of a row, filled by a SwipeMenuCreator. */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }

    public boolean hasMenuItems() {
        return !mItems.isEmpty();
    }
}
