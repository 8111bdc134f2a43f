/*
 * Binds RichTextActivity's webView to the webView view in the source view. On unbind it clears
 * that field before the base binding's own cleanup.
 */
package com.torlevex.pro.ui.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class RichTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RichTextActivity activity;

  public RichTextActivity_ViewBinding(RichTextActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // This fails at construction if the layout has no webView view of type WebView.
    activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RichTextActivity activity = this.activity;
    // Unbinding twice throws, since the first call nulls the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.webView = null;

    super.unbind();
  }
}
