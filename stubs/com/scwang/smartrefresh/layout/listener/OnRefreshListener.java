// Stand-in for the outside library class com.scwang.smartrefresh.layout.listener.OnRefreshListener
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user pulled down far enough, or autoRefresh ran: load the first page. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
