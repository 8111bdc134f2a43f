// Stand-in for scissors (com.lyft.android.scissors): an ImageView showing a centered viewport of
// the given width/height ratio over a dimmed picture; the picture covers the viewport, can be
// dragged and pinched, and crop() returns the viewport's content as a bitmap.
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class CropView extends ImageView {
    private float viewportRatio;
    private final RectF viewport = new RectF();
    private final Matrix transform = new Matrix();
    private final Paint overlayPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public CropView(Context context) {
        this(context, null);
    }

    /**
     * Attrs go only to ImageView; the cropview* XML attributes that scissors reads (viewport
     * ratio, overlay color and padding, minimum and maximum scale) are ignored here, so the ratio
     * can only be set through setViewportRatio.
     */
    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        overlayPaint.setColor(0xC8000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinching has no upper zoom limit here, unlike scissors, which stops at its
                // maximum scale.
                transform.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                applyTransform();
                return true;
            }
        });
    }

    /** Width / height of the viewport; 0 takes the picture's own ratio. */
    public void setViewportRatio(float ratio) {
        viewportRatio = ratio;
        resetTransform();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetTransform();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (transform != null) { // null while ImageView's constructor sets android:src
            resetTransform();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetTransform();
    }

    /** The part of the picture inside the viewport, at viewport size; null without a picture or size. */
    public Bitmap crop() {
        Drawable drawable = getDrawable();
        if (drawable == null || viewport.width() < 1 || viewport.height() < 1) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.round(viewport.width()), Math.round(viewport.height()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-viewport.left, -viewport.top);
        canvas.concat(transform);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void resetTransform() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        transform.reset();
        viewport.setEmpty();
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            invalidate();
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        float ratio = viewportRatio > 0 ? viewportRatio : dw / dh;
        float vw = width;
        float vh = vw / ratio;
        if (vh > height) {
            vh = height;
            vw = vh * ratio;
        }
        float left = getPaddingLeft() + (width - vw) / 2;
        float top = getPaddingTop() + (height - vh) / 2;
        viewport.set(left, top, left + vw, top + vh);
        float scale = Math.max(vw / dw, vh / dh);
        transform.setScale(scale, scale);
        transform.postTranslate(viewport.centerX() - dw * scale / 2, viewport.centerY() - dh * scale / 2);
        applyTransform();
    }

    /** Keeps the picture covering the viewport, then shows it with the current transform. */
    private void applyTransform() {
        Drawable drawable = getDrawable();
        if (drawable == null || viewport.isEmpty()) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        transform.mapRect(bounds);
        if (bounds.width() < viewport.width() || bounds.height() < viewport.height()) {
            float grow = Math.max(viewport.width() / bounds.width(), viewport.height() / bounds.height());
            transform.postScale(grow, grow, viewport.centerX(), viewport.centerY());
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            transform.mapRect(bounds);
        }
        float dx = 0;
        float dy = 0;
        if (bounds.left > viewport.left) dx = viewport.left - bounds.left;
        if (bounds.right < viewport.right) dx = viewport.right - bounds.right;
        if (bounds.top > viewport.top) dy = viewport.top - bounds.top;
        if (bounds.bottom < viewport.bottom) dy = viewport.bottom - bounds.bottom;
        transform.postTranslate(dx, dy);
        setImageMatrix(transform);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    transform.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyTransform();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewport.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), viewport.top, overlayPaint);
        canvas.drawRect(0, viewport.bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0, viewport.top, viewport.left, viewport.bottom, overlayPaint);
        canvas.drawRect(viewport.right, viewport.top, getWidth(), viewport.bottom, overlayPaint);
    }
}
