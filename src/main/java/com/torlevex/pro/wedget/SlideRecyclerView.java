/*
 * Lets a list row slide sideways to uncover its trailing menu by scrolling the row's own content
 * with scrollTo. A down touch picks the row under the finger and reads its last child's width as
 * the menu width. A mostly horizontal move past the touch slop makes the list intercept the
 * gesture, and onTouchEvent then drags the row and snaps it on release. The picked row, its menu
 * width, the down and last touch points and the sliding flag carry state between these calls.
 */
package com.torlevex.pro.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show a menu (the delete button). A row's layout is a horizontal
 * ViewGroup: the content first at the full width, the menu last, laid out past the right edge.
 * Dragging a row left scrolls it by up to the menu's width; on release it snaps open past half
 * the menu, else shut. Only one row is open: touching another row, or closeMenu, shuts it.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * Distance in px a finger must travel before a drag counts; smaller moves are left to the rows
     * and to the list's normal handling.
     */
    private final int touchSlop;
    /** The row being slid or left open. */
    private ViewGroup slideRow;
    /**
     * Width of the picked row's last child. It is 0 when the row has fewer than two children or is
     * not yet laid out, and 0 turns sliding off for that row.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shuts the open row, if any. */
    public void closeMenu() {
        if (slideRow != null && slideRow.getScrollX() != 0) {
            slideRow.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = lastX = x;
                downY = y;
                sliding = false;
                View row = findChildViewUnder(x, y);
                if (slideRow != null && slideRow != row && slideRow.getScrollX() != 0) {
                    // A touch outside the open row only shuts it.
                    closeMenu();
                    // Returning true on the down event takes the whole gesture away from the rows,
                    // so the touch that shuts the menu does not also click the other row.
                    return true;
                }
                slideRow = row instanceof ViewGroup ? (ViewGroup) row : null;
                menuWidth = slideRow != null && slideRow.getChildCount() > 1
                        ? slideRow.getChildAt(slideRow.getChildCount() - 1).getWidth() : 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = x - downX;
                float dy = y - downY;
                // Example with a touch slop of 8 px: dx -20 and dy 5 starts sliding, while dx -20
                // and dy 30 stays a vertical list scroll. A rightward drag also qualifies, but the
                // clamp below keeps scrollX at 0 or more.
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    // lastX restarts here, so the first drag step is measured from where sliding
                    // began, not from the down point.
                    lastX = x;
                    return true;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || slideRow == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Moving left raises scrollX: lastX 300 to x 280 adds 20 px. The clamp to
                // 0..menuWidth stops the row from opening past its menu or moving right of its
                // start.
                int scroll = slideRow.getScrollX() + (int) (lastX - e.getX());
                slideRow.scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                lastX = e.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap rule with a 160 px menu: scrollX 81 opens fully to 160, while 80 or less
                // shuts to 0, because menuWidth / 2 is integer 80.
                slideRow.scrollTo(slideRow.getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                sliding = false;
                break;
        }
        // Every event is consumed while sliding, so the list itself does not scroll during the
        // drag.
        return true;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A recycled row comes back shut.
        if (child.getScrollX() != 0) {
            child.scrollTo(0, 0);
        }
    }
}
