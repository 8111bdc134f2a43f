// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity whose support action bar is the
// Toolbar given to setSupportActionBar (title, home-as-up arrow routed to onSupportNavigateUp).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar mActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        // Unlike the library, this never throws IllegalStateException when the window decor
        // already supplies an action bar.
        mActionBar = toolbar != null ? new ActionBar(this, toolbar) : null;
    }

    public ActionBar getSupportActionBar() {
        return mActionBar;
    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mActionBar != null) mActionBar.setTitle(title);
    }
}
