/*
 * Binds IndustryActivity's left and right lists to rv_industry and rv_industry_son, failing at
 * construction if either view is missing. unbind clears both fields and may run only once.
 */
package com.torlevex.pro.ui.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class IndustryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IndustryActivity activity;

  public IndustryActivity_ViewBinding(IndustryActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.industryRv = Utils.findRequiredViewAsType(source, R.id.rv_industry, "field 'industryRv'", RecyclerView.class);
    activity.industrySonRv = Utils.findRequiredViewAsType(source, R.id.rv_industry_son, "field 'industrySonRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndustryActivity activity = this.activity;
    // A null activity means unbind already ran, so a repeated call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.industryRv = null;
    activity.industrySonRv = null;

    super.unbind();
  }
}
