/*
 * Binds the two RecyclerViews of PopupTitles by id, throwing if either is missing from the layout.
 * unbind nulls them again and throws if called a second time. No click listeners are held here
 * because the popup's adapters handle taps.
 */
package com.torlevex.pro.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupTitles_ViewBinding implements Unbinder {
  private PopupTitles target;

  public PopupTitles_ViewBinding(PopupTitles target, View source) {
    this.target = target;

    target.mRecyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerView_two, "field 'mRecyclerViewTwo'", RecyclerView.class);
    target.mRecyclerViewThree = Utils.findRequiredViewAsType(source, R.id.recyclerView_three, "field 'mRecyclerViewThree'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupTitles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTwo = null;
    target.mRecyclerViewThree = null;
  }
}
