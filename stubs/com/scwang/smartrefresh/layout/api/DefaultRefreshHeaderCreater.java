// Stand-in for the outside library class com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Builds the header for every SmartRefreshLayout that has none of its own. */
public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
