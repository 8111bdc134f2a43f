/*
 * Binds DynamicDetailActivity's view fields and click handlers to its layout. The constructor
 * looks up each id, casts the view to the field's type and attaches DebouncingOnClickListeners
 * that call the activity's methods. Every lookup is required, so a missing id fails at once with
 * the quoted field or method text. unbind nulls every field and listener and may run only once.
 */
package com.torlevex.pro.ui.explore.dynamic;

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

public class DynamicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private DynamicDetailActivity target;

    /**
     * Each view that gets a listener is kept here so that unbind can detach it.
     */
    private View collectView;

    private View hobbyView;

    private View backView;

    private View finishView;

    private View commentView;

    private View scoreView;

    private View userInfoView;

    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View view) {
        // The base class binds its own views first.
        super(target, view);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the string names the field in that error.
        target.mNineGridView = Utils.findRequiredViewAsType(view, R.id.nineGrid, "field 'mNineGridView'", NineGridView.class);
        target.iv_user_photo = Utils.findRequiredViewAsType(view, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_position = Utils.findRequiredViewAsType(view, R.id.tv_position, "field 'tv_position'", TextView.class);
        target.tv_start = Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tv_start'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time_distance = Utils.findRequiredViewAsType(view, R.id.tv_time_distance, "field 'tv_time_distance'", TextView.class);
        target.tv_rating_number = Utils.findRequiredViewAsType(view, R.id.tv_rating_number, "field 'tv_rating_number'", TextView.class);
        target.tv_comment_number = Utils.findRequiredViewAsType(view, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
        // iv_collect is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and then given the listener.
        View collect = Utils.findRequiredView(view, R.id.iv_collect, "field 'iv_collect' and method 'collect'");
        target.iv_collect = Utils.castView(collect, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        this.collectView = collect;
        // The debouncing listener ignores a rapid second tap, so one quick double tap runs collect
        // only once.
        collect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collect();
            }
        });

        View hobby = Utils.findRequiredView(view, R.id.iv_hobby, "field 'iv_hobby' and method 'hobby'");
        target.iv_hobby = Utils.castView(hobby, R.id.iv_hobby, "field 'iv_hobby'", ImageView.class);
        this.hobbyView = hobby;
        hobby.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hobby();
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rlError = Utils.findRequiredViewAsType(view, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // iv_back and v_finish both call back(); they are only click targets, so no field is
        // assigned for them.
        View back = Utils.findRequiredView(view, R.id.iv_back, "method 'back'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

        View finish = Utils.findRequiredView(view, R.id.v_finish, "method 'back'");
        this.finishView = finish;
        finish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

        // The remaining three click targets follow the same pattern: each is found as a required
        // View, stored for unbind, and wired to one activity method.
        View comment = Utils.findRequiredView(view, R.id.tv_comment, "method 'comment'");
        this.commentView = comment;
        comment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment();
            }
        });

        View score = Utils.findRequiredView(view, R.id.rl_score, "method 'rlScore'");
        this.scoreView = score;
        score.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlScore();
            }
        });

        View userInfo = Utils.findRequiredView(view, R.id.rl_user_info, "method 'userHome'");
        this.userInfoView = userInfo;
        userInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userHome();
            }
        });

        // The order here sets each star's index, from iv_score_1 at index 0 to iv_score_5 at index
        // 4. Because the lookups are required, all five entries are present.
        target.imageViews = Utils.arrayFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(view, R.id.iv_score_1, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.iv_score_2, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.iv_score_3, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.iv_score_4, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.iv_score_5, "field 'imageViews'", ImageView.class)});

        // Four avatar slots, indices 0 to 3, which is the cap used by the avatar loop in
        // showExploreDetail.
        target.imageViewsHead = Utils.arrayFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(view, R.id.iv_score_head_1, "field 'imageViewsHead'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.iv_score_head_2, "field 'imageViewsHead'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.iv_score_head_3, "field 'imageViewsHead'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.iv_score_head_4, "field 'imageViewsHead'", ImageView.class)});
    }

    @Override
    public void unbind() {
        DynamicDetailActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound view field so that the activity no longer refers to these views.
        target.mNineGridView = null;
        target.iv_user_photo = null;
        target.tv_name = null;
        target.tv_position = null;
        target.tv_start = null;
        target.tv_content = null;
        target.tv_time_distance = null;
        target.tv_rating_number = null;
        target.tv_comment_number = null;
        target.iv_collect = null;
        target.iv_hobby = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.rlError = null;
        target.nestedScrollView = null;
        target.imageViews = null;
        target.imageViewsHead = null;

        // Each listener is removed before its reference is dropped, so these views stop calling
        // into the activity.
        this.collectView.setOnClickListener(null);
        this.collectView = null;

        this.hobbyView.setOnClickListener(null);
        this.hobbyView = null;

        this.backView.setOnClickListener(null);
        this.backView = null;

        this.finishView.setOnClickListener(null);
        this.finishView = null;

        this.commentView.setOnClickListener(null);
        this.commentView = null;

        this.scoreView.setOnClickListener(null);
        this.scoreView = null;

        this.userInfoView.setOnClickListener(null);
        this.userInfoView = null;

        // Base bindings are cleared last, reversing the order used in the constructor.
        super.unbind();
    }
}
