/*
 * Connects the profile screen's views to its fields and click methods. The constructor finds each
 * view by id in the source view, checks its type and assigns it to the activity. For seven
 * clickable views it keeps a reference and installs a debouncing listener that forwards to the
 * activity's method. unbind undoes this: it nulls the fields, detaches those listeners and drops
 * the references, then lets the base class clear its own bindings.
 */
package com.torlevex.pro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

/**
 * The superclass constructor binds its own fields before this one, and super.unbind runs after
 * this class has cleared its own.
 */
public class OtherPeopleHomeActivity1_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Becomes null in unbind and serves as the guard against a second unbind.
     */
    private OtherPeopleHomeActivity1 target;
    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View viewFollow;
    private View viewFollow1;
    private View viewChat;
    private View viewChat1;
    private View viewBack;
    private View viewShare;
    private View viewMore;

    public OtherPeopleHomeActivity1_ViewBinding(final OtherPeopleHomeActivity1 target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups throw if a view is missing or of the wrong type, so a layout change
        // that drops one of these ids fails here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_score = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tv_user_score'", TextView.class);
        target.tv_enterprise_name = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tv_enterprise_name'", TextView.class);
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        // Lookup and cast are separate because the same view serves as both a field and a click
        // target.
        View view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'follow'");
        target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", Button.class);
        this.viewFollow = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables, so one
        // fast double tap sends a single follow request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btn_chat' and method 'chat'");
        target.btn_chat = Utils.castView(view, R.id.btn_chat, "field 'btn_chat'", Button.class);
        this.viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chat();
            }
        });
        // The floating copy calls the same follow(), so both buttons toggle the one followState.
        view = Utils.findRequiredView(source, R.id.btn_follow1, "field 'btn_follow1' and method 'follow'");
        target.btn_follow1 = Utils.castView(view, R.id.btn_follow1, "field 'btn_follow1'", Button.class);
        this.viewFollow1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow();
            }
        });
        // The floating chat copy also forwards to chat().
        view = Utils.findRequiredView(source, R.id.btn_chat1, "field 'btn_chat1' and method 'chat'");
        target.btn_chat1 = Utils.castView(view, R.id.btn_chat1, "field 'btn_chat1'", Button.class);
        this.viewChat1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chat();
            }
        });
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.ll_sc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'll_sc'", LinearLayout.class);
        // Kept as a plain View because only its measured height is read.
        target.view_h = Utils.findRequiredView(source, R.id.view_h, "field 'view_h'");
        target.tv_dynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
        // Back, share and more are click targets only and fill no field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        this.viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'chatSetting'");
        this.viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chatSetting();
            }
        });

        // The stars are stored in order from iv_score_1 to iv_score_5. Each lookup is required, so
        // all five must exist in the layout.
        target.imageViews = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_3, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_4, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_5, "field 'imageViews'", ImageView.class));
    }

    /**
     * A second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        OtherPeopleHomeActivity1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind hits the guard above.
        this.target = null;

        target.mRecyclerView = null;
        target.toolbar = null;
        target.iv_bg = null;
        target.iv_user_photo = null;
        target.tv_user_name = null;
        target.tv_user_score = null;
        target.tv_enterprise_name = null;
        target.tv_fans = null;
        target.tv_desc = null;
        target.btn_follow = null;
        target.btn_chat = null;
        target.btn_follow1 = null;
        target.btn_chat1 = null;
        target.rl_no_data = null;
        target.rlError = null;
        target.rl_content = null;
        target.tv_real_name = null;
        target.tv_company = null;
        target.nestedScrollView = null;
        target.ll_sc = null;
        target.view_h = null;
        target.tv_dynamic = null;
        target.imageViews = null;

        // Each listener is removed and its reference dropped, so the views no longer hold the
        // forwarding listeners.
        this.viewFollow.setOnClickListener(null);
        this.viewFollow = null;
        this.viewChat.setOnClickListener(null);
        this.viewChat = null;
        this.viewFollow1.setOnClickListener(null);
        this.viewFollow1 = null;
        this.viewChat1.setOnClickListener(null);
        this.viewChat1 = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewShare.setOnClickListener(null);
        this.viewShare = null;
        this.viewMore.setOnClickListener(null);
        this.viewMore = null;


        // The base class clears its bindings last.
        super.unbind();
    }
}
