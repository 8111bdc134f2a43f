/*
 * Binds UserBackgroundActivity's crop view and routes taps on back and tv_save through debouncing
 * listeners to back and save. unbind nulls the field, detaches both listeners and calls the base
 * unbind; a repeated unbind throws.
 */
package com.torlevex.pro.ui.personal.image;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyft.android.scissors.CropView;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class UserBackgroundActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserBackgroundActivity target;

    private View backView;

    private View saveView;

    public UserBackgroundActivity_ViewBinding(final UserBackgroundActivity target, View source) {
        super(target, source);
        this.target = target;
        // This lookup is required, so a missing or mistyped crop_view1 fails here rather than at
        // first use.
        target.mCropView = Utils.findRequiredViewAsType(source, R.id.crop_view1, "field 'mCropView'", CropView.class);
        View view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local so the field can be nulled first, turning any later call into
        // the exception below.
        UserBackgroundActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mCropView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
