// Stand-in for the outside library class com.scwang.smartrefresh.layout.api.RefreshFooter
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown below the content while it is pulled up and while more is loading. */
public interface RefreshFooter {

    /** The footer's view; the layout puts it below its content. */
    View getView();

    /** colors[0] is the background, colors[1] (if given) the text/accent colour. */
    void setPrimaryColors(int... colors);

    /** Called by the layout whenever its state changes. */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Shows (true) or clears (false) the "no more data" state. */
    boolean setLoadmoreFinished(boolean finished);
}
