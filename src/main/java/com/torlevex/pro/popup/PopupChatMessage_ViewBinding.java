/*
 * Binds PopupChatMessage's copy, delete and recall text views. For each id it finds the view,
 * stores it in the matching field and forwards debounced clicks to copy, del or recall. The found
 * views are also kept here so unbind can clear the popup's fields and detach all three listeners.
 */
package com.torlevex.pro.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupChatMessage_ViewBinding implements Unbinder {
  private PopupChatMessage target;

  private View copyView;

  private View delView;

  private View repView;

  public PopupChatMessage_ViewBinding(PopupChatMessage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView, so a layout change fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'copy'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'del'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.del();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rep, "field 'tv_rep' and method 'recall'");
    target.tv_rep = Utils.castView(view, R.id.tv_rep, "field 'tv_rep'", TextView.class);
    repView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recall();
      }
    });
  }

  // releases the bound views and click listeners
  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the three popup fields can still
    // be nulled; a second unbind throws.
    PopupChatMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_copy = null;
    target.tv_del = null;
    target.tv_rep = null;

    copyView.setOnClickListener(null);
    copyView = null;
    delView.setOnClickListener(null);
    delView = null;
    repView.setOnClickListener(null);
    repView = null;
  }
}
