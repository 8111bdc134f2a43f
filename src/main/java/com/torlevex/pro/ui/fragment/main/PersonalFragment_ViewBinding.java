/*
 * Connects PersonalFragment's fields and click handlers to the inflated layout. Each field is
 * found by id and type. Two views get debounced click listeners that call dressThe and share, and
 * the five star views are gathered into an array. unbind reverses this, nulling every field and
 * removing both listeners.
 */
package com.torlevex.pro.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that makes a second unbind throw.
   */
  private PersonalFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View dressTheView;

  private View shareView;

  /**
   * A missing view, or one of the wrong type, throws at once from findRequiredView or
   * findRequiredViewAsType, naming the field or method in the message.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mProjectViewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'mProjectViewPager'", ViewPager.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_score = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tv_user_score'", TextView.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.iv_user_bg = Utils.findRequiredViewAsType(source, R.id.iv_user_bg, "field 'iv_user_bg'", ImageView.class);
    target.tv_enterprise_name = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tv_enterprise_name'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_dress_the, "method 'dressThe'");
    dressTheView = view;
    // DebouncingOnClickListener drops a second click that comes in quick succession, so a fast
    // double tap runs dressThe once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dressThe();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // The array keeps the order iv_score_1 to iv_score_5. Each lookup is required, so none is null
    // and the filtering keeps all five.
    target.imageViews = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_3, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_4, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_5, "field 'imageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared so the fragment holds no views once its view is gone.
    target.mTabLayout = null;
    target.mProjectViewPager = null;
    target.tv_user_name = null;
    target.tv_user_score = null;
    target.iv_user_photo = null;
    target.iv_user_bg = null;
    target.tv_enterprise_name = null;
    target.tv_fans = null;
    target.tv_vip = null;
    target.tv_real_name = null;
    target.tv_company = null;
    target.tv_desc = null;
    target.toolbar = null;
    target.imageViews = null;

    // Removing the listeners drops their hold on the fragment through the captured target.
    dressTheView.setOnClickListener(null);
    dressTheView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
