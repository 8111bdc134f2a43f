/*
 * Binds HeadModifyActivity's crop view and its back and save buttons from the layout, routing taps
 * through debouncing listeners to back and save. unbind clears the field and both listeners, and
 * throws if called a second time.
 */
package com.torlevex.pro.ui.personal.image;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyft.android.scissors.CropView;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class HeadModifyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HeadModifyActivity target;

    /**
     * Kept so unbind can detach their listeners.
     */
    private View backView;

    private View saveView;

    public HeadModifyActivity_ViewBinding(final HeadModifyActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws, naming the field in its message, if the layout lacks crop_view1 or it is not a
        // CropView.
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
        HeadModifyActivity target = this.target;
        // target doubles as a bound flag: nulling it first makes any repeat unbind reach the
        // exception.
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
