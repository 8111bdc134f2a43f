// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout whose children may carry a
// Behavior (from app:layout_behavior) that positions the child after layout and takes its
// touch events.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This stub extends FrameLayout, so children are placed by FrameLayout gravity. The library's
 * CoordinatorLayout extends ViewGroup and also dispatches measure, dependency and nested-scroll
 * callbacks to behaviors, which this stub never does.
 */
public class CoordinatorLayout extends FrameLayout {

    private View mTouchChild;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = behaviorOf(child);
            if (behavior != null && child.getVisibility() != GONE) {
                // FrameLayout has already laid out the child, and the return value is ignored. In
                // the library, a true return from onLayoutChild replaces the parent's own layout
                // of that child.
                behavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    private static Behavior behaviorOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mBehavior : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mTouchChild = null;
        for (int i = getChildCount() - 1; i >= 0 && mTouchChild == null; i--) {
            View child = getChildAt(i);
            Behavior behavior = behaviorOf(child);
            if (behavior != null && behavior.onInterceptTouchEvent(this, child, ev)) {
                mTouchChild = child;
            }
        }
        return mTouchChild != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mTouchChild == null && action == MotionEvent.ACTION_DOWN) {
            for (int i = getChildCount() - 1; i >= 0 && mTouchChild == null; i--) {
                View child = getChildAt(i);
                Behavior behavior = behaviorOf(child);
                if (behavior != null && behavior.onTouchEvent(this, child, ev)) mTouchChild = child;
            }
            if (mTouchChild != null) return true;
        }
        if (mTouchChild != null) {
            Behavior behavior = behaviorOf(mTouchChild);
            boolean handled = behavior != null && behavior.onTouchEvent(this, mTouchChild, ev);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mTouchChild = null;
            return handled;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior mBehavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            String name = null;
            for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    name = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
                }
            }
            if (name != null && !name.isEmpty()) mBehavior = parseBehavior(context, attrs, name);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        private static Behavior parseBehavior(Context context, AttributeSet attrs, String name) {
            // A name without a leading dot is loaded as given, while the library prefixes a bare
            // class name with its own widget package.
            String className = name.startsWith(".") ? context.getPackageName() + name : name;
            try {
                Class<?> clazz = Class.forName(className, false, context.getClassLoader());
                return (Behavior) clazz.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (Exception e) {
                throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
            }
        }
    }
}
