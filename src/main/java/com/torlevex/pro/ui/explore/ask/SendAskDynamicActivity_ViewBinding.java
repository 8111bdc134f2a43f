/*
 * Connects SendAskDynamicActivity to its layout on top of the base activity's bindings. The
 * constructor looks up the grid, the text views, the input and the commit button. It routes taps
 * on the commit button, the industry row and the two close views to commit(), selectIndustry() and
 * back() through debouncing listeners. unbind nulls those fields, removes all four listeners and
 * then lets the base class unbind its own views, and it can run only once.
 */
package com.torlevex.pro.ui.explore.ask;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class SendAskDynamicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SendAskDynamicActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View viewCommit;

  private View viewFinishIcon;

  private View viewIndustry;

  private View viewFinish;

  public SendAskDynamicActivity_ViewBinding(final SendAskDynamicActivity target, View source) {
    // The base class binds its views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_label_title = Utils.findRequiredViewAsType(source, R.id.tv_label_title, "field 'tv_label_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // btn_commit is both stored as a field and wired to commit(), so it is found once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_industry, "method 'selectIndustry'");
    viewIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIndustry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'back'");
    viewFinishIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The icon and the v_finish view both call back(), which closes the screen.
    view = Utils.findRequiredView(source, R.id.v_finish, "method 'back'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SendAskDynamicActivity target = this.target;
    // The target is nulled on the first call, so any second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_industry = null;
    target.tv_label_title = null;
    target.et_content = null;
    target.btn_commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewIndustry.setOnClickListener(null);
    viewIndustry = null;
    viewFinishIcon.setOnClickListener(null);
    viewFinishIcon = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;

    // The base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
