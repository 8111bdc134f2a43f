/*
 * Binds the activity's view fields and click handlers to the inflated layout, and undoes all of it
 * on unbind. The constructor looks up each required view by id, casts it to the field's type, and
 * attaches debouncing listeners that call the activity's handler methods. Every clickable view is
 * also kept in a field so that unbind can detach its listener after clearing the activity's
 * fields. The target is cleared first, so a second unbind fails.
 */
package com.torlevex.pro.ui.explore.ask;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExploreAskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared at the start of unbind; a null value is how a second unbind is detected.
   */
  private ExploreAskDetailActivity target;

  /**
   * This field and the six below are kept only so unbind can remove their click listeners.
   */
  private View shareView;

  private View collectView;

  private View msgView;

  private View backView;

  private View finishView;

  private View commentView;

  private View userInfoView;

  /**
   * The base binding runs first, then this class fills this activity's own fields from the same
   * source view.
   */
  public ExploreAskDetailActivity_ViewBinding(ExploreAskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    // Reused for each clickable lookup, so one view can be both a field and the owner of a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'share'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    // The debouncing listener drops a tap that comes too soon after another, so share() cannot
    // fire twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'collect'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'iv_msg' and method 'comment'");
    target.iv_msg = Utils.castView(view, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    target.mImageRv = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mImageRv'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'mNineGridView'", NineGridView.class);
    // The back icon and the v_finish view both call back(), so either one closes the screen.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_finish, "method 'back'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // This text view shares comment() with the message icon, so both open the same input popup.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'userHome'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userHome();
      }
    });
    // The score icons go into the array in order 1 to 5, which is the order RatingUtils.setStars
    // fills them. arrayFilteringNull removes null entries from the array.
    target.imageScore = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'imageScore'", ImageView.class),Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'imageScore'", ImageView.class),Utils.findRequiredViewAsType(source, R.id.iv_score_3, "field 'imageScore'", ImageView.class),Utils.findRequiredViewAsType(source, R.id.iv_score_4, "field 'imageScore'", ImageView.class),Utils.findRequiredViewAsType(source, R.id.iv_score_5, "field 'imageScore'", ImageView.class)});
  }

  /**
   * Clears the activity's fields first, then removes each stored listener, and calls the base
   * unbind last.
   */
  @Override
  public void unbind() {
    ExploreAskDetailActivity target = this.target;
    // A second call finds the target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_start = null;
    target.tv_position = null;
    target.iv_user_photo = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_comment_number = null;
    target.iv_share = null;
    target.iv_collect = null;
    target.iv_msg = null;
    target.mImageRv = null;
    target.mRecyclerView = null;
    target.nestedScrollView = null;
    target.rlError = null;
    target.mRefreshLayout = null;
    target.mNineGridView = null;
    target.imageScore = null;

    // Removing the listeners keeps these views from holding handlers that point back at the
    // activity after unbind.
    shareView.setOnClickListener(null);
    shareView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    backView.setOnClickListener(null);
    backView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;

    super.unbind();
  }
}
