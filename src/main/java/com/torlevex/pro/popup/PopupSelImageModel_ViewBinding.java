/*
 * Attaches click handling for the take, photo and cancel views of a PopupSelImageModel; it binds
 * no fields. Each view gets a debouncing listener that calls the matching method. Each view is
 * also kept, so unbind() can remove its listener.
 */
package com.torlevex.pro.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupSelImageModel_ViewBinding implements Unbinder {
  private PopupSelImageModel target;

  private View tvTakeView;

  private View tvPhotoView;

  private View tvCancelView;

  public PopupSelImageModel_ViewBinding(final PopupSelImageModel target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_take, "method 'take'");
    tvTakeView = view;
    // Take and photo taps are filtered twice: once by this debouncing listener and again by
    // ClickUtils.isValidClick inside the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.take();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'photo'");
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    PopupSelImageModel target = this.target;
    // Nulling target first makes a repeated unbind() throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing each listener drops the reference from the view back to the popup.
    tvTakeView.setOnClickListener(null);
    tvTakeView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
