// Stand-in for NineGridView (com.lzy.ninegrid): lays out up to 9 pictures of a NineGridViewAdapter
// in a grid (one picture at a larger single size, four as 2x2, otherwise 3 columns), loads each
// through the static ImageLoader, marks the last cell "+N" when there are more, and passes taps to
// the adapter's onImageItemClick.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static ImageLoader imageLoader;

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    /**
     * Fixed at nine here, while NineGridView takes it from the ngv_maxSize attribute or
     * setMaxSize.
     */
    private final int maxImageSize = 9;
    private final int gridSpacing;
    private final int singleImageSize;
    private final float singleImageRatio = 1.0f;
    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;
    private final List<ImageView> imageViews = new ArrayList<>();
    private NineGridViewAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The ngv_* attributes that NineGridView reads (grid spacing, single image size and ratio,
     * mode) are ignored; spacing 3dp, single size 250dp and ratio 1.0 are fixed here.
     */
    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        gridSpacing = (int) (3 * density);
        singleImageSize = (int) (250 * density);
    }

    public int getMaxSize() {
        return maxImageSize;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> infos = adapter.getImageInfo();
        removeAllViews();
        if (infos == null || infos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(infos.size(), maxImageSize);
        if (count == 1) {
            rowCount = 1;
            columnCount = 1;
        } else if (count == 4) {
            rowCount = 2;
            columnCount = 2;
        } else {
            columnCount = 3;
            rowCount = (count + 2) / 3;
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            if (imageView instanceof MoreImageView) {
                ((MoreImageView) imageView).moreNum = i == maxImageSize - 1 ? infos.size() - maxImageSize : 0;
            }
            addView(imageView, generateDefaultLayoutParams());
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, infos.get(i).thumbnailUrl);
            }
        }
        requestLayout();
    }

    private ImageView getImageView(int position) {
        while (imageViews.size() <= position) {
            int index = imageViews.size();
            ImageView imageView = index == maxImageSize - 1 ? new MoreImageView(getContext()) : adapter.generateImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, adapter.getImageInfo()));
            imageViews.add(imageView);
        }
        return imageViews.get(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int count = getChildCount();
        int totalWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        if (count > 0) {
            if (count == 1) {
                gridWidth = Math.min(singleImageSize, totalWidth);
                gridHeight = (int) (gridWidth / singleImageRatio);
            } else {
                gridWidth = gridHeight = (totalWidth - gridSpacing * 2) / 3;
            }
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columnCount;
            int column = i % columnCount;
            int left = (gridWidth + gridSpacing) * column + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * row + getPaddingTop();
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }

    /** The last cell, which shows "+N" over its picture when there are more than nine. */
    private static class MoreImageView extends ImageView {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int moreNum;

        MoreImageView(Context context) {
            super(context);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(35 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (moreNum > 0) {
                canvas.drawColor(0x88000000);
                float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText("+" + moreNum, getWidth() / 2f, baseline, textPaint);
            }
        }
    }
}
