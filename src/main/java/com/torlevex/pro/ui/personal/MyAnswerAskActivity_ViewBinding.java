/*
 * Finds the refresh layout, swipe-menu recycler, search box, error layout and info text by id in
 * the given view. It stores them in the activity's fields and clears them again on unbind.
 */
package com.torlevex.pro.ui.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;
import com.torlevex.pro.wedget.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAnswerAskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAnswerAskActivity target;

  public MyAnswerAskActivity_ViewBinding(MyAnswerAskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The layout's recycler must be a SlideRecyclerView; the typed lookup throws if the id is
    // missing or the class differs.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SlideRecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAnswerAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.et_search = null;
    target.rlError = null;
    target.tv_info = null;

    super.unbind();
  }
}
