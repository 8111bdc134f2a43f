// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: a vertical or horizontal list (the layout
// itself is RecyclerView.LayoutManager's), with scrollToPositionWithOffset and the find*VisibleItemPosition queries.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    private boolean mSmoothScrollbarEnabled = true;
    private int mInitialPrefetchItemCount = 2;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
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
        mStackFromEnd = stackFromEnd;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
        mSmoothScrollbarEnabled = enabled;
    }

    public boolean isSmoothScrollbarEnabled() {
        return mSmoothScrollbarEnabled;
    }

    public void setInitialPrefetchItemCount(int itemCount) {
        mInitialPrefetchItemCount = itemCount;
    }

    public int getInitialPrefetchItemCount() {
        return mInitialPrefetchItemCount;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPositionWithOffsetInternal(position, offset);
    }

    public int findFirstVisibleItemPosition() {
        return firstVisible(false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return firstVisible(true);
    }

    public int findLastVisibleItemPosition() {
        return lastVisible(false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return lastVisible(true);
    }
}
