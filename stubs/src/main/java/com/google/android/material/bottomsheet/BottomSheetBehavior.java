// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: keeps a CoordinatorLayout child
// at the bottom, showing peekHeight of it when collapsed, all of it when expanded, none when hidden; setState
// moves it at once, a vertical drag on it moves it and settles to the nearest state; callbacks report slides
// and state changes.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    public static final int PEEK_HEIGHT_AUTO = -1;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private int mPeekHeight = PEEK_HEIGHT_AUTO;
    private boolean mHideable;
    private int mState = STATE_COLLAPSED;
    private final ArrayList<BottomSheetCallback> mCallbacks = new ArrayList<>();
    private CoordinatorLayout mParent;
    private View mChild;
    private float mDownY;
    private int mDownTop;
    private int mDragTop;
    private boolean mDragging;
    private int mTouchSlop = -1;

    public BottomSheetBehavior() {
    }

    /**
     * Reads only behavior_hideable and behavior_peekHeight, looked up by attribute name with dp,
     * dip, sp or px units; the library resolves its styleable attributes, so others such as
     * behavior_skipCollapsed or behavior_fitToContents have no effect here.
     */
    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("behavior_hideable".equals(name)) {
                mHideable = attrs.getAttributeBooleanValue(i, false);
            } else if ("behavior_peekHeight".equals(name)) {
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res != 0) {
                    mPeekHeight = context.getResources().getDimensionPixelSize(res);
                } else {
                    Matcher m = Pattern.compile("(-?[0-9.]+)([a-z]*)").matcher(String.valueOf(attrs.getAttributeValue(i)));
                    if (m.matches()) {
                        float v = Float.parseFloat(m.group(1));
                        int unit = m.group(2).startsWith("di") || m.group(2).equals("dp") ? TypedValue.COMPLEX_UNIT_DIP
                                : m.group(2).equals("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX;
                        mPeekHeight = v < 0 ? PEEK_HEIGHT_AUTO
                                : (int) TypedValue.applyDimension(unit, v, context.getResources().getDisplayMetrics());
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
        if (mState == STATE_COLLAPSED) moveTo(topFor(STATE_COLLAPSED));
    }

    public void setHideable(boolean hideable) {
        mHideable = hideable;
        if (!hideable && mState == STATE_HIDDEN) setState(STATE_COLLAPSED);
    }

    /**
     * Moves the sheet at once and reports only the new state, unlike the library, which animates
     * the move and reports STATE_SETTLING first; this stub also accepts STATE_DRAGGING and
     * STATE_SETTLING, which the library rejects with IllegalArgumentException.
     */
    public void setState(int state) {
        if (state == STATE_HIDDEN && !mHideable) return;
        if (state == mState) return;
        mState = state;
        if (mChild != null) moveTo(topFor(state));
        dispatchStateChanged(state);
    }

    @Deprecated
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallbacks.clear();
        if (callback != null) mCallbacks.add(callback);
    }

    // ---- positions ----

    private int parentHeight() {
        return mParent != null ? mParent.getHeight() : 0;
    }

    private int expandedTop() {
        return Math.max(0, parentHeight() - (mChild != null ? mChild.getHeight() : 0));
    }

    private int collapsedTop() {
        int peek = mPeekHeight;
        if (peek == PEEK_HEIGHT_AUTO) {
            int min = (int) (64 * mParent.getResources().getDisplayMetrics().density);
            peek = Math.max(min, parentHeight() - mParent.getWidth() * 9 / 16);
        }
        return Math.max(expandedTop(), parentHeight() - peek);
    }

    private int topFor(int state) {
        if (mParent == null || mChild == null) return 0;
        switch (state) {
            case STATE_EXPANDED: return expandedTop();
            case STATE_HIDDEN: return parentHeight();
            case STATE_HALF_EXPANDED: return Math.max(expandedTop(), parentHeight() / 2);
            default: return collapsedTop();
        }
    }

    private void moveTo(int top) {
        if (mChild == null) return;
        int dy = top - mChild.getTop();
        if (dy != 0) {
            mChild.offsetTopAndBottom(dy);
            dispatchSlide();
        }
    }

    private void dispatchSlide() {
        int collapsed = collapsedTop();
        int top = mChild.getTop();
        float offset;
        if (top <= collapsed) {
            int range = collapsed - expandedTop();
            offset = range > 0 ? (collapsed - top) / (float) range : 0f;
        } else {
            int range = parentHeight() - collapsed;
            offset = range > 0 ? (collapsed - top) / (float) range : 0f;
        }
        for (BottomSheetCallback cb : new ArrayList<>(mCallbacks)) cb.onSlide(mChild, offset);
    }

    private void dispatchStateChanged(int state) {
        if (mChild == null) return;
        for (BottomSheetCallback cb : new ArrayList<>(mCallbacks)) cb.onStateChanged(mChild, state);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mParent = parent;
        mChild = child;
        int top = mState == STATE_DRAGGING ? mDragTop : topFor(mState);
        child.offsetTopAndBottom(top - child.getTop());
        return true;
    }

    // ---- dragging ----

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /**
     * Dragging starts only through this touch interception; the library also takes part in nested
     * scrolling, so a scrolling child inside the sheet can move the sheet, which this stub never
     * does.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(parent, child, ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return maybeStartDrag(child, ev);
            default:
                return false;
        }
    }

    private void startTracking(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (mTouchSlop < 0) mTouchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        mDragging = false;
        mDownY = ev.getY();
        mDownTop = child.getTop();
    }

    private boolean isInside(V child, float y) {
        return y >= mDownTop && y < mDownTop + child.getHeight();
    }

    private boolean maybeStartDrag(V child, MotionEvent ev) {
        if (mDragging) return true;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || !isInside(child, mDownY)) return false;
        boolean can = dy < 0 ? mState != STATE_EXPANDED : !(mState == STATE_EXPANDED && canScrollUp(child));
        if (!can) return false;
        mDragging = true;
        mDragTop = mDownTop;
        mState = STATE_DRAGGING;
        dispatchStateChanged(STATE_DRAGGING);
        return true;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startTracking(parent, child, ev);
            return isInside(child, mDownY);
        }
        if (action == MotionEvent.ACTION_MOVE && !maybeStartDrag(child, ev)) return true;
        if (!mDragging) return true;
        int min = expandedTop();
        int max = mHideable ? parentHeight() : collapsedTop();
        int top = Math.max(min, Math.min(max, (int) (mDownTop + ev.getY() - mDownY)));
        if (action == MotionEvent.ACTION_MOVE) {
            mDragTop = top;
            moveTo(top);
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            int collapsed = collapsedTop();
            int expanded = expandedTop();
            int target;
            // Picks the target from the release position alone, hiding past halfway to the bottom
            // and otherwise taking the nearer of expanded and collapsed; the library also weighs
            // fling velocity and animates the settle.
            if (mHideable && top > collapsed + (parentHeight() - collapsed) / 2) target = STATE_HIDDEN;
            else if (Math.abs(top - expanded) < Math.abs(top - collapsed)) target = STATE_EXPANDED;
            else target = STATE_COLLAPSED;
            mState = STATE_SETTLING;
            dispatchStateChanged(STATE_SETTLING);
            mState = target;
            moveTo(topFor(target));
            dispatchStateChanged(target);
        }
        return true;
    }
}
