// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list whose LayoutManager binds and lays
// out the items in view (holders reused by view type), with adapter notifications, item-touch listeners,
// touch dragging and scrollToPosition.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;

    Adapter mAdapter;
    LayoutManager mLayout;
    final ArrayList<ViewHolder> mAttached = new ArrayList<>();
    private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mInterceptingListener;
    private final AdapterDataObserver mObserver = new DataObserver();
    boolean mInLayout;
    private final int mTouchSlop;
    private float mLastX, mLastY, mDownX, mDownY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(true);
    }

    // ---- adapter and layout manager ----

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        recycleAll();
        mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        relayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) return;
        recycleAll();
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        // A layout manager that is still set on another RecyclerView is taken over silently here.
        // The library throws IllegalArgumentException when it is already attached.
        if (layout != null) layout.mRecyclerView = this;
        relayout();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * No view cache exists in this stub: a holder that leaves the screen goes straight to the pool
     * and must be bound again.
     */
    public void setItemViewCacheSize(int size) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    // ---- children and holders ----

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (ViewHolder h : mAttached) if (h.mPosition == position) return h;
        return null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    /** A holder for the item at position: the one showing it, one of its view type from the pool, or a new one. */
    @SuppressWarnings("unchecked")
    ViewHolder obtainHolder(int position) {
        int type = mAdapter.getItemViewType(position);
        ViewHolder holder = null;
        for (ViewHolder h : mAttached) {
            if (!h.mInPass && h.mPosition == position && h.mItemViewType == type) {
                holder = h;
                break;
            }
        }
        if (holder == null) {
            ArrayList<ViewHolder> scrap = mPool.get(type);
            if (scrap != null && !scrap.isEmpty()) {
                holder = scrap.remove(scrap.size() - 1);
                holder.mNeedsBind = true;
            }
        }
        if (holder == null) {
            holder = mAdapter.createViewHolder(this, type);
            holder.mNeedsBind = true;
        }
        holder.mOwnerRecyclerView = this;
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        LayoutParams rvLp;
        if (lp == null) {
            rvLp = (LayoutParams) generateDefaultLayoutParams();
        } else if (!(lp instanceof LayoutParams)) {
            rvLp = (LayoutParams) generateLayoutParams(lp);
        } else {
            rvLp = (LayoutParams) lp;
        }
        rvLp.mViewHolder = holder;
        if (rvLp != lp) holder.itemView.setLayoutParams(rvLp);
        holder.mInPass = true;
        if (holder.mNeedsBind || holder.mPosition != position) {
            holder.mNeedsBind = false;
            mAdapter.bindViewHolder(holder, position);
        }
        return holder;
    }

    /** Makes the holders marked in the last pass the children, recycling the others into the pool. */
    @SuppressWarnings("unchecked")
    void commitHolders(List<ViewHolder> shown) {
        for (int i = mAttached.size() - 1; i >= 0; i--) {
            ViewHolder h = mAttached.get(i);
            if (!h.mInPass) {
                mAttached.remove(i);
                removeViewInLayout(h.itemView);
                if (mAdapter != null) {
                    mAdapter.onViewDetachedFromWindow(h);
                    mAdapter.onViewRecycled(h);
                }
                addToPool(h);
            }
        }
        for (ViewHolder h : shown) {
            h.mInPass = false;
            if (!mAttached.contains(h)) {
                mAttached.add(h);
                if (h.itemView.getParent() instanceof ViewGroup && h.itemView.getParent() != this) {
                    ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
                }
                addViewInLayout(h.itemView, -1, h.itemView.getLayoutParams(), true);
                mAdapter.onViewAttachedToWindow(h);
            }
        }
        invalidate();
    }

    /**
     * The pool has no size limit in this stub. Every recycled holder is kept, unlike the library's
     * RecycledViewPool, which keeps five holders for each view type by default.
     */
    void addToPool(ViewHolder h) {
        ArrayList<ViewHolder> scrap = mPool.get(h.mItemViewType);
        if (scrap == null) {
            scrap = new ArrayList<>();
            mPool.put(h.mItemViewType, scrap);
        }
        h.mPosition = NO_POSITION;
        h.mNeedsBind = true;
        scrap.add(h);
    }

    @SuppressWarnings("unchecked")
    private void recycleAll() {
        for (ViewHolder h : new ArrayList<>(mAttached)) {
            removeViewInLayout(h.itemView);
            if (mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(h);
                mAdapter.onViewRecycled(h);
            }
            h.mOwnerRecyclerView = null;
            h.mPosition = NO_POSITION;
        }
        mAttached.clear();
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null || mAdapter == null) {
            setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight()),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom()));
            return;
        }
        boolean vertical = mLayout.mOrientation == VERTICAL;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainMode = MeasureSpec.getMode(mainSpec);
        int mainSize = MeasureSpec.getSize(mainSpec);
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossSize = MeasureSpec.getSize(crossSpec);
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int main;
        int cross;
        boolean wasInLayout = mInLayout;
        mInLayout = true;
        try {
            if (mainMode == MeasureSpec.EXACTLY && crossMode == MeasureSpec.EXACTLY) {
                main = mainSize;
                cross = crossSize;
            } else {
                LayoutManager.PassResult r = mLayout.pass(mainMode == MeasureSpec.UNSPECIFIED ? -1 : mainSize,
                        crossSize, crossMode, false, 0);
                main = mainMode == MeasureSpec.EXACTLY ? mainSize : r.contentMain + mainPad;
                if (mainMode == MeasureSpec.AT_MOST) main = Math.min(main, mainSize);
                cross = crossMode == MeasureSpec.EXACTLY ? crossSize : r.contentCross + crossPad;
                if (crossMode == MeasureSpec.AT_MOST) cross = Math.min(cross, crossSize);
            }
        } finally {
            mInLayout = wasInLayout;
        }
        setMeasuredDimension(vertical ? cross : main, vertical ? main : cross);
    }

    private static int chooseSize(int spec, int desired) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY) return size;
        if (mode == MeasureSpec.AT_MOST) return Math.min(size, desired);
        return desired;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutNow(0);
    }

    /** Lays the items out in the current size, the content moved by delta along the scroll axis; returns the move done. */
    int layoutNow(int delta) {
        if (mLayout == null || mAdapter == null) {
            recycleAll();
            return 0;
        }
        boolean vertical = mLayout.mOrientation == VERTICAL;
        boolean wasInLayout = mInLayout;
        mInLayout = true;
        int moved;
        try {
            LayoutManager.PassResult r = mLayout.pass(vertical ? getHeight() : getWidth(),
                    vertical ? getWidth() : getHeight(), MeasureSpec.EXACTLY, true, delta);
            moved = r.moved;
        } finally {
            mInLayout = wasInLayout;
        }
        return moved;
    }

    /** Re-lays out at once when already laid out (so new items are there right away), and asks for a layout pass. */
    void relayout() {
        if (!mInLayout && isLaidOut() && getWidth() > 0 && getHeight() > 0) layoutNow(0);
        requestLayout();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // With no layout manager this stub falls back to WRAP_CONTENT params. The library's
        // RecyclerView throws IllegalStateException ("RecyclerView has no LayoutManager").
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return mLayout != null ? mLayout.generateLayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (mLayout != null) return mLayout.generateLayoutParams(p);
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        if (mLayout == null) return;
        mLayout.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        // The jump is immediate and has no animation here, unlike the library, which scrolls
        // smoothly to the position.
        scrollToPosition(position);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Like the library: absolute scrolling is not supported, use scrollBy / scrollToPosition.
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    boolean scrollByInternal(int dx, int dy) {
        if (mLayout == null || mAdapter == null || mInLayout || !isLaidOut()) return false;
        boolean vertical = mLayout.mOrientation == VERTICAL;
        int delta = vertical ? dy : dx;
        if (delta == 0) return false;
        int consumed = layoutNow(delta);
        if (consumed != 0) {
            awakenScrollBars();
        }
        return consumed != 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mLayout != null && mLayout.mOrientation == VERTICAL && mLayout.canScrollInDirection(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mLayout != null && mLayout.mOrientation == HORIZONTAL && mLayout.canScrollInDirection(direction);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) mInterceptingListener = null;
        if (mInterceptingListener == null && offerToItemTouchListeners(e)) {
            return true;
        }
        if (mLayout == null) return false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(e)) {
                    mDragging = true;
                    mLastX = e.getX();
                    mLastY = e.getY();
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    /** Offers the event to the item-touch listeners; the first that intercepts takes the gesture. */
    private boolean offerToItemTouchListeners(MotionEvent e) {
        for (OnItemTouchListener l : new ArrayList<>(mOnItemTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                mInterceptingListener = l;
                return true;
            }
        }
        return false;
    }

    private boolean startsDrag(MotionEvent e) {
        boolean vertical = mLayout.mOrientation == VERTICAL;
        float d = vertical ? e.getY() - mDownY : e.getX() - mDownX;
        float other = vertical ? e.getX() - mDownX : e.getY() - mDownY;
        return Math.abs(d) > mTouchSlop && Math.abs(d) > Math.abs(other) && mLayout.canScrollInDirection(d < 0 ? 1 : -1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mInterceptingListener != null) {
            mInterceptingListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mInterceptingListener = null;
            return true;
        }
        // The events the list handles itself reach the item-touch listeners too (the down went
        // through onInterceptTouchEvent).
        if (action != MotionEvent.ACTION_DOWN && offerToItemTouchListeners(e)) {
            return true;
        }
        if (mLayout == null) return false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(e)) {
                    mDragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // Dragging scrolls only this list in this stub. There is no nested scrolling
                    // with a parent, unlike the library, which dispatches nested scroll by
                    // default.
                    scrollByInternal((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
                    mLastX = e.getX();
                    mLastY = e.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger just stops the drag here. The library flings the list with
                // the gesture's velocity.
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : new ArrayList<>(mOnItemTouchListeners)) {
            l.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    // ---- adapter notifications ----

    private final class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            for (ViewHolder h : mAttached) h.mNeedsBind = true;
            // Changes take effect in the next layout with no item animations in this stub. The
            // library's default item animator animates inserts, removals and changes.
            relayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (ViewHolder h : mAttached) {
                if (h.mPosition >= positionStart && h.mPosition < positionStart + itemCount) h.mNeedsBind = true;
            }
            relayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (ViewHolder h : mAttached) {
                if (h.mPosition >= positionStart) h.mPosition += itemCount;
            }
            relayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (ViewHolder h : mAttached) {
                if (h.mPosition >= positionStart + itemCount) {
                    h.mPosition -= itemCount;
                } else if (h.mPosition >= positionStart) {
                    h.mPosition = NO_POSITION;
                    h.mNeedsBind = true;
                }
            }
            relayout();
        }
    }

    // ==== nested types ====

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            // Payloads never reach the adapter here, because notifyItemChanged's payload is
            // dropped in onItemRangeChanged and every bind gets an empty list. The library passes
            // the collected payloads to onBindViewHolder.
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // A second registration of the same observer is ignored here. The library's observable
            // throws IllegalStateException for an observer that is already registered.
            if (!mObservers.contains(observer)) mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            // Removing an observer that is not registered does nothing in this stub. The library
            // throws IllegalStateException in that case.
            mObservers.remove(observer);
        }

        private List<AdapterDataObserver> observers() {
            return new ArrayList<>(mObservers);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : observers()) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : observers()) o.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observers()) o.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observers()) o.onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        long mItemId = NO_ID;
        boolean mNeedsBind = true;
        boolean mInPass;
        RecyclerView mOwnerRecyclerView;
        int mCellCross;
        int mCellMainInset;
        int mCrossExtent;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // The position is updated as soon as each notify call arrives, so it stays set after
            // notifyDataSetChanged. The library returns NO_POSITION while adapter updates are
            // waiting for layout or the holder is invalid.
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final long getItemId() {
            // mItemId is never assigned in this code, so this always returns NO_ID. With stable
            // ids, the library fills it from the adapter's getItemId.
            return mItemId;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition
                    + " type=" + mItemViewType + "}";
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.LayoutParams) source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder != null ? mViewHolder.getLayoutPosition() : NO_POSITION;
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            // mItemCount is never set in this code, so the State passed to smoothScrollToPosition
            // reports 0 items. The library's State gives the adapter's item count during layout.
            return mItemCount;
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /**
     * Lays out the items in lines along the scroll axis (one item a line for a list, spanCount items for a
     * grid), starting at an anchor line, binding only the items in view.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mOrientation = VERTICAL;
        int mAnchorPosition;
        int mAnchorOffset;
        int mPendingPosition = NO_POSITION;
        int mPendingOffset;
        boolean mStackFromEnd;

        static final class PassResult {
            int contentMain;
            int contentCross;
            int moved;
        }

        private static final class Line {
            int first;
            int end;
            int start;
            int size;
            final ArrayList<ViewHolder> holders = new ArrayList<>();
        }

        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new RecyclerView.LayoutParams(c, attrs);
        }

        public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof RecyclerView.LayoutParams) return new RecyclerView.LayoutParams((RecyclerView.LayoutParams) lp);
            if (lp instanceof MarginLayoutParams) return new RecyclerView.LayoutParams((MarginLayoutParams) lp);
            return new RecyclerView.LayoutParams(lp);
        }

        public boolean canScrollHorizontally() {
            return mOrientation == HORIZONTAL;
        }

        public boolean canScrollVertically() {
            return mOrientation == VERTICAL;
        }

        @Deprecated
        public void setAutoMeasureEnabled(boolean enabled) {
        }

        public void requestLayout() {
            if (mRecyclerView != null) mRecyclerView.requestLayout();
        }

        public void scrollToPosition(int position) {
            // Here the position is always put at the start edge. The library's LinearLayoutManager
            // scrolls only as much as is needed to make the item visible, and does nothing if it
            // is already shown.
            scrollToPositionWithOffsetInternal(position, 0);
        }

        void scrollToPositionWithOffsetInternal(int position, int offset) {
            mPendingPosition = position;
            mPendingOffset = offset;
            if (mRecyclerView != null) mRecyclerView.relayout();
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            scrollToPosition(position);
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        public int getItemCount() {
            return mRecyclerView != null && mRecyclerView.mAdapter != null ? mRecyclerView.mAdapter.getItemCount() : 0;
        }

        public int getPosition(View view) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            return lp instanceof RecyclerView.LayoutParams ? ((RecyclerView.LayoutParams) lp).getViewLayoutPosition() : NO_POSITION;
        }

        public int getWidth() {
            return mRecyclerView != null ? mRecyclerView.getWidth() : 0;
        }

        public int getHeight() {
            return mRecyclerView != null ? mRecyclerView.getHeight() : 0;
        }

        // ---- the layout engine ----

        int spanCountForLayout() {
            return 1;
        }

        private int lineStartOf(int position) {
            int span = spanCountForLayout();
            if (span <= 1) return position;
            return position - position % span;
        }

        private int lineEnd(int start, int count) {
            int span = spanCountForLayout();
            if (span <= 1) return start + 1;
            return (int) Math.min((long) start + span, count);
        }

        private int startEdge() {
            RecyclerView rv = mRecyclerView;
            return mOrientation == VERTICAL ? rv.getPaddingTop() : rv.getPaddingLeft();
        }

        private int endPadding() {
            RecyclerView rv = mRecyclerView;
            return mOrientation == VERTICAL ? rv.getPaddingBottom() : rv.getPaddingRight();
        }

        private int crossStart() {
            RecyclerView rv = mRecyclerView;
            return mOrientation == VERTICAL ? rv.getPaddingLeft() : rv.getPaddingTop();
        }

        private int crossPadding() {
            RecyclerView rv = mRecyclerView;
            return mOrientation == VERTICAL ? rv.getPaddingLeft() + rv.getPaddingRight()
                    : rv.getPaddingTop() + rv.getPaddingBottom();
        }

        /** Binds and measures the items of the line starting at first; records their cross positions in the holders' views. */
        private Line measureLine(int first, int count, int crossTotal, int crossMode, int mainExtent) {
            RecyclerView rv = mRecyclerView;
            Line line = new Line();
            line.first = first;
            line.end = lineEnd(first, count);
            int span = spanCountForLayout();
            boolean vertical = mOrientation == VERTICAL;
            int crossAvail = Math.max(0, crossTotal - crossPadding());
            int spanIndex = 0;
            int crossCursor = 0;
            for (int pos = first; pos < line.end; pos++) {
                ViewHolder h = rv.obtainHolder(pos);
                line.holders.add(h);
                View v = h.itemView;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
                int cellStart;
                int cellSize;
                int cellMode;
                if (crossMode == MeasureSpec.UNSPECIFIED) {
                    cellStart = crossCursor;
                    cellSize = 0;
                    cellMode = MeasureSpec.UNSPECIFIED;
                } else {
                    cellStart = crossAvail * spanIndex / span;
                    cellSize = crossAvail * (spanIndex + 1) / span - cellStart;
                    cellMode = span > 1 ? MeasureSpec.EXACTLY : crossMode;
                }
                spanIndex++;
                int crossInsets = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
                int mainInsets = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
                int crossSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellSize, cellMode), crossInsets,
                        vertical ? lp.width : lp.height);
                int mainDim = vertical ? lp.height : lp.width;
                int mainSpec;
                if (mainDim >= 0) {
                    mainSpec = MeasureSpec.makeMeasureSpec(mainDim, MeasureSpec.EXACTLY);
                } else if (mainDim == ViewGroup.LayoutParams.MATCH_PARENT && mainExtent > 0) {
                    mainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mainExtent - mainInsets), MeasureSpec.EXACTLY);
                } else {
                    mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                }
                int mainSize = 0;
                int crossSize = 0;
                if (v.getVisibility() != View.GONE) {
                    if (vertical) v.measure(crossSpec, mainSpec);
                    else v.measure(mainSpec, crossSpec);
                    mainSize = (vertical ? v.getMeasuredHeight() : v.getMeasuredWidth()) + mainInsets;
                    crossSize = (vertical ? v.getMeasuredWidth() : v.getMeasuredHeight()) + crossInsets;
                }
                h.mCellCross = cellStart + (vertical ? lp.leftMargin : lp.topMargin);
                h.mCellMainInset = vertical ? lp.topMargin : lp.leftMargin;
                if (crossMode == MeasureSpec.UNSPECIFIED) crossCursor = cellStart + crossSize;
                h.mCrossExtent = cellStart + crossSize;
                line.size = Math.max(line.size, mainSize);
            }
            return line;
        }

        /**
         * One layout pass. mainExtent is the size along the scroll axis (-1: unbounded, lay out everything);
         * with commit the anchor is updated and the views are laid out; delta scrolls the content first.
         */
        PassResult pass(int mainExtent, int crossTotal, int crossMode, boolean commit, int delta) {
            RecyclerView rv = mRecyclerView;
            PassResult result = new PassResult();
            int count = rv.mAdapter.getItemCount();
            boolean unbounded = mainExtent < 0;
            ArrayList<Line> lines = new ArrayList<>();
            if (count > 0) {
                int anchor = mAnchorPosition;
                int offset = mAnchorOffset - delta;
                if (mPendingPosition != NO_POSITION) {
                    anchor = mPendingPosition;
                    offset = mPendingOffset;
                    if (commit) mPendingPosition = NO_POSITION;
                }
                if (unbounded) {
                    anchor = 0;
                    offset = 0;
                }
                anchor = lineStartOf(Math.max(0, Math.min(anchor, count - 1)));
                int startEdge = startEdge();
                int endEdge = unbounded ? Integer.MAX_VALUE : mainExtent - endPadding();
                int pos = anchor;
                int cursor = startEdge + offset;
                while (pos < count && (unbounded || cursor < endEdge || lines.isEmpty())) {
                    Line line = measureLine(pos, count, crossTotal, crossMode, unbounded ? 0 : endEdge - startEdge);
                    line.start = cursor;
                    cursor += line.size;
                    lines.add(line);
                    pos = line.end;
                }
                int moved = -delta;
                if (!unbounded) {
                    int shift = 0;
                    if (pos >= count && cursor < endEdge) shift = endEdge - cursor;
                    for (Line line : lines) line.start += shift;
                    moved += shift;
                    int top = lines.get(0).start;
                    int first = lines.get(0).first;
                    while (top > startEdge && first > 0) {
                        int prev = lineStartOf(first - 1);
                        Line line = measureLine(prev, count, crossTotal, crossMode, endEdge - startEdge);
                        top -= line.size;
                        line.start = top;
                        lines.add(0, line);
                        first = prev;
                    }
                    Line last = lines.get(lines.size() - 1);
                    boolean fits = first == 0 && last.end >= count && last.start + last.size - top <= endEdge - startEdge;
                    int back = 0;
                    if (first == 0 && top > startEdge && !(mStackFromEnd && fits)) back = top - startEdge;
                    if (back != 0) {
                        for (Line line : lines) line.start -= back;
                        moved -= back;
                    }
                    for (int i = lines.size() - 1; i >= 0; i--) {
                        Line line = lines.get(i);
                        if (lines.size() > 1 && (line.start + line.size <= startEdge || line.start >= endEdge)) {
                            for (ViewHolder h : line.holders) {
                                h.mInPass = false;
                                if (!rv.mAttached.contains(h)) rv.addToPool(h);
                            }
                            lines.remove(i);
                        }
                    }
                }
                result.moved = delta == 0 ? 0 : -moved;
                if (commit && !lines.isEmpty()) {
                    Line a = lines.get(0);
                    mAnchorPosition = a.first;
                    mAnchorOffset = a.start - startEdge;
                }
                Line firstLine = lines.get(0);
                Line lastLine = lines.get(lines.size() - 1);
                result.contentMain = lastLine.start + lastLine.size - firstLine.start;
            }
            ArrayList<ViewHolder> shown = new ArrayList<>();
            int crossMax = 0;
            boolean vertical = mOrientation == VERTICAL;
            int crossBase = crossStart();
            for (Line line : lines) {
                for (ViewHolder h : line.holders) {
                    shown.add(h);
                    crossMax = Math.max(crossMax, h.mCrossExtent);
                    if (commit) {
                        View v = h.itemView;
                        int main = line.start + h.mCellMainInset;
                        int cross = crossBase + h.mCellCross;
                        if (vertical) v.layout(cross, main, cross + v.getMeasuredWidth(), main + v.getMeasuredHeight());
                        else v.layout(main, cross, main + v.getMeasuredWidth(), cross + v.getMeasuredHeight());
                    }
                }
            }
            result.contentCross = crossMax;
            rv.commitHolders(shown);
            return result;
        }

        boolean canScrollInDirection(int direction) {
            RecyclerView rv = mRecyclerView;
            if (rv == null || rv.mAdapter == null || rv.getChildCount() == 0) return false;
            int count = rv.mAdapter.getItemCount();
            boolean vertical = mOrientation == VERTICAL;
            int startEdge = startEdge();
            int endEdge = (vertical ? rv.getHeight() : rv.getWidth()) - endPadding();
            int minPos = Integer.MAX_VALUE;
            int maxPos = -1;
            int minStart = Integer.MAX_VALUE;
            int maxEnd = Integer.MIN_VALUE;
            for (ViewHolder h : rv.mAttached) {
                View v = h.itemView;
                minPos = Math.min(minPos, h.mPosition);
                maxPos = Math.max(maxPos, h.mPosition);
                minStart = Math.min(minStart, (vertical ? v.getTop() : v.getLeft()) - h.mCellMainInset);
                maxEnd = Math.max(maxEnd, vertical ? v.getBottom() : v.getRight());
            }
            if (direction < 0) return minPos > 0 || minStart < startEdge;
            return maxPos < count - 1 || maxEnd > endEdge;
        }

    }
}
