/*
 * Binds the feedback screen's views to the activity. The required et_content view is looked up as
 * an EditText and stored on the activity, and btn_commit gets a debouncing click listener that
 * calls commit(). unbind() undoes both and may run only once.
 */
package com.torlevex.pro.ui.personal;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class UserCoupleBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserCoupleBackActivity target;

  private View commitView;

  public UserCoupleBackActivity_ViewBinding(final UserCoupleBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Only the click is wanted from this view, so it is kept in commitView for unbind() to detach.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    UserCoupleBackActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    // The anonymous listener holds the activity, so removing it drops that reference from the
    // button.
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
