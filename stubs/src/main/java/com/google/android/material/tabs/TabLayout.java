// Stand-in for com.google.android.material.tabs.TabLayout: a row of clickable text tabs with an indicator
// under the selected one; setupWithViewPager builds the tabs from the pager adapter's page titles and keeps
// tab and page selection in step both ways.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private CharSequence mText;
        private View mCustomView;
        private Object mTag;
        private int mPosition = -1;
        TabLayout mParent;
        TabView mView;

        public Tab setText(CharSequence text) {
            mText = text;
            if (mView != null) mView.update();
            return this;
        }

        public Tab setText(int resId) {
            return setText(mParent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            if (mView != null) mView.update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(mView.getContext()).inflate(layoutResId, mView, false));
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public int getPosition() {
            return mPosition;
        }

        public boolean isSelected() {
            return mParent != null && mParent.getSelectedTabPosition() == mPosition;
        }

        public void select() {
            if (mParent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            mParent.selectTab(this);
        }
    }

    final class TabView extends LinearLayout {
        final Tab mTab;
        private final TextView mTextView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            int pad = dp(12);
            setPadding(pad, 0, pad, 0);
            setMinimumHeight(dp(48));
            setClickable(true);
            setFocusable(true);
            setOnClickListener(v -> mTab.select());
            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setMaxLines(2);
            update();
        }

        void update() {
            View custom = mTab.mCustomView;
            removeAllViews();
            if (custom != null) {
                if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
                addView(custom);
            } else {
                mTextView.setText(mTab.mText);
                addView(mTextView);
            }
            boolean selected = mTab.isSelected();
            setSelected(selected);
            if (custom != null) custom.setSelected(selected);
            mTextView.setTextColor(selected ? mSelectedTextColor : mTextColor);
        }
    }

    private final class Strip extends LinearLayout {
        private final Paint mPaint = new Paint();

        Strip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        /**
         * Draws the indicator straight under the selected tab, so it jumps on each change, while
         * the library slides it with an animation.
         */
        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (mSelected == null || mSelected.mView == null || mIndicatorHeight <= 0) return;
            View v = mSelected.mView;
            mPaint.setColor(mIndicatorColor);
            canvas.drawRect(v.getLeft(), getHeight() - mIndicatorHeight, v.getRight(), getHeight(), mPaint);
        }
    }

    private final Strip mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;
    private int mMode = MODE_FIXED;
    int mTextColor = 0x99000000;
    int mSelectedTextColor = 0xDE000000;
    private int mIndicatorColor;
    private int mIndicatorHeight;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final DataSetObserver mPagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    /**
     * Follows only onPageSelected, so the tabs change once a page is selected; the library also
     * uses onPageScrolled to move the indicator and scroll position during the swipe.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < mTabs.size() && mSelected != mTabs.get(position)) {
                selectTab(mTabs.get(position));
            }
        }
    };
    private final OnTabSelectedListener mPagerTabListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(Tab tab) {
            if (mViewPager != null && mViewPager.getCurrentItem() != tab.getPosition()) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    };
    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = (pager, oldAdapter, newAdapter) -> {
        if (pager == mViewPager) setPagerAdapter(newAdapter);
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads only tabTextColor, tabSelectedTextColor, tabIndicatorColor and tabMode, and only as
     * written on the element, so values given through a style are not seen; the library resolves
     * all its styleable attributes, including ones ignored here such as tabIndicatorHeight and
     * tabGravity.
     */
    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mIndicatorColor = a.getColor(0, 0xFF2196F3);
        a.recycle();
        mIndicatorHeight = dp(2);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("tabTextColor".equals(name)) mTextColor = color(attrs, i, mTextColor);
            else if ("tabSelectedTextColor".equals(name)) mSelectedTextColor = color(attrs, i, mSelectedTextColor);
            else if ("tabIndicatorColor".equals(name)) mIndicatorColor = color(attrs, i, mIndicatorColor);
            else if ("tabMode".equals(name)) mMode = attrs.getAttributeIntValue(i, MODE_FIXED);
        }
        mStrip = new Strip(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private int color(AttributeSet attrs, int index, int fallback) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) return getContext().getColorStateList(res).getDefaultColor();
        return attrs.getAttributeIntValue(index, fallback);
    }

    int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- tabs ----

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        if (tab.mParent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        LinearLayout.LayoutParams lp = mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mStrip.addView(tab.mView, lp);
        if (setSelected) selectTab(tab);
        else tab.mView.update();
    }

    /**
     * Removed tabs keep their parent and view here; the library resets each removed tab, clearing
     * its parent.
     */
    public void removeAllTabs() {
        mStrip.removeAllViews();
        for (Tab tab : mTabs) tab.mPosition = -1;
        mTabs.clear();
        mSelected = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return mSelected != null ? mSelected.mPosition : -1;
    }

    public void selectTab(Tab tab) {
        Tab old = mSelected;
        if (old == tab) {
            if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabReselected(tab);
            return;
        }
        mSelected = tab;
        if (old != null && old.mView != null) old.mView.update();
        if (tab != null && tab.mView != null) {
            tab.mView.update();
            View v = tab.mView;
            if (v.getWidth() > 0) smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0);
        }
        mStrip.invalidate();
        if (old != null) for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabUnselected(old);
        if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabSelected(tab);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    // ---- ViewPager ----

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    /**
     * autoRefresh is ignored: the DataSetObserver is always registered, so tabs are rebuilt on
     * every adapter data change, whereas the library does so only when autoRefresh is true.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        removeOnTabSelectedListener(mPagerTabListener);
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            addOnTabSelectedListener(mPagerTabListener);
            viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
            setPagerAdapter(viewPager.getAdapter());
        } else {
            setPagerAdapter(null);
        }
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (mPagerAdapter != null) mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
        mPagerAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mPagerObserver);
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (mPagerAdapter == null) return;
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        if (mViewPager != null && count > 0) {
            int cur = mViewPager.getCurrentItem();
            if (cur >= 0 && cur < count) selectTab(mTabs.get(cur));
        }
    }
}
