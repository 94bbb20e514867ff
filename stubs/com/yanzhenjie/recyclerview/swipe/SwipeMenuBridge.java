// Stand-in for the outside library class com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
// (SwipeRecyclerView), written from the app's callers.
package com.yanzhenjie.recyclerview.swipe;

/** Handed to SwipeMenuItemClickListener: a way to close the menu that was tapped. */
public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView mRecyclerView;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /** Closes the open menu. */
    public void closeMenu() {
        mRecyclerView.closeMenu();
    }
}
