/*
 * Looks up the recycler, error layout and info text by id in the given view, stores them in the
 * activity's fields, and clears those fields again on unbind.
 */
package com.torlevex.pro.ui.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class BlackListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BlackListActivity target;

  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found is not of the
    // given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mRecyclerView = null;
    target.rlError = null;
    target.tvInfo = null;

    super.unbind();
  }
}
