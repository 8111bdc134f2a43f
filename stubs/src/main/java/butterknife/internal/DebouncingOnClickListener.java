// Stand-in for ButterKnife 10 runtime (butterknife.internal.DebouncingOnClickListener): the click
// listener the generated *_ViewBinding classes set. A second click on the same view is dropped until
// the main looper has run once after the first; clicks on other views go through.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static View lastClicked;
    private static final Runnable ENABLE_AGAIN = () -> lastClicked = null;

    @Override
    public final void onClick(View v) {
        // Only a repeat click on the same view is dropped here. The library drops every click, on
        // any view, until the posted reset runs.
        if (v == lastClicked) {
            return;
        }
        lastClicked = v;
        new Handler(Looper.getMainLooper()).post(ENABLE_AGAIN);
        doClick(v);
    }

    public abstract void doClick(View v);
}
