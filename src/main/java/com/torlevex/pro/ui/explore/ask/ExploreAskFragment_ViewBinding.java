/*
 * Connects ExploreAskFragment to its layout. The constructor looks up six required views by id,
 * stores them in the fragment's fields, and makes taps on the add icon call target.add() through a
 * debouncing listener. unbind reverses this by nulling those fields and removing the click
 * listener, and it can run only once.
 */
package com.torlevex.pro.ui.explore.ask;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExploreAskFragment_ViewBinding implements Unbinder {
  private ExploreAskFragment target;

  /**
   * The add icon is kept here so unbind can remove its listener.
   */
  private View viewAdd;

  public ExploreAskFragment_ViewBinding(final ExploreAskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view has a different
    // type, so a layout that lacks one of these views fails right here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNavRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_nav, "field 'mNavRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'add'");
    viewAdd = view;
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // calls add() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    ExploreAskFragment target = this.target;
    // The target is nulled on the first call, so any second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNavRecyclerView = null;
    target.mRefreshLayout = null;
    target.et_search = null;
    target.rlError = null;
    target.tv_info = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
