/*
 * Binds WebUrlActivity's ll_content to the ll_content LinearLayout in the source view. On unbind
 * it clears that field before the base binding cleans up its own fields.
 */
package com.torlevex.pro.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class WebUrlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebUrlActivity activity;

  public WebUrlActivity_ViewBinding(WebUrlActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // A missing ll_content view, or one that is not a LinearLayout, makes construction fail.
    activity.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebUrlActivity activity = this.activity;
    // A second unbind throws, because the first one has already nulled activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.ll_content = null;

    super.unbind();
  }
}
