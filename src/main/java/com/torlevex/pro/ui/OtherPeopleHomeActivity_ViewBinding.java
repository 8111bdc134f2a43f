/*
 * Connects the views of this profile screen's layout to fields of OtherPeopleHomeActivity and
 * routes five clickable views to its follow, chat, back, share and chatSetting methods. The
 * constructor looks up every view in source and keeps each clicked view in a field of its own.
 * unbind later uses those fields to detach the listeners, then clears the activity fields and
 * hands over to the base binding. unbind can run only once per binding.
 */
package com.torlevex.pro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

/**
 * Extends the base activity binding, so the constructor's super call binds the base class's views
 * first and unbind finishes with super.unbind().
 */
public class OtherPeopleHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OtherPeopleHomeActivity activity;

  /**
   * The listener-holding views are kept separately because back, share and more have no activity
   * field, yet unbind must still reach them to remove their listeners.
   */
  private View followView;

  private View chatView;

  private View backView;

  private View shareView;

  private View moreView;

  public OtherPeopleHomeActivity_ViewBinding(final OtherPeopleHomeActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so a layout change that drops one of these ids fails here, not later in the activity.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    activity.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    activity.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    activity.tv_user_score = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tv_user_score'", TextView.class);
    activity.tv_enterprise_name = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tv_enterprise_name'", TextView.class);
    activity.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    activity.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // One local is reused for each view that gets both a field and a click method, so the view is
    // looked up only once and then cast.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'follow'");
    activity.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", Button.class);
    followView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a fast
    // double tap calls follow() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btn_chat' and method 'chat'");
    activity.btn_chat = Utils.castView(view, R.id.btn_chat, "field 'btn_chat'", Button.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.chat();
      }
    });
    activity.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    activity.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    activity.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    activity.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    activity.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    // These three views get listeners but no field, so the activity cannot reach them directly and
    // only this binding holds them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'chatSetting'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.chatSetting();
      }
    });
    // Five star views are gathered in order into one array. arrayFilteringNull leaves out nulls,
    // but every entry here comes from a required lookup, so the array always has five elements.
    activity.imageViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_score_3, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_score_4, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_score_5, "field 'imageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    // Reading the field into a local first allows the null check and clearing to happen before any
    // view is touched.
    OtherPeopleHomeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes any later unbind call throw, even if something below fails.
    this.activity = null;

    activity.mRecyclerView = null;
    activity.toolbar = null;
    activity.iv_bg = null;
    activity.iv_user_photo = null;
    activity.tv_user_name = null;
    activity.tv_user_score = null;
    activity.tv_enterprise_name = null;
    activity.tv_fans = null;
    activity.tv_desc = null;
    activity.btn_follow = null;
    activity.btn_chat = null;
    activity.rl_no_data = null;
    activity.rlError = null;
    activity.rl_content = null;
    activity.tv_real_name = null;
    activity.tv_company = null;
    activity.imageViews = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    followView.setOnClickListener(null);
    followView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
