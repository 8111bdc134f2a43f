/*
 * Shows another user's profile header and a paged list of their posts, with follow, chat,
 * share-card and post-delete actions. start() passes the user id as an intent extra, and
 * initPresenter copies it into bodyParams. That object is shared by every presenter request here
 * and also carries page, follow and id. The profile request comes first; showPersonal fills the
 * header, builds the adapter and asks for the first page; showDynamics and onLoadMore then fill or
 * extend the list. A scroll listener uses headerOffset, measured after layout, to switch a
 * floating follow/chat pair and a posts title. EventBus events update the shielding flag or mark a
 * post's star.
 */
package com.torlevex.pro.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.personal.PersonalDynamicAdapter;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.CommonEvent;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.ShareCardEntity;
import com.torlevex.pro.popup.PopupShareCard;
import com.torlevex.pro.popup.PopupTip;
import com.torlevex.pro.ui.chat.msg.ChatMsgActivity;
import com.torlevex.pro.ui.explore.dynamic.DynamicDetailActivity;
import com.torlevex.pro.ui.explore.nearby.ChatSettingActivity;

import app.di.activity.OtherPeopleHomeActivity1InjectorImpl;
import app.presenter.common.SharePresenter;
import app.ui.personal.view.ShareDynamicView;
import app.util.ClickUtils;
import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.RatingUtils;
import app.util.ScreenUtils;
import app.util.WxShareUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives presenter results through the ShareDynamicView callbacks and the adapter's load-more
 * requests through onLoadMore.
 */
public class OtherPeopleHomeActivity1 extends BaseMvpActivity<SharePresenter> implements ShareDynamicView, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_score)
    TextView tv_user_score;
    @BindView(R.id.tv_enterprise_name)
    TextView tv_enterprise_name;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.btn_chat)
    Button btn_chat;
    @BindView(R.id.btn_follow1)
    Button btn_follow1;
    @BindView(R.id.btn_chat1)
    Button btn_chat1;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_company)
    TextView tv_company;
    /**
     * Its top margin is set to headerOffset once the header has been measured.
     */
    @BindView(R.id.ll_sc)
    LinearLayout ll_sc;
    /**
     * Its measured height is subtracted from the screen height when headerOffset is computed.
     */
    @BindView(R.id.view_h)
    View view_h;
    /**
     * Hidden while scrollY is below headerOffset and shown from there on.
     */
    @BindView(R.id.tv_dynamic)
    TextView tv_dynamic;

    /**
     * Computes headerOffset, which is both ll_sc's top margin and the base of the scroll
     * thresholds. It then moves btn_follow1 to btn_follow's vertical bounds.
     */
    private void adjustHeaderLayout() {
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        ScreenUtils.pxToDp(this, screenHeight / 2);
        // The work is posted so it runs after layout, when the measured heights are filled in
        // rather than still 0.
        iv_bg.post(() -> {
            // The status bar height is looked up as a system dimen; if the id is not found it
            // stays 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            LinearLayout.LayoutParams scParams = (LinearLayout.LayoutParams) ll_sc.getLayoutParams();
            int height = iv_bg.getMeasuredHeight();
            int m = screenHeight - view_h.getMeasuredHeight();
            // Worked example: bg height 1800, screen 2000 and view_h 600 give m = 1400. With a
            // status bar of 60, the result is 1800 - 1400 - 60 = 340, minus the value of dpToPx(10).
            headerOffset = height - m - statusBarHeight - cn.jiguang.imui.chatinput.utils.ViewUtil.dpToPx(10);
            scParams.topMargin = headerOffset;
            Log.e("btn_f", btn_follow.getTop()+"--------"+btn_follow.getBottom());

            // Copies btn_follow's current top and bottom into btn_follow1's margins and its direct
            // bounds, so the floating copy starts where the original sits.
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) btn_follow1.getLayoutParams();
            lps.bottomMargin=  btn_follow.getBottom();
            lps.topMargin= btn_follow.getTop();
            btn_follow1.setBottom(btn_follow.getBottom());
            btn_follow1.setTop(btn_follow.getTop());
        });
    }

    /**
     * Five star icons, filled by RatingUtils.setStars from the profile's star value.
     */
    @BindViews({R.id.iv_score_1, R.id.iv_score_2, R.id.iv_score_3, R.id.iv_score_4, R.id.iv_score_5})
    ImageView[] imageViews;
    @Inject
    SharePresenter presenter;
    /**
     * Follow value, 0 or 1, sent with the next follow request.
     */
    private int followState = 0;
    private PopupShareCard shareCardPopup;
    private PersonalEntity personalEntity;
    /**
     * Adapter index of the post whose delete tip was last opened; onDynamicDeleted removes this
     * row.
     */
    private int clickedPosition = 0;
    private  int screenHeight;
    /**
     * Stays 0 until the posted measurement in adjustHeaderLayout runs.
     */
    private int headerOffset;
    /**
     * Copied from the profile in showPersonal and passed to the chat screen.
     */
    private String hxName;
    /**
     * Besides returning the layout id, this resets ImmersionBar and registers the toolbar as its
     * title bar.
     */
    @Override
    protected int getLayoutId() {
        ImmersionBar.with(this).reset();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(toolbar);
        immersionBar.init();
        return R.layout.activity_other_people_home1;
    }

    /**
     * loadPersonal is issued before initPage. bodyParams is the same object later passed to
     * loadDynamics from showPersonal. Register here is paired with unregister in onDestroy.
     */
    @Override
    protected void initData() {
        presenter.loadPersonal(bodyParams);
        bodyParams.initPage();
        EventBus.getDefault().register(this);
    }
    /**
     * Stores the launch intent's user_id in bodyParams, configures the list and popups, attaches
     * the scroll listener and starts the header measurement.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        ImmersionBar.setTitleBar(this, toolbar);
        String userId = getIntent().getStringExtra("user_id");
        bodyParams.user_id = userId;
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setSmoothScrollbarEnabled(true);
        llm.setAutoMeasureEnabled(true);
        llm.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView scrolls the header and the list as
        // one page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        shareCardPopup = new PopupShareCard(this);
        // Positions 0 and 1 pass through to the WeChat share as its position argument, and 2 saves
        // the card to the album. Other positions do nothing. An IOException from saving is only
        // printed.
        shareCardPopup.setOnItemsClickListener((position, view) -> {
            Bitmap bitmap = getViewBitmap((View) view);
            if (position == 0 || position == 1) {
                WxShareUtils.shareImageToWeChat(this, bitmap, position);
            } else if (position == 2) {
                // A random UUID name means each save writes a new file.
                String title = UUID.randomUUID().toString();
                try {
                    saveCardToAlbum(bitmap, title);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        tipPopup = new PopupTip(this);
        tipPopup.setPopupGravity(Gravity.CENTER);
        // selectedDynamic is set in the item-position listener in showPersonal just before this
        // popup is shown there. The response goes to onDynamicDeleted, which removes
        // clickedPosition.
        tipPopup.setOnItemsClickListener(view -> {
            tipPopup.dismiss();
            bodyParams.id = selectedDynamic.getId();
            presenter.deleteDynamic(bodyParams);
        });
        // Thresholds come from headerOffset. With headerOffset 340, btn_follow1/btn_chat1 hide
        // from scrollY 170 on (and always on one's own page), and tv_dynamic appears from 340 on.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {Log.e("scrollX ", scrollX+"");
            Log.e("oldScrollX ", oldScrollX+"");
            Log.e("scrollY ", scrollY+"");
            Log.e("oldScrollY ", oldScrollY+"");
            if (scrollY < headerOffset) {
                tv_dynamic.setVisibility(View.GONE);
            } else {
                tv_dynamic.setVisibility(View.VISIBLE);
            }

        // Integer division: a headerOffset of 341 gives a threshold of 170.
        if (scrollY < headerOffset/2 && btn_follow.getVisibility() == View.VISIBLE)  {
            btn_follow1.setVisibility(View.VISIBLE);
            btn_chat1.setVisibility(View.VISIBLE);
        } else {
            btn_follow1.setVisibility(View.GONE);
            btn_chat1.setVisibility(View.GONE);
        }

        });
        adjustHeaderLayout();

    }

    @Override
    protected void initView() {
        // Fills the injected presenter field, which createPresenter hands back, so createPresenter
        // depends on this injection having run.
        OtherPeopleHomeActivity1InjectorImpl.builder().setComponent(getAppComponent()).build().inject(this);
    }

    /**
     * The copy is made from the drawing cache before destroyDrawingCache releases it.
     */
    public Bitmap getViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.destroyDrawingCache();
        return bitmap;

    }

    @Override
    protected SharePresenter createPresenter() {
        // Returns the field injected in initView.
        return presenter;
    }

    /**
     * Only a 200 flips personalEntity's follow flag and the btn_follow label. This assumes
     * showPersonal has already set personalEntity. followState is brought back in step with it,
     * so a refused request does not invert the next tap.
     */
    @Override
    public void onFollowResult(BaseResponse response) {
        if (response.getCode() == 200) {
            personalEntity.setFollow(personalEntity.getFollow() == 0 ? 1 : 0);
            btn_follow.setText(personalEntity.getFollow() == 0 ? "关注" : "已关注");
        }
        followState = personalEntity.getFollow();
    }

    /**
     * Closes the screen.
     */
    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Both chat buttons land here. Nothing happens until showPersonal has stored the profile.
     */
    @OnClick({R.id.btn_chat, R.id.btn_chat1})
    void chat() {
        if (personalEntity != null) {
            ChatMsgActivity.startChatActivity(this, personalEntity.getName(), hxName, personalEntity.getHead_portrait(), personalEntity.getUser_id());
        }
    }

    /**
     * Passes the current shielding flag, which onEvent with type 3 may have changed.
     */
    @OnClick(R.id.iv_more)
    void chatSetting() {
        if (personalEntity != null) {
            ChatSettingActivity.start(this, personalEntity.getName(), personalEntity.getUser_id(), personalEntity.getIs_shielding(), personalEntity.getHxName());
        }
    }

    /**
     * followState flips on every click; onFollowResult sets it back to personalEntity's flag, which
     * flips only on a 200.
     */
    @OnClick({R.id.btn_follow, R.id.btn_follow1})
    void follow() {
        followState = followState == 0 ? 1 : 0;
        bodyParams.follow = followState;
        presenter.followUser(bodyParams);
    }

    /**
     * Null until the first showPersonal; a new instance replaces it on each call.
     */
    PersonalDynamicAdapter adapter;
    @Override
    public void showDynamics(List<MyDynamicEntity> dynamics) {
        if (bodyParams.page == 1) {
            if (!CommonUtils.isEmptyList(dynamics)) {
                adapter.getData().clear();
                rl_no_data.setVisibility(View.GONE);
                rlError.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
                rlError.setVisibility(View.VISIBLE);
            }
            adapter.setNewInstance(dynamics);
        } else {
            if (CommonUtils.isEmptyList(dynamics)) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            adapter.addData(dynamics);
        }

    }

    @Override
    public void showShareCard(ShareCardEntity entity) {
        shareCardPopup.bindEntity(entity, false);
        shareCardPopup.showPopupWindow();
    }

    @Override
    public void onDynamicDeleted(BaseResponse response) {
        if (response.getCode() == 200) {
            adapter.removeAt(clickedPosition);
        }

    }

    /**
     * Dynamics are requested only here, after the profile arrives. A new adapter replaces any
     * earlier one on each call. The follow and chat buttons hide for the logged-in user's own
     * page.
     */
    @Override
    public void showPersonal(PersonalEntity entity) {
        personalEntity = entity;
        // On the logged-in user's own page all four follow and chat buttons are hidden.
        if (CommonUtils.isLoginUser(this, entity.getUser_id())) {
            btn_follow.setVisibility(View.GONE);
            btn_chat.setVisibility(View.GONE);
            btn_follow1.setVisibility(View.GONE);
            btn_chat1.setVisibility(View.GONE);
        }
        ImageLoader.loadRectImage(this, iv_bg, entity.getPersonal_image(), 0);
        ImageLoader.loadImage(this, iv_user_photo, entity.getHead_portrait());
        tv_user_name.setText(entity.getName());
        tv_user_score.setText(entity.getStar() + "");
        RatingUtils.setStars(entity.getStar(), imageViews);
        tv_enterprise_name.setText(entity.getEnterprise_title());
        // Joins the fans text, the help count and the distance into one line.
        tv_fans.setText(entity.getFans_format() + "   成功帮助了" + entity.getHelp_people() + "人   " + entity.getDistance_format());
        btn_follow.setText(entity.getFollow() == 0 ? "关注" : "已关注");
        tv_desc.setText(entity.getDescription());
        // Keeps the follow toggle in step with the loaded profile.
        followState = entity.getFollow();
        adapter = new PersonalDynamicAdapter(null, entity);
        mRecyclerView.setAdapter(adapter);
        // Uses the page set by initPage in initData, so this first request fetches page 1.
        presenter.loadDynamics(bodyParams);
        hxName=entity.getHxName();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Opens the detail screen with the id of the tapped post.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> DynamicDetailActivity.start(this, adapter.getData().get(position).getId()));
        adapter.setOnItemPositionObjectListener((position, object) -> {
            clickedPosition = position;
            selectedDynamic = (MyDynamicEntity) object;
            tipPopup.showPopupWindow();
        });
        // A flag of 0 selects the "not certified" label and any other value selects "certified".
        tv_real_name.setText(entity.getPersonal_certification() == 0 ? "未实名认证" : "已实名认证");
        tv_company.setText(entity.getEnterprise_certification() == 0 ? "未企业认证" : "已企业认证");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
    PopupTip tipPopup;
    private MyDynamicEntity selectedDynamic;

    /**
     * Type 3 stores the event id as the profile's shielding flag. Any other type looks for the
     * post with that id, sets give_star to 1 and redraws only that row. The search stops at the
     * first match, and no match changes nothing. For example, id 42 found at index 5 redraws row
     * 5.
     */
    @Subscribe
    public void onEvent(CommonEvent.askDyList event) {
        if (event.getType() == 3) {
            personalEntity.setIs_shielding(event.getId());
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (event.getId() == adapter.getData().get(i).getId()) {
                    adapter.getData().get(i).setGive_star(1);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Advances the page before requesting, so showDynamics takes the append branch.
     */
    @Override
    public void onLoadMore() {
        bodyParams.addCurrentPage();
        presenter.loadDynamics(bodyParams);
    }

    /**
     * The card comes back through showShareCard.
     */
    @OnClick(R.id.iv_share)
    void share() {
        presenter.loadShareCard(bodyParams);
    }


    /**
     * Writes DCIM/Camera/<title>.png, replacing any file of that name. Only after a successful
     * compress does it flush, send a media-scan broadcast so the gallery lists the file, and show
     * a toast. A failed compress shows nothing. FileNotFoundException is caught here, and other
     * IOExceptions go to the caller.
     */
    private void saveCardToAlbum(Bitmap bm, String title) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + title + ".png");
        file.getParentFile().mkdirs();
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 90 has no effect.
            if (bm.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                showToast("名片已经保存到相册");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches only when ClickUtils.isValidClick allows it. The user_id extra is read back in
     * initPresenter.
     */
    public static void start(Activity activity, String user_id) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, OtherPeopleHomeActivity1.class);
            intent.putExtra("user_id", user_id);
            activity.startActivity(intent);
        }
    }
}
