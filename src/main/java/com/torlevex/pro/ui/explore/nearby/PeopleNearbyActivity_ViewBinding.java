/*
 * Connects PeopleNearbyActivity to its layout: each required view is found by id and stored in the
 * activity's fields. The photo, follow, back and location views get click listeners that call the
 * matching activity method. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
 */
package com.torlevex.pro.ui.explore.nearby;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class PeopleNearbyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private PeopleNearbyActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View userPhotoView;

  private View followView;

  private View backView;

  private View addressView;

  public PeopleNearbyActivity_ViewBinding(final PeopleNearbyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'iv_user_photo' and method 'personalHome'");
    target.iv_user_photo = Utils.castView(view, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    userPhotoView = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // finished with the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.personalHome();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_fans_distance = Utils.findRequiredViewAsType(source, R.id.tv_fans_distance, "field 'tv_fans_distance'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'follow'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", Button.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'address'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address();
      }
    });
    // The five star views form imageScore in id order 1 to 5.
    target.imageScore = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'imageScore'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'imageScore'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_3, "field 'imageScore'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_4, "field 'imageScore'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_5, "field 'imageScore'", ImageView.class));
  }

  @Override
  public void unbind() {
    PeopleNearbyActivity target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_user_info = null;
    target.iv_user_photo = null;
    target.tv_name = null;
    target.tv_score = null;
    target.tv_title = null;
    target.tv_fans_distance = null;
    target.tv_desc = null;
    target.btn_follow = null;
    target.toolbar = null;
    target.mapView = null;
    target.imageScore = null;

    // Detaching listeners keeps later clicks from reaching the released activity.
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    followView.setOnClickListener(null);
    followView = null;
    backView.setOnClickListener(null);
    backView = null;
    addressView.setOnClickListener(null);
    addressView = null;

    // Fields bound by the base class are released last.
    super.unbind();
  }
}
