// Stand-in for the outside library class com.scwang.smartrefresh.layout.constant.RefreshState
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.constant;

/** Where a SmartRefreshLayout is in its pull / refresh / load-more cycle. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullToUpLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish;

    public boolean isHeader() {
        return this == PullDownToRefresh || this == ReleaseToRefresh || this == Refreshing || this == RefreshFinish;
    }

    public boolean isFooter() {
        return this == PullToUpLoad || this == ReleaseToLoad || this == Loading || this == LoadFinish;
    }
}
