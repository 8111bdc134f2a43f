/*
 * Binds PersonalMyCollectActivity's list, refresh layout and error layout from source into the
 * activity's fields. On unbind it clears those fields and then the base class's bindings. No click
 * listeners are set, so no views are kept here.
 */
package com.torlevex.pro.ui.personal;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalMyCollectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalMyCollectActivity target;

  public PersonalMyCollectActivity_ViewBinding(PersonalMyCollectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view is not of the
    // given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalMyCollectActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.rlError = null;

    super.unbind();
  }
}
