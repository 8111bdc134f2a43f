// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a header view shown above
// the content while it is pulled down and while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Lacks the library's spinner-style, colour and release callbacks.
 */
public interface RefreshHeader {
    View getView();

    /** The header is pulled (or springs back): offset px of height px shown, percent = offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Refreshing has started and the header stays open at its full height. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing has finished; returns how long (ms) the header wants before closing. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
