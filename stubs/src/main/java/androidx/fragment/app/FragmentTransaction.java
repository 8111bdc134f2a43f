// Stand-in for androidx.fragment.app.FragmentTransaction: a list of add/replace/remove/show/hide/attach/detach
// operations that its FragmentManager runs on commit (posted to the main looper) or at once (commitNow).
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        int containerId;
        ViewGroup container;
        String tag;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, int containerId, ViewGroup container, Fragment fragment, String tag) {
        Op op = new Op(cmd, fragment);
        op.containerId = containerId;
        op.container = container;
        op.tag = tag;
        mOps.add(op);
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(OP_ADD, 0, null, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(OP_ADD, containerViewId, null, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, containerViewId, null, fragment, tag);
    }

    /** Adds into a given container view (used by the pager adapters, whose pager may not be in a window yet). */
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        return op(OP_ADD, container.getId(), container, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        // A containerViewId of 0 is accepted here, so the replace removes every added fragment
        // with no container. The library throws IllegalArgumentException for a zero
        // containerViewId.
        return op(OP_REPLACE, containerViewId, null, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(OP_REPLACE, containerViewId, null, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, 0, null, fragment, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(OP_HIDE, 0, null, fragment, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(OP_SHOW, 0, null, fragment, null);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(OP_DETACH, 0, null, fragment, null);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(OP_ATTACH, 0, null, fragment, null);
    }

    public boolean isEmpty() {
        return mOps.isEmpty();
    }

    private void markCommitted() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
    }

    public int commit() {
        // No saved-state check is made, so commit never throws after the host's state is saved.
        // The library throws IllegalStateException there unless commitAllowingStateLoss is used.
        markCommitted();
        mManager.enqueue(this);
        return -1;
    }

    public void commitNow() {
        markCommitted();
        mManager.executeNow(this);
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }
}
