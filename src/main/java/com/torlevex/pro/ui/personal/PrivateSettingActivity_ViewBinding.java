/*
 * Finds PrivateSettingActivity's five SwitchButton views in source and stores them in its sb_*
 * fields. A single unbind nulls those fields before the base class releases its own bindings. No
 * listeners are set here; PrivateSettingActivity adds its own change listeners.
 */
package com.torlevex.pro.ui.personal;

import android.view.View;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class PrivateSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivateSettingActivity target;

  public PrivateSettingActivity_ViewBinding(PrivateSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not a
    // SwitchButton.
    target.sb_name = Utils.findRequiredViewAsType(source, R.id.sb_name, "field 'sb_name'", SwitchButton.class);
    target.sb_company = Utils.findRequiredViewAsType(source, R.id.sb_company, "field 'sb_company'", SwitchButton.class);
    target.sb_mobile = Utils.findRequiredViewAsType(source, R.id.sb_mobile, "field 'sb_mobile'", SwitchButton.class);
    target.sb_nearby = Utils.findRequiredViewAsType(source, R.id.sb_nearby, "field 'sb_nearby'", SwitchButton.class);
    target.sb_show = Utils.findRequiredViewAsType(source, R.id.sb_show, "field 'sb_show'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    PrivateSettingActivity target = this.target;
    // Repeat calls throw because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_name = null;
    target.sb_company = null;
    target.sb_mobile = null;
    target.sb_nearby = null;
    target.sb_show = null;

    super.unbind();
  }
}
