/*
 * Binds TailorImageActivity's CropImageView field from the layout by id and nulls it on unbind,
 * throwing if unbind runs twice. There are no click listeners to attach or remove.
 */
package com.torlevex.pro.ui.personal.image;

import android.view.View;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;
import com.theartofdev.edmodo.cropper.CropImageView;

public class TailorImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TailorImageActivity target;

    public TailorImageActivity_ViewBinding(TailorImageActivity target, View source) {
        super(target, source);
        this.target = target;
        // Fails at bind time, naming the field, if cropImageView is missing or is not a
        // CropImageView.
        target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'", CropImageView.class);
    }

    @Override
    public void unbind() {
        TailorImageActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mCropImageView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
