// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header): a refresh header drawing a
// parcel hanging from a parachute that comes down as the content is pulled.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DeliveryHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int offset;
    private boolean refreshing;

    public DeliveryHeader(Context context) {
        this(context, null);
    }

    public DeliveryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.parseColor("#5177C0"));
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

    /**
     * Draws a still picture set only by the pull offset; nothing moves on its own while
     * refreshing, unlike the library's animated header.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float shown = refreshing ? getHeight() : Math.min(offset, getHeight());
        if (shown <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float box = 18 * density;
        float boxTop = getHeight() - shown / 2f;
        float chuteTop = boxTop - 40 * density;
        float chute = 28 * density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(new RectF(cx - chute, chuteTop, cx + chute, chuteTop + chute), 180, 180, true, paint);
        paint.setStrokeWidth(density);
        canvas.drawLine(cx - chute, chuteTop + chute / 2, cx - box / 2, boxTop, paint);
        canvas.drawLine(cx + chute, chuteTop + chute / 2, cx + box / 2, boxTop, paint);
        paint.setColor(Color.parseColor("#D7A96B"));
        canvas.drawRect(cx - box / 2, boxTop, cx + box / 2, boxTop + box, paint);
    }
}
