/*
 * A ViewPager with a switch that blocks all of its touch handling; swiping is on by default.
 */
package com.torlevex.pro.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change only through tabs/setCurrentItem once swiping is turned off.
 */
public class NoSwipeViewPager extends ViewPager {
    private boolean canSwipe = true;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, the super call is skipped and false is returned, so the pager never
        // takes the touch away from its children.
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also refuses the gesture itself, so drags never move pages, while
        // setCurrentItem still works.
        return canSwipe && super.onTouchEvent(ev);
    }
}
