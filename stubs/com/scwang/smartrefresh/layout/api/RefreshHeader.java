// Stand-in for the outside library class com.scwang.smartrefresh.layout.api.RefreshHeader
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown above the content while it is pulled down and while it refreshes. */
public interface RefreshHeader {

    /** The header's view; the layout puts it above its content. */
    View getView();

    /** colors[0] is the background, colors[1] (if given) the text/accent colour. */
    void setPrimaryColors(int... colors);

    /** Called by the layout whenever its state changes. */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
