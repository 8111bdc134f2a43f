/*
 * Finds star_rating, tv_1 and the commit button in a PopupScore's content view. It assigns the
 * first two to the popup's fields and sends commit clicks to commit() through a debouncing
 * listener. unbind() clears the fields and removes that listener.
 */
package com.torlevex.pro.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.wedget.StarRatingView;

public class PopupScore_ViewBinding implements Unbinder {
  private PopupScore target;

  private View btnCommitView;

  public PopupScore_ViewBinding(final PopupScore target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view is of another type, so a layout
    // mismatch shows up at bind time.
    target.star_rating = Utils.findRequiredViewAsType(source, R.id.star_rating, "field 'star_rating'", StarRatingView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    PopupScore target = this.target;
    // The guard makes unbinding one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.star_rating = null;
    target.tv_1 = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
