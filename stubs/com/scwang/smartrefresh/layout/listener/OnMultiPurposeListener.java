// Stand-in for the outside library class com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Follows the header and footer as they move. percent is offset / height (1 when the header or
 * footer is fully shown, above 1 when over-pulled); offset is in pixels.
 */
public interface OnMultiPurposeListener {

    /** The finger is dragging the content down. */
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /** The header moves after the finger let go (settling or closing). */
    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    /** The finger is dragging the content up. */
    void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight);

    /** The footer moves after the finger let go (settling or closing). */
    void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);
}
