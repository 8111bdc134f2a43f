/*
 * Looks up v_line and the list view for TitlesActivity in the given layout, failing if either is
 * missing. unbind() clears both fields and throws if called twice. No click listeners are attached
 * here.
 */
package com.torlevex.pro.ui.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class TitlesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TitlesActivity target;

  public TitlesActivity_ViewBinding(TitlesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitlesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_line = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
