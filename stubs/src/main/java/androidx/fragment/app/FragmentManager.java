// Stand-in for androidx.fragment.app.FragmentManager: keeps the fragments of one host (activity or parent
// fragment), runs transactions, puts fragment views into their containers and moves the fragments through
// their lifecycle together with the host.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {

    final Fragment mParent;
    FragmentActivity mHost;
    int mCurState = Fragment.INITIALIZING;
    boolean mDestroyed;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private boolean mExecuting;
    private boolean mPosted;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = () -> {
        mPosted = false;
        executePendingTransactions();
    };

    FragmentManager(Fragment parent) {
        mParent = parent;
    }

    void attachHost(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean executePendingTransactions() {
        // A nested call made while a transaction runs returns false in this stub and leaves the
        // queue for the outer loop. The library's executePendingTransactions throws
        // IllegalStateException when the manager is already executing transactions.
        if (mExecuting) return false;
        boolean didSomething = false;
        while (!mPending.isEmpty()) {
            FragmentTransaction t = mPending.remove(0);
            execute(t);
            didSomething = true;
        }
        return didSomething;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            // Only added fragments are searched in this stub. The library also looks through
            // active fragments that are not in the added list.
            if (tag.equals(f.mTag)) return f;
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    // ---- transactions ----

    void enqueue(FragmentTransaction t) {
        mPending.add(t);
        if (!mPosted) {
            mPosted = true;
            mHandler.post(mExecCommit);
        }
    }

    void executeNow(FragmentTransaction t) {
        mPending.remove(t);
        // A commitNow made inside another transaction runs nested here, unlike the library, which
        // throws IllegalStateException while transactions are executing.
        execute(t);
    }

    private void execute(FragmentTransaction t) {
        boolean wasExecuting = mExecuting;
        mExecuting = true;
        try {
            for (FragmentTransaction.Op op : t.mOps) {
                apply(op.cmd, op);
            }
        } finally {
            mExecuting = wasExecuting;
        }
    }

    private void apply(int cmd, FragmentTransaction.Op op) {
        Fragment f = op.fragment;
        switch (cmd) {
            case FragmentTransaction.OP_ADD:
                // Adding a fragment that is already added does nothing in this stub. The library
                // throws IllegalStateException ("Fragment already added").
                if (mAdded.contains(f)) break;
                f.mContainerId = op.containerId;
                f.mContainer = op.container;
                // A new tag silently replaces a different earlier tag here. The library's add and
                // replace throw IllegalStateException when a fragment's tag would change.
                if (op.tag != null) f.mTag = op.tag;
                f.mFragmentManager = this;
                f.mAdded = true;
                mAdded.add(f);
                moveToState(f, mCurState);
                break;
            case FragmentTransaction.OP_REPLACE:
                for (Fragment old : new ArrayList<>(mAdded)) {
                    if (old != f && old.mContainerId == op.containerId) {
                        apply(FragmentTransaction.OP_REMOVE, new FragmentTransaction.Op(FragmentTransaction.OP_REMOVE, old));
                    }
                }
                apply(FragmentTransaction.OP_ADD, op);
                break;
            case FragmentTransaction.OP_REMOVE:
                if (!mAdded.remove(f)) break;
                moveToState(f, Fragment.INITIALIZING);
                f.mAdded = false;
                break;
            case FragmentTransaction.OP_SHOW:
            case FragmentTransaction.OP_HIDE: {
                boolean hide = cmd == FragmentTransaction.OP_HIDE;
                if (f.mHidden == hide) break;
                f.mHidden = hide;
                if (f.mView != null) f.mView.setVisibility(hide ? View.GONE : View.VISIBLE);
                f.onHiddenChanged(hide);
                break;
            }
            case FragmentTransaction.OP_DETACH:
                if (f.mDetached) break;
                // A detached fragment stays in mAdded in this stub, so getFragments and
                // findFragmentByTag still return it. The library's detach takes the fragment out
                // of the added list.
                f.mDetached = true;
                moveToState(f, Math.min(mCurState, Fragment.CREATED));
                break;
            case FragmentTransaction.OP_ATTACH:
                if (!f.mDetached) break;
                f.mDetached = false;
                moveToState(f, mCurState);
                break;
            default:
                break;
        }
    }

    // ---- lifecycle ----

    void dispatchCreate() { moveAllTo(Fragment.CREATED); }

    void dispatchActivityCreated() { moveAllTo(Fragment.ACTIVITY_CREATED); }

    void dispatchStart() { moveAllTo(Fragment.STARTED); }

    void dispatchResume() { moveAllTo(Fragment.RESUMED); }

    void dispatchPause() { moveAllTo(Fragment.STARTED); }

    void dispatchStop() { moveAllTo(Fragment.ACTIVITY_CREATED); }

    void dispatchDestroyView() { moveAllTo(Fragment.CREATED); }

    void dispatchDestroy() {
        mDestroyed = true;
        moveAllTo(Fragment.INITIALIZING);
        mHandler.removeCallbacks(mExecCommit);
    }

    void moveAllTo(int state) {
        if (state > Fragment.INITIALIZING && mCurState < state) executePendingTransactions();
        mCurState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }

    void moveToState(Fragment f, int newState) {
        if (f.mDetached && newState > Fragment.CREATED) newState = Fragment.CREATED;
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    f.mFragmentManager = this;
                    f.onAttach((android.content.Context) mHost);
                    f.onCreate(null);
                    f.mState = Fragment.CREATED;
                    if (f.mChildFragmentManager != null) {
                        f.mChildFragmentManager.attachHost(mHost);
                        f.mChildFragmentManager.dispatchCreate();
                    }
                    break;
                case Fragment.CREATED:
                    createView(f);
                    f.onActivityCreated(null);
                    f.onViewStateRestored(null);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchActivityCreated();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    f.mState = Fragment.STARTED;
                    if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchStart();
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    f.mState = Fragment.RESUMED;
                    if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchResume();
                    break;
                default:
                    return;
            }
        }
        while (f.mState > newState) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchPause();
                    f.onPause();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchStop();
                    f.onStop();
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchDestroyView();
                    f.onDestroyView();
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchDestroy();
                    f.onDestroy();
                    f.onDetach();
                    f.mChildFragmentManager = null;
                    f.mState = Fragment.INITIALIZING;
                    f.mHost = null;
                    break;
                default:
                    return;
            }
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = f.mContainer;
        if (container == null && f.mContainerId != 0) {
            View found = null;
            if (mParent != null && mParent.mView != null) found = mParent.mView.findViewById(f.mContainerId);
            if (found == null && mHost != null) found = mHost.findViewById(f.mContainerId);
            if (found == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                        + " for fragment " + f);
            }
            container = (ViewGroup) found;
            f.mContainer = container;
        }
        LayoutInflater inflater = f.onGetLayoutInflater(null);
        View view = f.onCreateView(inflater, container, null);
        f.mView = view;
        if (view != null) {
            if (container != null && view.getParent() == null) container.addView(view);
            if (f.mHidden) view.setVisibility(View.GONE);
            f.onViewCreated(view, null);
        }
    }
}
