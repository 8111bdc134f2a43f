/*
 * All three triggers (resume, unhide and becoming the visible page) run the same check. The load
 * therefore happens on whichever trigger arrives while all the other conditions already hold.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Calls onLazyLoad once per created view, when the fragment is first seen: resumed and not
 * hidden (tabs switched with show/hide) and, inside a pager, the current page (user visible hint).
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * True once onLazyLoad has run for the current view, and cleared in onDestroyView.
     */
    private boolean loaded;

    protected abstract void onLazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts empty, so it loads again when seen.
        loaded = false;
    }

    private void tryLazyLoad() {
        // getView() is null before the view exists, so a visibility hint that a pager sends early
        // does nothing then, and the later onResume performs the load.
        if (!loaded && getView() != null && !isHidden() && getUserVisibleHint()) {
            // The flag is set before the callback, so a trigger fired from inside onLazyLoad
            // cannot start a second load.
            loaded = true;
            onLazyLoad();
        }
    }
}
