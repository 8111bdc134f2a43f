// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: a vertical or horizontal list (the layout
// itself is RecyclerView.LayoutManager's), with scrollToPositionWithOffset.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored in this stub. The library lays the items out from the end when
        // it is true.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            mAnchorPosition = 0;
            mAnchorOffset = 0;
            requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        // Here stackFromEnd only keeps a list that fits against the end edge. A longer list still
        // opens at its first item, unlike the library.
        mStackFromEnd = stackFromEnd;
        requestLayout();
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
    }

    public void setInitialPrefetchItemCount(int itemCount) {
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPositionWithOffsetInternal(position, offset);
    }
}
