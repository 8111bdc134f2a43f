/*
 * Wires PrivatePreActivity's two rows to its privateSetting and blackRoom methods through
 * debounced click listeners. It keeps the rows so that unbind can detach the listeners once and
 * then call the base class's unbind.
 */
package com.torlevex.pro.ui.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class PrivatePreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivatePreActivity target;

  /**
   * Both view fields are held only for unbind.
   */
  private View viewRlPrivate;

  private View viewRlBlackRoom;

  public PrivatePreActivity_ViewBinding(final PrivatePreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes this lookup fail with the quoted method name.
    view = Utils.findRequiredView(source, R.id.rl_private, "method 'privateSetting'");
    viewRlPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privateSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black_room, "method 'blackRoom'");
    viewRlBlackRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.blackRoom();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching drops the listeners, which hold the captured activity.
    viewRlPrivate.setOnClickListener(null);
    viewRlPrivate = null;
    viewRlBlackRoom.setOnClickListener(null);
    viewRlBlackRoom = null;

    super.unbind();
  }
}
