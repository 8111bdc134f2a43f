/*
 * Binds the title, finish button and text box to the activity's fields. Clicks on the finish
 * button go to commit and clicks on the back icon go to back. unbind clears the fields and removes
 * both click listeners.
 */
package com.torlevex.pro.ui.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class PersonalDescSignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalDescSignActivity target;

  private View finishView;

  private View backView;

  public PersonalDescSignActivity_ViewBinding(PersonalDescSignActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The finish view is found once and used for both the tv_finish field and the commit listener;
    // finishView keeps it so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'commit'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    finishView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after a handled one, so a
    // fast double tap does not call commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The back icon has no field; only backView keeps it, so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDescSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_finish = null;
    target.et_content = null;

    // Listeners are removed before the views are dropped, so later taps cannot reach the unbound
    // activity.
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
