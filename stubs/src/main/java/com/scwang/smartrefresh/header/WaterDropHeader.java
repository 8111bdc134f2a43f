// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header): a refresh header drawing a
// water drop that stretches as the content is pulled down, and a ring while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WaterDropHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int offset;
    private boolean refreshing;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        refreshing = true;
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        refreshing = false;
        invalidate();
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float radius = 15 * density;
        float top = getHeight() - offset + 10 * density;
        if (refreshing) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            float cy = getHeight() / 2f;
            // A still 300-degree arc; the library spins a progress indicator while refreshing.
            canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90, 300, false, paint);
            return;
        }
        if (offset <= 0) {
            return;
        }
        // The head keeps its size and the tail stretches towards the content edge.
        paint.setStyle(Paint.Style.FILL);
        float headY = top + radius;
        float tailY = Math.max(headY, getHeight() - 5 * density);
        float tail = radius * Math.max(0.25f, 1 - (tailY - headY) / getHeight());
        canvas.drawCircle(cx, headY, radius, paint);
        canvas.drawCircle(cx, tailY, tail, paint);
        Path path = new Path();
        path.moveTo(cx - radius, headY);
        path.lineTo(cx - tail, tailY);
        path.lineTo(cx + tail, tailY);
        path.lineTo(cx + radius, headY);
        path.close();
        canvas.drawPath(path, paint);
    }
}
