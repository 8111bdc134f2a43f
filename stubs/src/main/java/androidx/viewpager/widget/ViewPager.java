// Stand-in for androidx.viewpager.widget.ViewPager: pages from a PagerAdapter laid side by side, the current
// one scrolled into view; keeps offscreenPageLimit pages around the current one, switches pages by
// setCurrentItem or a horizontal drag, and reports to OnPageChangeListeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    /**
     * isDecor and gravity are never read here, so every child is measured and laid out as a page.
     * The library instead pins decor children to the edge their gravity names and keeps them out
     * of paging.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isDecor;
        public int gravity;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    private static final class ItemInfo {
        Object object;
        int position;
    }

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> mAdapterChangeListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mDownScrollX;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = mAdapter;
        if (old != null) {
            old.setViewPagerObserver(null);
            old.startUpdate(this);
            for (ItemInfo ii : mItems) old.destroyItem(this, ii.position, ii.object);
            old.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(mObserver);
            populate();
        }
        for (OnAdapterChangeListener l : new ArrayList<>(mAdapterChangeListeners)) {
            l.onAdapterChanged(this, old, adapter);
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterChangeListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterChangeListeners.remove(listener);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) limit = 1;
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The smoothScroll flag is ignored in this stub, so the page always jumps at once through
     * scrollTo. The library animates a smooth change over time instead.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        scrollTo(item * pageWidth(), 0);
        if (changed) dispatchOnPageSelected(item);
        dispatchOnPageScrolled(item, 0f, 0);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) if (ii.position == position) return ii;
        return null;
    }

    private ItemInfo infoForChild(View child) {
        if (mAdapter == null) return null;
        for (ItemInfo ii : mItems) if (mAdapter.isViewFromObject(child, ii.object)) return ii;
        return null;
    }

    void populate() {
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        if (mCurItem >= count) mCurItem = Math.max(0, count - 1);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = mAdapter.instantiateItem(this, pos);
                mItems.add(ii);
            }
        }
        mItems.sort((a, b) -> a.position - b.position);
        ItemInfo cur = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        int count = mAdapter.getCount();
        boolean needPopulate = false;
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) continue;
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
                needPopulate = true;
            } else if (ii.position != newPos) {
                if (ii.position == mCurItem) mCurItem = newPos;
                ii.position = newPos;
                needPopulate = true;
            }
        }
        mAdapter.finishUpdate(this);
        if (mCurItem >= count) {
            mCurItem = Math.max(0, count - 1);
            needPopulate = true;
        }
        if (needPopulate || mItems.isEmpty() || mItems.size() < Math.min(count, 2 * mOffscreenPageLimit + 1)) {
            populate();
        }
        scrollTo(mCurItem * pageWidth(), 0);
        requestLayout();
    }

    private void dispatchOnPageSelected(int position) {
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageSelected(position);
    }

    private void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrolled(position, offset, offsetPixels);
    }

    private void setScrollState(int state) {
        if (mScrollState == state) return;
        mScrollState = state;
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrollStateChanged(state);
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int ws = MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) child.measure(ws, hs);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            ItemInfo ii = infoForChild(child);
            int left = getPaddingLeft() + (ii != null ? ii.position * w : 0);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (!mDragging) scrollTo(mCurItem * w, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) return false;
        int max = Math.max(0, (mAdapter.getCount() - 1) * pageWidth());
        return direction < 0 ? getScrollX() > 0 : getScrollX() < max;
    }

    // ---- dragging between pages ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Here any mostly horizontal move past the slop starts a page drag. The library first
        // checks whether a child under the finger can scroll that way itself, and if so leaves the
        // gesture to that child.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                        && canScrollHorizontally(dx < 0 ? 1 : -1)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) return false;
        int w = pageWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) startDrag();
                if (mDragging && w > 0) {
                    int max = (mAdapter.getCount() - 1) * w;
                    int x = Math.max(0, Math.min(max, (int) (mDownScrollX - dx)));
                    scrollTo(x, 0);
                    int pos = x / w;
                    dispatchOnPageScrolled(pos, (x - pos * w) / (float) w, x - pos * w);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mDragging) {
                    float dx = ev.getX() - mDownX;
                    int target = mCurItem;
                    // The next page is chosen by drag distance alone, more than a quarter of the
                    // page width. The library also weighs fling velocity, so a quick short swipe
                    // turns the page there but not here.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && w > 0 && Math.abs(dx) > w / 4f) {
                        target = dx < 0 ? mCurItem + 1 : mCurItem - 1;
                    }
                    mDragging = false;
                    // SETTLING and IDLE are reported back to back within one call, because
                    // setCurrentItem moves instantly here. The library stays in SETTLING while its
                    // scroller animates.
                    setScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItem(target, true);
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            }
            default:
                return true;
        }
    }
}
