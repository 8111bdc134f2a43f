/*
 * Gives a view a rounded card background with a drop shadow, all drawn by one Paint that both
 * fills the card and carries a shadow layer. setShadowBackground switches the view to a software
 * layer and installs a ShadowDrawable. The drawable recomputes its card rectangle whenever its
 * bounds change and draws it as a single rounded rect.
 */
package com.torlevex.pro.wedget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Card backgrounds: a rounded rectangle with a soft shadow around it.
 */
public class ViewBackgroundHelper {

    /**
     * Sets a background of bgColor with corner radius, and a shadow of shadowColor blurred over
     * shadowRadius and moved by offsetX/offsetY (all px). The card is inset by the shadow so the
     * shadow fits inside the view; the layout's padding should leave room for it.
     */
    public static void setShadowBackground(View view, int bgColor, int radius, int shadowColor,
                                           int shadowRadius, int offsetX, int offsetY) {
        // Paint shadows are drawn only in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    private static class ShadowDrawable extends Drawable {
        // Fills the card with bgColor and casts the shadow in one draw.
        private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int radius;
        private final int shadowRadius;
        private final int offsetX;
        private final int offsetY;
        private final RectF rect = new RectF();

        ShadowDrawable(int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
            this.radius = radius;
            this.shadowRadius = shadowRadius;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            shadowPaint.setColor(bgColor);
            shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // The card shrinks by shadowRadius on each side and moves against the offset, so the
            // blurred, shifted shadow ends inside the bounds. For 200x100 bounds with shadowRadius
            // 10 and offset (0, 4), the card is (10, 6)-(190, 86), and the shadow reaches from 0
            // to 100 vertically.
            rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                    bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(rect, radius, radius, shadowPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the color filter both go to the one Paint that draws the fill and the
            // shadow.
            shadowPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            shadowPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners and the shadow margin leave
            // parts of the bounds uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
