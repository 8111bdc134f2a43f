/*
 * Self-scrolling list driven by one reusable Runnable that reposts itself every DELAY_MS while the
 * polling flag is set. startAutoPoll and stopAutoPoll set the flag and schedule or cancel the
 * runnable. Touch handling only cancels and reschedules it and never changes the flag.
 */
package com.torlevex.pro.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * A RecyclerView that scrolls itself slowly while polling is on (2 px every 16 ms, both axes, so
 * it works for horizontal and vertical lists). A touch pauses the polling until the finger lifts.
 */
public class AutoPollRecyclerView1 extends RecyclerView {
    private static final long DELAY_MS = 16;

    /**
     * A single task per view, so removeCallbacks always finds whatever step is pending.
     */
    private final AutoPollTask task = new AutoPollTask(this);
    /** Polling asked for by startAutoPoll and not yet stopped. */
    private boolean polling;

    public AutoPollRecyclerView1(Context context) {
        super(context);
    }

    public AutoPollRecyclerView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoPoll() {
        polling = true;
        schedule();
    }

    public void stopAutoPoll() {
        polling = false;
        removeCallbacks(task);
    }

    private void schedule() {
        // Removing first stops repeated start calls from queuing several chains, which would
        // scroll several times faster.
        removeCallbacks(task);
        postDelayed(task, DELAY_MS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels the pending step on touch down. polling stays true, so lifting the
                // finger resumes the scrolling.
                removeCallbacks(task);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (polling) {
                    schedule();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Holds the view weakly so a pending post never keeps a dead list alive. */
    private static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView1> ref;

        AutoPollTask(AutoPollRecyclerView1 view) {
            ref = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView1 view = ref.get();
            // Rechecks the flag, so a step that was already running when polling was turned off
            // scrolls no more and ends the chain.
            if (view != null && view.polling) {
                // 2 px every 16 ms is about 125 px per second on each axis. The axis the layout
                // cannot scroll does not move.
                view.scrollBy(2, 2);
                view.postDelayed(this, DELAY_MS);
            }
        }
    }
}
