/*
 * Connects DressUpTheImageActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields or in its own, and routes clicks to the activity's handlers
 * through debouncing listeners. unbind reverses this, clearing the activity's fields and each
 * listener, and may run only once per instance.
 */
package com.torlevex.pro.ui.personal.image;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class DressUpTheImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled by unbind, which makes a second call throw.
     */
    private DressUpTheImageActivity target;

    /**
     * These view fields are held only so unbind can remove their click listeners.
     */
    private View avatarView;

    private View cameraView;

    private View commitView;

    private View backView;

    private View systemBackgroundView;

    public DressUpTheImageActivity_ViewBinding(final DressUpTheImageActivity target, View source) {
        super(target, source);
        this.target = target;
        // One lookup serves both the ivAvatar field and the avatar() click handler. The
        // description string appears in the error if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'ivAvatar' and method 'avatar'");
        target.ivAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'ivAvatar'", ImageView.class);
        this.avatarView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run a
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avatar();
            }
        });
        target.iv_user_bg = Utils.findRequiredViewAsType(source, R.id.iv_user_bg, "field 'iv_user_bg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // tv_camera gets no activity field; it is looked up only to open the picker through
        // personalBg.
        view = Utils.findRequiredView(source, R.id.tv_camera, "method 'personalBg'");
        this.cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.personalBg();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
        this.commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_system_background, "method 'systemBackground'");
        this.systemBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.systemBackground();
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are cleared as well as fields, so these views no longer call into the finished
        // activity. super.unbind then clears the base bindings.
        DressUpTheImageActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ivAvatar = null;
            target.iv_user_bg = null;
            target.toolbar = null;
            this.avatarView.setOnClickListener(null);
            this.avatarView = null;
            this.cameraView.setOnClickListener(null);
            this.cameraView = null;
            this.commitView.setOnClickListener(null);
            this.commitView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.systemBackgroundView.setOnClickListener(null);
            this.systemBackgroundView = null;
            super.unbind();
            return;
        }
        // Reached when unbind is called after target has already been nulled.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
