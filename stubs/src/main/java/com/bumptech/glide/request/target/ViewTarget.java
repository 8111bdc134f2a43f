// Stand-in for Glide 4 (com.bumptech.glide.request.target.ViewTarget): a Target whose size is its view's, waiting
// for layout (a pre-draw pass) when the view has none yet.
package com.bumptech.glide.request.target;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    private static final int PENDING_SIZE = 0;

    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (isReady()) {
            cb.onSizeReady(getTargetWidth(), getTargetHeight());
            return;
        }
        // Each call adds its own listener, which stays until the view has a size, even after the
        // load is cleared. Glide instead keeps one listener for all callbacks and drops a callback
        // when its request is cleared.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (isReady()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    cb.onSizeReady(getTargetWidth(), getTargetHeight());
                }
                return true;
            }
        });
    }

    private boolean isReady() {
        return getTargetWidth() != PENDING_SIZE && getTargetHeight() != PENDING_SIZE;
    }

    private int getTargetWidth() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return getTargetDimen(view.getWidth(), params != null ? params.width : PENDING_SIZE,
                view.getPaddingLeft() + view.getPaddingRight());
    }

    private int getTargetHeight() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return getTargetDimen(view.getHeight(), params != null ? params.height : PENDING_SIZE,
                view.getPaddingTop() + view.getPaddingBottom());
    }

    // A fixed layout size wins; else the laid-out size; a laid-out wrap_content view of size 0 gets the screen's
    // longer side.
    private int getTargetDimen(int viewSize, int paramSize, int paddingSize) {
        if (paramSize - paddingSize > 0) {
            return paramSize - paddingSize;
        }
        if (viewSize - paddingSize > 0) {
            return viewSize - paddingSize;
        }
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Math.max(view.getResources().getDisplayMetrics().widthPixels,
                    view.getResources().getDisplayMetrics().heightPixels);
        }
        return PENDING_SIZE;
    }
}
