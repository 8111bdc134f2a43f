/*
 * Binds et_desc and btn_commit for OpenMMActivity from the given layout and routes btn_commit
 * clicks to commit() through a debouncing listener; unbind() reverses all of it.
 */
package com.torlevex.pro.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class OpenMMActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpenMMActivity target;

  private View viewBtnCommit;

  public OpenMMActivity_ViewBinding(final OpenMMActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    // The commit button view is kept in viewBtnCommit so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    OpenMMActivity target = this.target;
    // Target is nulled right after this check, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_desc = null;
    target.btn_commit = null;

    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    super.unbind();
  }
}
