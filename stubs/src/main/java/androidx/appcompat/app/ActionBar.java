// Stand-in for androidx.appcompat.app.ActionBar: the support action bar of AppCompatActivity, acting on the
// Toolbar it wraps (title shown or not, home-as-up navigation arrow from the theme).
package androidx.appcompat.app;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Concrete and tied to one Toolbar in this stub, whereas the library's ActionBar is abstract.
 */
public class ActionBar {

    private final AppCompatActivity mActivity;
    private final Toolbar mToolbar;
    private boolean mShowTitle = true;
    private CharSequence mTitle;

    ActionBar(AppCompatActivity activity, Toolbar toolbar) {
        mActivity = activity;
        mToolbar = toolbar;
        mTitle = toolbar.getTitle() != null ? toolbar.getTitle() : activity.getTitle();
        toolbar.setTitle(mTitle);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (showHomeAsUp) {
            TypedArray a = mActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            Drawable up = a.getDrawable(0);
            a.recycle();
            mToolbar.setNavigationIcon(up);
            mToolbar.setNavigationOnClickListener(v -> mActivity.onSupportNavigateUp());
        } else {
            mToolbar.setNavigationIcon(null);
        }
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        mShowTitle = showTitle;
        mToolbar.setTitle(showTitle ? mTitle : null);
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mShowTitle) mToolbar.setTitle(title);
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public void show() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mToolbar.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return mToolbar.getVisibility() == View.VISIBLE;
    }
}
