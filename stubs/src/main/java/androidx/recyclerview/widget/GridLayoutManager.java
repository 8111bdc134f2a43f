// Stand-in for androidx.recyclerview.widget.GridLayoutManager: rows (or columns) of spanCount cells, one item
// a cell.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    int spanCountForLayout() {
        // Every item takes exactly one span in this stub, unlike the library, whose SpanSizeLookup
        // lets an item cover several spans.
        return mSpanCount;
    }
}
