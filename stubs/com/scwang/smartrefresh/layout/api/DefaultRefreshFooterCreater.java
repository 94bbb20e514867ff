// Stand-in for the outside library class com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Builds the footer for every SmartRefreshLayout that has none of its own. */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
