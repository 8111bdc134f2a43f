/*
 * Shows a user's profile page: header details, a paged list of their posts inside a bottom sheet,
 * and follow, chat, share and delete actions. initPresenter reads the user_id extra into the
 * shared bodyParams, builds the popups and sizes the background and bottom sheet; initData then
 * requests the profile and registers for EventBus events. The presenter answers through the
 * ShareDynamicView callbacks: showPersonal fills the header, creates the adapter and requests
 * posts, which showDynamics renders and onLoadMore extends. Follow, delete and paging requests all
 * reuse the same bodyParams object, setting follow, id or page on it before each call.
 */
package com.torlevex.pro.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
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

import app.ui.personal.view.ShareDynamicView;
import app.di.activity.OtherPeopleHomeActivityComponent;
import app.presenter.common.SharePresenter;
import app.util.CommonUtils;
import app.util.ClickUtils;
import app.util.RatingUtils;
import app.util.WxShareUtils;
import app.util.ImageLoader;
import app.util.ScreenUtils;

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
 * Serves as the view the injected SharePresenter reports to, and as the load-more listener of the
 * posts adapter.
 */
public class OtherPeopleHomeActivity extends BaseMvpActivity<SharePresenter> implements ShareDynamicView,OnLoadMoreListener {


    @BindView(R.id.btn_chat)
    Button btn_chat;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_enterprise_name)
    TextView tv_enterprise_name;

    @BindViews({R.id.iv_score_1, R.id.iv_score_2, R.id.iv_score_3, R.id.iv_score_4, R.id.iv_score_5})
    ImageView []imageViews;


    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_user_score)
    TextView tv_user_score;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Inject
    SharePresenter presenter;
    /**
     * Created in showPersonal, so it stays null until the profile arrives; onEvent and
     * showDynamics both read it.
     */
    PersonalDynamicAdapter dynamicAdapter;


    private PopupShareCard sharePopup;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Confirmation popup opened by the item action listener; confirming deletes selectedDynamic.
     */
    PopupTip tipPopup;

    // 当前状态，默认没有关注
    private int followState = 0;
    /**
     * Adapter position of the post chosen for deletion; onDynamicDeleted removes this row after a
     * 200 response.
     */
    private int selectedPosition = 0;
    /**
     * Chat user name taken from the profile in showPersonal and handed to ChatMsgActivity.
     */
    private String hxName;
    private PersonalEntity personalEntity;
    private MyDynamicEntity selectedDynamic;
    // 屏幕高度
    private int screenHeight;
    // 内容明显滑动起来的间隔
    private int contentOffset;
    // 记录iv_bg的marginTop
    private int bgTopMargin;


    /**
     * Ignores rapid repeat taps via ClickUtils and puts the id under the extra key user_id.
     */
    public static void start(Activity activity, String userId) {
        if (!ClickUtils.isValidClick(activity)) return;
        Intent intent = new Intent(activity, OtherPeopleHomeActivity1.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        // Clears earlier immersion bar settings, then applies them again with the toolbar as title
        // bar so it sits below the transparent status bar.
        ImmersionBar.with(this)
                .reset();

        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(toolbar);
        mImmersionBar.init();
        return R.layout.activity_other_people_home;
    }


    @Override
    protected void initData() {
        // The profile is requested first; posts are requested later from showPersonal with the
        // same bodyParams, whose page showDynamics compares against 1.
        presenter.loadPersonal(bodyParams);
        bodyParams.initPage();
        // Paired with the unregister in onDestroy; onEvent receives CommonEvent.askDyList posts.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initPresenter() {
        super.initPresenter();
        // 状态栏设置透明覆盖顶部
        ImmersionBar.setTitleBar(this, toolbar);

        // Every later request carries this user_id through bodyParams.
        bodyParams.user_id=getIntent().getStringExtra("user_id");

        // 条目
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 弹框
        sharePopup = new PopupShareCard(this);
        // The share card view is captured as a bitmap on each tap: positions 0 and 1 pass it and
        // the position to the WeChat share, 2 writes it to the album under a random UUID name, and
        // other positions do nothing.
        sharePopup.setOnItemsClickListener((position, view) -> {
            Bitmap capturedBitmap = captureView((View) view);
            // 直接分享
            if (position == 0 || position == 1) {
                WxShareUtils.shareImageToWeChat(this, capturedBitmap, position);
            } else if (position == 2) {
                // 保存到相册
                String prefix = UUID.randomUUID().toString();
                saveCardToAlbum(capturedBitmap, prefix);
            }
        });
        // 弹框
        tipPopup = new PopupTip(this);
        // 设置弹框布局的对齐方式
        tipPopup.setPopupGravity(Gravity.CENTER);
        // Confirming uses the dynamic picked in the item listener set in showPersonal.
        // onDynamicDeleted then removes the row at selectedPosition.
        tipPopup.setOnItemsClickListener(v -> {
            tipPopup.dismiss();
            // The id stays set on bodyParams afterwards, since the same object is sent with the
            // other requests.
            bodyParams.id = selectedDynamic.getId();
            presenter.deleteDynamic(bodyParams);
        });

        // setupBackground posts a block that reads bottomSheetBehavior; setupBottomSheet assigns
        // it right after, before the posted block runs.
        setupBackground();
        // 底部抽屉
        setupBottomSheet();

    }
    @Subscribe
    public void onEvent(CommonEvent.askDyList event) {
        // Type 3 carries the new shielding value in its id field, which chatSetting later passes
        // to ChatSettingActivity. Any other type marks the post with the matching id as starred
        // and refreshes only that row; an unknown id changes nothing. Both paths need showPersonal
        // to have run first.
        if (event.getType() == 3){
            personalEntity.setIs_shielding(event.getId());
            return;
        }
        for (int i=0;i<dynamicAdapter.getData().size();i++){
            if (event.getId()==dynamicAdapter.getData().get(i).getId()){
               dynamicAdapter.getData().get(i).setGive_star(1);
                dynamicAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    protected void initView() {
        // presenter is filled in by injection, and createPresenter returns it.
        componentBuilder();
    }

    private void componentBuilder() {
        OtherPeopleHomeActivityComponent.Builder builder = OtherPeopleHomeActivityComponent.builder();
        builder.setComponent(getAppComponent());
        // inject fills the @Inject presenter field, which createPresenter then hands to the base
        // class.
        builder.build().inject(this);
    }

    /**
     * 对View截图
     */
    public Bitmap captureView(View v) {
        // Enables and builds the drawing cache so it holds the view's current pixels, wraps it
        // with createBitmap, then frees the cache.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.destroyDrawingCache();
        return bitmap;
    }


    @Override
    protected SharePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onFollowResult(BaseResponse response) {
        // Example: follow is 0, a tap sends follow=1; on 200 the profile becomes 1 and the label
        // reads 已关注, otherwise the profile stays 0 and followState below drops back to 0.
        if (response.getCode() == 200) {
            personalEntity.setFollow(personalEntity.getFollow() == 0 ? 1 : 0);
            btn_follow.setText(personalEntity.getFollow() == 0 ? "关注" : "已关注");
        }
        // A refused request must not invert the next tap.
        followState = personalEntity.getFollow();
    }

    @Override
    public void onLoadMore() {
        // Advancing the page first makes showDynamics see a page above 1 and append instead of
        // replacing.
        bodyParams.addCurrentPage();
        presenter.loadDynamics(bodyParams);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Does nothing until showPersonal has stored the profile.
     */
    @OnClick(R.id.btn_chat)
    void chat() {
// 跳转到聊天
        if (personalEntity != null)
            ChatMsgActivity.startChatActivity(this, personalEntity.getName(), hxName, personalEntity.getHead_portrait(), personalEntity.getUser_id());
    }

    @OnClick(R.id.iv_share)
    void share() {
        presenter.loadShareCard(bodyParams);
    }

    @OnClick(R.id.iv_more)
    void chatSetting() {
        // Same guard: settings open only once the profile is loaded.
        if (personalEntity != null)
            ChatSettingActivity.start(this, personalEntity.getName(), personalEntity.getUser_id(), personalEntity.getIs_shielding(),personalEntity.getHxName());
    }

    /**
     * followState is flipped before any reply, so it holds the requested value until
     * onFollowResult resets it to the profile's value.
     */
    @OnClick(R.id.btn_follow)
    void follow() {
        // 关注接口
        followState = followState == 0 ? 1 : 0;
        // 关注或者取消关注
        bodyParams.follow = followState;
        presenter.followUser(bodyParams);
    }

    @Override
    public void showDynamics(List<MyDynamicEntity> entities) {
        // First page replaces the list: with data the empty and error views are hidden; with an
        // empty or missing list both are shown and the adapter is given that list.
        if (bodyParams.page == 1) {
            if (!CommonUtils.isEmptyList(entities)) {
                dynamicAdapter.getData().clear();
                rl_no_data.setVisibility(View.GONE);
                rlError.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
                rlError.setVisibility(View.VISIBLE);
            }
            dynamicAdapter.setNewInstance(entities);
        } else {
            // Later pages: an empty page ends load-more with its end view still shown, otherwise
            // the load-more spinner is released for the next page.
            if (CommonUtils.isEmptyList(entities)) {
                dynamicAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                dynamicAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // Runs even for an empty page, which leaves the list unchanged.
            dynamicAdapter.addData(entities);
        }
    }

    @Override
    public void showShareCard(ShareCardEntity entity) {
        sharePopup.bindEntity(entity,false);
        sharePopup.showPopupWindow();
    }

    @Override
    public void onDynamicDeleted(BaseResponse response) {
        // Relies on selectedPosition still naming the row picked when the popup opened.
        if (response.getCode() == 200)
            dynamicAdapter.removeAt(selectedPosition);
    }

    /**
     * 根据背景图片计算内容偏移和底部抽屉的高度
     */
    private void setupBackground() {
        // Full display height in pixels, the reference for the sheet height cap in onStateChanged.
        int heightPX = getResources().getDisplayMetrics().heightPixels;
        screenHeight = heightPX;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                ScreenUtils.pxToDp(this, heightPX / 2), getResources().getDisplayMetrics());

        // Posted so iv_bg has been laid out and its height and margins are known.
        iv_bg.post(() -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
            int statusHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                statusHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Example: status bar 72, image 540 high with margins 30 and 0 gives 72 + 570 / 6 = 72
            // + 95 = 167.
            contentOffset = statusHeight + (iv_bg.getHeight() + params.topMargin + params.bottomMargin) / 6;
            bgTopMargin = params.topMargin;
            int peekHeight = iv_bg.getMeasuredHeight();
            // Example: screen 2000, image 540, status bar 72 gives a peek height of 2000 - 540 +
            // 72 = 1532, so the collapsed sheet starts just below the image.
            bottomSheetBehavior.setPeekHeight(ScreenUtils.getScreenHeight(this) - peekHeight + statusHeight);
        });

        ViewTreeObserver observer = iv_bg.getViewTreeObserver();
        observer.addOnDrawListener(() -> {
        });

    }

    /**
     * 设置底部抽屉敞开大小
     */
    private void setupBottomSheet() {
        // 底部抽屉
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // Not hideable and starting collapsed, so the sheet rests at the peek height set in
        // setupBackground.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Moves the content up in step with the sheet: margin 200 and offset 0.5 shift it
                // by -100; zero or negative offsets leave it where it is.
                float realOffset = bgTopMargin * slideOffset;
                if (realOffset > 0) {
                    rl_content.setTranslationY(-realOffset);
                }
            }
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 解决策略就是重新计算出适合bottomSheetDialog的高度，并重新绑定。
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                // Caps the sheet so contentOffset pixels stay visible above it: 2000 - 167 = 1833.
                if (bottomSheet.getHeight() > screenHeight - contentOffset) {
                    params.height = screenHeight - contentOffset;
                    bottomSheet.setLayoutParams(params);
                }
            }
        });

    }

    @Override
    public void showPersonal(PersonalEntity entity) {
        personalEntity = entity;
        // Viewing one's own profile hides follow and chat.
        if (CommonUtils.isLoginUser(this,entity.getUser_id())){
            btn_follow.setVisibility(View.GONE);
            btn_chat.setVisibility(View.GONE);
        }
        // 设置用户信息
        ImageLoader.loadRectImage(this, iv_bg, entity.getPersonal_image(), 0);
        ImageLoader.loadImage(this, iv_user_photo, entity.getHead_portrait());
        tv_user_name.setText(entity.getName());
        tv_user_score.setText(entity.getStar() + "");
        RatingUtils.setStars(entity.getStar(), imageViews);
        tv_enterprise_name.setText(entity.getEnterprise_title());
        // Joins the fans text, the help count and the distance with three-space gaps.
        tv_fans.setText(entity.getFans_format() + "   成功帮助了" + entity.getHelp_people() + "人   " + entity.getDistance_format());
        btn_follow.setText(entity.getFollow() == 0 ? "关注" : "已关注");
        tv_desc.setText(entity.getDescription());
        // Seeds followState so the first follow tap requests the opposite of the shown state.
        followState = entity.getFollow();
        // 设置数据适配
        dynamicAdapter = new PersonalDynamicAdapter(null, entity);
        mRecyclerView.setAdapter(dynamicAdapter);

        // 加载动态
        presenter.loadDynamics(bodyParams);
        hxName = entity.getHxName();
        // Reaching the end of the list then calls onLoadMore for the next page.
        dynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转到动态详情
            int id = dynamicAdapter.getData().get(position).getId();
            DynamicDetailActivity.start(this, id);
        });
        // Item action: remembers the row and its post for the delete confirmation, then shows it.
        dynamicAdapter.setOnItemPositionObjectListener((position, item) -> {
            selectedPosition = position;
            // 选中的条目
            selectedDynamic = (MyDynamicEntity) item;
            tipPopup.showPopupWindow();
        });
        // 设置是否个人认证
        tv_real_name.setText(entity.getPersonal_certification()==0?"未实名认证":"已实名认证");
        // 设置是否企业认证
        tv_company.setText(entity.getEnterprise_certification()==0?"未企业认证":"已企业认证");
    }

    /**
     * 把截图保存到相册
     */
    private void saveCardToAlbum(Bitmap bitmap, String prefix) {
        // Fixed camera folder path; the random prefix gives each save a new name, so the delete
        // below only acts on a repeated name.
        String fileName = "/sdcard/DCIM/Camera/" + prefix + ".png";
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so quality 90 is ignored; the media scan broadcast and the toast
            // follow only a successful compress.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                showToast("名片已经保存到相册");
            }
        } catch (FileNotFoundException e) {
            // Failures are only logged, and the user sees no toast.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
