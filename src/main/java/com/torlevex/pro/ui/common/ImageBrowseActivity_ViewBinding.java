/*
 * Binds ImageBrowseActivity's mViewPager to the viewPager view in the source view. On unbind it
 * clears that field first and then lets the base binding clean up.
 */
package com.torlevex.pro.ui.common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class ImageBrowseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageBrowseActivity activity;

  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // This throws at construction if the layout has no viewPager view or the view is not a
    // ViewPager.
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageBrowseActivity activity = this.activity;
    // A second unbind throws, because the first call has already nulled the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mViewPager = null;

    super.unbind();
  }
}
