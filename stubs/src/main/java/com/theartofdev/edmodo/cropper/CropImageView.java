// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper): shows a picture with a
// centered crop window (of a fixed aspect ratio when set) over the dimmed rest; getCroppedImageAsync()
// cuts that window out of the picture and hands it to OnCropImageCompleteListener on the main thread.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class CropImageView extends FrameLayout {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final Paint overlayPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio;
    private boolean autoZoomEnabled = true;
    private boolean showProgressBar = true;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        overlayPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setImageResource(int resId) {
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixAspectRatio = true;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        invalidate();
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public void getCroppedImageAsync() {
        if (onCropImageCompleteListener == null) {
            throw new IllegalArgumentException("mOnCropImageCompleteListener is not set");
        }
        if (showProgressBar) {
            progressBar.setVisibility(VISIBLE);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap cropped = null;
            if (bitmap != null) {
                Rect rect = getCropRect();
                cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
            }
            progressBar.setVisibility(GONE);
            OnCropImageCompleteListener listener = onCropImageCompleteListener;
            if (listener != null) {
                listener.onCropImageComplete(this, new CropResult(cropped));
            }
        });
    }

    /** The crop window in picture pixels: the largest centered rect of the aspect ratio, else the whole picture. */
    private Rect getCropRect() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (!fixAspectRatio || aspectRatioX <= 0 || aspectRatioY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + Math.max(1, cropWidth), top + Math.max(1, cropHeight));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        RectF window = new RectF(getCropRect());
        Matrix matrix = new Matrix(imageView.getImageMatrix());
        matrix.postTranslate(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        matrix.mapRect(window);
        canvas.drawRect(0, 0, getWidth(), window.top, overlayPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, overlayPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, overlayPaint);
        canvas.drawRect(window, borderPaint);
        View progress = progressBar;
        if (progress.getVisibility() == VISIBLE) {
            drawChild(canvas, progress, getDrawingTime());
        }
    }
}
