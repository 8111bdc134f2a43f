/*
 * Draws five star drawables in a row and lets a touch set a rating in half-star steps. The rate is
 * kept within 0..10. onDraw turns it into full, half and empty stars, and touch positions become a
 * rate through rateAt; setRate clamps that rate and redraws. Only changes made by touch reach the
 * listener.
 */
package com.torlevex.pro.wedget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torlevex.pro.R;

/**
 * Five stars the user taps or drags across to rate. The rate counts half stars: 0..10, so 7 shows
 * three and a half stars.
 */
public class StarRatingView extends View {
    private static final int STARS = 5;

    public interface OnRateChangeListener {
        /**
         * Receives the new rate in half stars, already clamped to 0..10.
         */
        void onRateChange(int count);
    }

    private final Drawable starOn;
    private final Drawable starHalf;
    private final Drawable starOff;
    private final int starSize;
    private final int starGap;
    private int rate;
    private OnRateChangeListener listener;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starOn = context.getDrawable(R.mipmap.star_on_icon);
        starHalf = context.getDrawable(R.mipmap.star_half_icon);
        starOff = context.getDrawable(R.mipmap.star_off_icon);
        float density = context.getResources().getDisplayMetrics().density;
        // Stars are 30 dp square with 10 dp between them, converted to px once; at density 2 that
        // gives 60 px stars and 20 px gaps.
        starSize = (int) (30 * density);
        starGap = (int) (10 * density);
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the shown rate (0..10 half stars) without telling the listener. */
    public void setRate(int rate) {
        // Out-of-range values are pinned, so -3 becomes 0 and 12 becomes 10.
        this.rate = Math.max(0, Math.min(STARS * 2, rate));
        invalidate();
    }

    public int getRate() {
        return rate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted width is five stars plus four gaps plus padding, e.g. 5*60 + 4*20 = 380 px at
        // density 2 with no padding. resolveSize then fits it to what the parent allows.
        int width = getPaddingLeft() + getPaddingRight() + STARS * starSize + (STARS - 1) * starGap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < STARS; i++) {
            int left = getPaddingLeft() + i * (starSize + starGap);
            // Half stars left for this star: rate 7 gives 7, 5, 3, 1 and -1 for stars 0..4, which
            // draws three full stars, one half star and one empty star.
            int halves = rate - i * 2;
            Drawable star = halves >= 2 ? starOn : halves == 1 ? starHalf : starOff;
            star.setBounds(left, top, left + starSize, top + starSize);
            star.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int newRate = rateAt(event.getX());
                // The listener fires only when the rate changes, so dragging within one half star
                // sends nothing.
                if (newRate != rate) {
                    setRate(newRate);
                    if (listener != null) {
                        listener.onRateChange(rate);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // performClick on release runs any click listener and sends the accessibility
                    // click event that this custom touch handling would otherwise skip.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Half stars up to x: the left half of a star counts one, the right half two. */
    private int rateAt(float x) {
        float pos = x - getPaddingLeft();
        // A touch on or to the left of the left padding clears the rating to 0.
        if (pos <= 0) {
            return 0;
        }
        // Each star owns its width plus the gap after it, so a touch in the gap counts as that
        // star's right half. With 60 px stars and 20 px gaps, pos 250 falls in star 3 (250 / 80)
        // at 10 px in, which gives 3*2 + 1 = 7.
        int star = (int) (pos / (starSize + starGap));
        if (star >= STARS) {
            return STARS * 2;
        }
        float inStar = pos - star * (starSize + starGap);
        int halves = star * 2 + (inStar < starSize / 2f ? 1 : 2);
        return Math.min(STARS * 2, halves);
    }
}
