/*
 * Connects an UploadProveOneActivity to its layout: tv_desc, btn_commit and iv_photo are found and
 * stored in the activity, btn_commit's click calls commit and iv_photo's click calls selectPhoto,
 * both through debouncing listeners. unbind reverses this once, clearing fields and listeners
 * before the base unbind.
 */
package com.torlevex.pro.ui.personal.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class UploadProveOneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which then refuses a second call.
   */
  private UploadProveOneActivity target;

  private View viewBtnCommit;

  private View viewIvPhoto;

  public UploadProveOneActivity_ViewBinding(final UploadProveOneActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from source, naming the field or method
    // in the message.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'selectPhoto'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    UploadProveOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desc = null;
    target.btn_commit = null;
    target.iv_photo = null;

    // Only the two clickable views are kept, so only they need their listeners removed.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;

    super.unbind();
  }
}
