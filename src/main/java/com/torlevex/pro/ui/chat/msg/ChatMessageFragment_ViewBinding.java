/*
 * Binds the fragment's recycler and error view by id, failing with a message naming the field if
 * either view is missing; unbind clears both fields and throws when called a second time.
 */
package com.torlevex.pro.ui.chat.msg;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.wedget.SlideRecyclerView;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment target;

  public ChatMessageFragment_ViewBinding(ChatMessageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SlideRecyclerView.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatMessageFragment target = this.target;
    // The target is nulled right after this check, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_error = null;
  }
}
