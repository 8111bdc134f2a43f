/*
 * Binds the toolbar and title of ChatMsgActivity and wires the back and home icons to back() and
 * userHome() through ButterKnife's debouncing listeners, after the base class does its own
 * binding. A missing view throws with the field or method name. unbind releases the fields and
 * listeners, then the base bindings, and throws when called twice.
 */
package com.torlevex.pro.ui.chat.msg;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class ChatMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatMsgActivity activity;

  private View backView;

  private View homeView;

  public ChatMsgActivity_ViewBinding(final ChatMsgActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.commonToolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // The clicked views are kept so unbind can detach their listeners later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'userHome'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userHome();
      }
    });
  }

  @Override
  public void unbind() {
    ChatMsgActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbar = null;
    target.tv_title = null;

    // Listeners are detached so the views stop calling into the activity once it is unbound.
    backView.setOnClickListener(null);
    backView = null;
    homeView.setOnClickListener(null);
    homeView = null;

    super.unbind();
  }
}
