// Stand-in for the outside library class com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the content reached its end (pulled up or scrolled to the bottom): load the next page. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
