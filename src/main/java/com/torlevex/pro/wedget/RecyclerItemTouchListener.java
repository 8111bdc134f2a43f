/*
 * Detects single taps and long presses on list rows and reports each one with the row's view and
 * adapter position. Every touch the RecyclerView offers to item-touch listeners goes into one
 * GestureDetector. The RecyclerView itself is captured from those calls. The detector's callbacks
 * then look up the row under the touch point and call the callback.
 */
package com.torlevex.pro.wedget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's rows into callbacks with the row's adapter
 * position. Touches still reach the rows (nothing is intercepted).
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ItemTouchCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final ItemTouchCallback callback;
    /**
     * Set on each onInterceptTouchEvent. Until the first touch it is null, so childUnder returns
     * null and no callback fires.
     */
    private RecyclerView recyclerView;

    public RecyclerItemTouchListener(Context context, ItemTouchCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = childUnder(e);
                if (child != null) {
                    // The position is RecyclerView.NO_POSITION (-1) when the row has no adapter
                    // position at that moment, for example while it is being removed.
                    RecyclerItemTouchListener.this.callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // Returning true only marks the tap as handled inside the detector; the touch
                // itself still reaches the row.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = childUnder(e);
                if (child != null) {
                    RecyclerItemTouchListener.this.callback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    private View childUnder(MotionEvent e) {
        return recyclerView == null ? null : recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the whole gesture to the rows and to the list's own scrolling, so
        // onTouchEvent here is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
