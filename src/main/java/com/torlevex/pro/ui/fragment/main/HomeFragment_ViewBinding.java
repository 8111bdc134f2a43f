/*
 * Binding for HomeFragment. The constructor fills seven view fields from source and routes taps on
 * the error view and on the location text through debounced listeners to refresh and locationInfo.
 * unbind nulls every field, then detaches both listeners through the views it saved.
 */
package com.torlevex.pro.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;
  
  private View rlErrorView;
  
  private View locationView;
  
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;
    
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The error view is both a field and a click target. It is looked up once, cast to
    // RelativeLayout for rlError, then given the listener. A missing id or another view type
    // throws.
    view = Utils.findRequiredView(source, R.id.rl_error, "field 'rlError' and method 'refresh'");
    target.rlError = Utils.castView(view, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    rlErrorView = view;
    // The listener is debounced, so a quick double tap on the error view starts one reload rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'locationInfo'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.locationInfo();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }
  
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) {
      // A second unbind throws because target is cleared first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mRecyclerView = null;
    target.rlError = null;
    target.ivContent = null;
    target.tvInfo = null;
    target.rl_location = null;
    target.tv_location = null;
    target.mRefreshLayout = null;
    
    // Listeners are removed through the saved views because the target's fields were nulled just
    // above.
    rlErrorView.setOnClickListener(null);
    rlErrorView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
