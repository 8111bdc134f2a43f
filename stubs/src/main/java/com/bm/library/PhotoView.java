// Stand-in for PhotoView (com.bm.library): an ImageView that, once enable() is called, zooms with
// a pinch or a double tap and pans while zoomed; a single tap still counts as a click.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;

    private boolean zoomEnabled;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    float maxX = getWidth() * (scale - 1) / 2;
                    float maxY = getHeight() * (scale - 1) / 2;
                    setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - dx)));
                    setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - dy)));
                }
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        zoomEnabled = true;
    }

    private void zoomTo(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        // Zoom scales and moves the whole view, not the image matrix as the library does. A zoomed
        // image can therefore be drawn past this view's own bounds, and there is no zoom animation
        // and no fling.
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
