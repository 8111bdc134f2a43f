/*
 * Connects LabelHobbyActivity to its layout. The constructor finds the label, hobby and next
 * views, stores them in the activity's fields and routes their clicks to label(), hobby() and
 * next(). unbind reverses this and may run only once.
 */
package com.torlevex.pro.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class LabelHobbyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LabelHobbyActivity target;

  /**
   * Each clicked view is kept here so unbind can detach its listener after the activity's fields
   * have been cleared.
   */
  private View viewHobby;

  private View viewLabel;

  private View viewNext;

  public LabelHobbyActivity_ViewBinding(final LabelHobbyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so a layout change breaks binding here rather than at a later click.
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tv_label' and method 'label'");
    target.tv_label = Utils.castView(view, R.id.tv_label, "field 'tv_label'", TextView.class);
    viewLabel = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens the selector
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.label();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hobby, "field 'tv_hobby' and method 'hobby'");
    target.tv_hobby = Utils.castView(view, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
    viewHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hobby();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'next'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    LabelHobbyActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_label = null;
    target.tv_hobby = null;
    target.btn_next = null;

    // Detaching listeners drops the views' references back to the activity.
    viewLabel.setOnClickListener(null);
    viewLabel = null;
    viewHobby.setOnClickListener(null);
    viewHobby = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    super.unbind();
  }
}
