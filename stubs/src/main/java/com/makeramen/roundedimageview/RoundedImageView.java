// Stand-in for RoundedImageView (com.makeramen.roundedimageview): an ImageView clipped to rounded
// corners (attribute riv_corner_radius) or to an oval (riv_oval), when the app declares those attributes.
package com.makeramen.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private float cornerRadius;
    private boolean oval;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only riv_corner_radius and riv_oval are read; border, per-corner radius and background
     * attributes of RoundedImageView are ignored, and the view's bounds are clipped on the canvas
     * instead of going through a rounded drawable.
     */
    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs == null) {
            return;
        }
        int radiusAttr = context.getResources().getIdentifier("riv_corner_radius", "attr", context.getPackageName());
        int ovalAttr = context.getResources().getIdentifier("riv_oval", "attr", context.getPackageName());
        if (radiusAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{radiusAttr});
            cornerRadius = a.getDimension(0, 0);
            a.recycle();
        }
        if (ovalAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{ovalAttr});
            oval = a.getBoolean(0, false);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0 && !oval) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
