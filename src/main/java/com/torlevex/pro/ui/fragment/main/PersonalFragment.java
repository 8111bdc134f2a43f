/*
 * Shows the user's profile header above two tabs, one of menu rows and one of dynamics, and offers
 * a share card. loadData builds the pager, requests the profile and starts listening for a local
 * "personal_info_reload" broadcast, which requests the profile again. The presenter answers
 * through showPersonal, and after the share button through showShareCard. A click in the card
 * popup captures the card view as a bitmap. That bitmap is then either passed to WxShareUtils or
 * written as a PNG into the app's pictures folder. headPortrait and personalImage carry the last
 * profile's images to the dressing screen.
 */
package com.torlevex.pro.ui.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.ListFragmentPagerAdapter;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.ShareCardEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.popup.PopupShareCard;
import com.torlevex.pro.ui.personal.image.DressUpTheImageActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.fragment.BasePresenterFragment;
import app.ui.personal.view.ShareCardView;
import app.inject.fragment.PersonalFragmentComponent;
import app.presenter.common.ProfilePresenter;
import app.util.ImageLoader;
import app.util.PrefsUtils;
import app.util.RatingUtils;
import app.util.WxShareUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class PersonalFragment extends BasePresenterFragment<ProfilePresenter> implements ShareCardView {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.projectPager)
    ViewPager mProjectViewPager;

    @BindViews({R.id.iv_score_1, R.id.iv_score_2, R.id.iv_score_3, R.id.iv_score_4, R.id.iv_score_5})
    ImageView[] imageViews;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_score)
    TextView tv_user_score;

    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;

    @BindView(R.id.iv_user_bg)
    ImageView iv_user_bg;

    @BindView(R.id.tv_enterprise_name)
    TextView tv_enterprise_name;

    @BindView(R.id.tv_fans)
    TextView tv_fans;

    @BindView(R.id.tv_vip)
    TextView tv_vip;

    @BindView(R.id.tv_real_name)
    TextView tv_real_name;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Injected in initData and returned by createPresenter, so it is null until that injection
     * runs.
     */
    @Inject
    ProfilePresenter presenter;

    /**
     * Null until loadData runs; onDestroyView checks it before unregistering.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * Kept so onDestroyView can unregister the same instance that was registered.
     */
    private BroadcastReceiver reloadReceiver;

    private PopupShareCard shareCardPopup;

    /**
     * Both stay null until the first showPersonal, and dressThe passes them on as they are.
     */
    private String headPortrait = null;

    private String personalImage = null;

    /**
     * Parallel lists built by setupViewPager: index 0 is the menu page and index 1 the dynamics
     * page, which onPageScrolled casts from fragments.
     */
    List<String> titles;
    List<Integer> positions;
    List<Fragment> fragments;

    @Override
    protected void initData() {
        PersonalFragmentComponent.Builder builder = PersonalFragmentComponent.builder();
        builder.setComponent(App.getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected void loadData() {
        setupViewPager();
        presenter.loadPersonal(new BodyParams());
        registerReceiver();
    }

    /**
     * Any "personal_info_reload" local broadcast asks for the profile again with fresh params, so
     * showPersonal repaints the header.
     */
    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("personal_info_reload");
        broadcastManager.registerReceiver(reloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.loadPersonal(new BodyParams());
            }
        }, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each new view registers again in loadData, so the old receiver goes with the old view.
        if (broadcastManager != null) broadcastManager.unregisterReceiver(reloadReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    /**
     * Renders the view into its drawing cache, builds a bitmap from that cache and destroys the
     * cache afterwards. The share popup uses this on the card view.
     */
    public Bitmap captureView(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Writes picName.png into the app's external pictures folder and replaces any file with that
     * name. On successful compression, a media-scan broadcast lets the gallery find the file and a
     * toast confirms the save. I/O errors are only printed.
     */
    private void saveBitmap(Bitmap bm, String picName) {
        File f = new File(getActivity().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), picName + ".png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 90 has no effect. The scan and the toast
            // happen only when compress succeeds; the stream is closed either way.
            boolean compressed = bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            if (compressed) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(f));
                getActivity().sendBroadcast(intent);
                showToast("名片已经保存到相册");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return presenter;
    }

    @OnClick(R.id.tv_dress_the)
    void dressThe() {
        DressUpTheImageActivity.start(getActivity(), headPortrait, personalImage);
    }

    /**
     * Also stores the avatar URL in preferences under "avatar". The star value fills both the
     * score text and the five star views. A certification value of 0 reads as not certified, and
     * any other value as certified.
     */
    @Override
    public void showPersonal(PersonalEntity entity) {
        PrefsUtils.put(getActivity(), "avatar", entity.getHead_portrait());
        tv_user_name.setText(entity.getName());
        tv_user_score.setText(entity.getStar() + "");
        RatingUtils.setStars(entity.getStar(), imageViews);
        tv_enterprise_name.setText(entity.getEnterprise_title());
        tv_fans.setText(entity.getFans_format() + "   成功帮助了" + entity.getHelp_people() + "人");
        tv_desc.setText(entity.getDescription());
        ImageLoader.loadImage(getActivity(), iv_user_photo, entity.getHead_portrait());
        ImageLoader.loadRectImage(getActivity(), iv_user_bg, entity.getPersonal_image(), 2);
        headPortrait = entity.getHead_portrait();
        personalImage = entity.getPersonal_image();
        tv_real_name.setText(entity.getPersonal_certification() == 0 ? "未实名认证" : "已实名认证");
        tv_company.setText(entity.getEnterprise_certification() == 0 ? "未企业认证" : "已企业认证");
    }

    /**
     * Reached after share() asks the presenter for a card; the popup then shows that card.
     */
    @Override
    public void showShareCard(ShareCardEntity entity) {
        shareCardPopup.bindEntity(entity, true);
        shareCardPopup.showPopupWindow();
    }

    @Override
    protected void initView() {
        super.initView();
        shareCardPopup = new PopupShareCard(getActivity());
        shareCardPopup.setPopupGravity(Gravity.CENTER);
        // 0 and 1 share the captured card image, 2 saves it to the gallery
        shareCardPopup.setOnItemsClickListener((i, object) -> {
            // The object is cast to a View and captured. Every index is captured first, even one
            // that matches no branch below.
            View view = (View) object;
            Bitmap bitmap = captureView(view);
            if (i == 0 || i == 1) {
                // The index i goes straight to WxShareUtils as its target value.
                WxShareUtils.shareImageToWeChat(getActivity(), bitmap, i);
            } else if (i == 2) {
                // A random name makes each save a new file beside the earlier ones.
                String picName = UUID.randomUUID().toString();
                saveBitmap(bitmap, picName);
            }
        });
    }

    /**
     * Builds the titles and the positions 0 and 1 from the label list. It then creates the menu
     * page with type 0 and the dynamics page with type 1, and gives each its position as the "id"
     * argument.
     */
    private void setupViewPager() {
        titles = new ArrayList<>();
        positions = new ArrayList<>();
        fragments = new ArrayList<>();

        List<String> list = new ArrayList<>();
        list.add("个人展示");
        list.add("动态");

        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i));
            positions.add(i);
        }
        fragments.add(PersonalSettingFragment.newInstance("setting", positions.get(0), 0, mProjectViewPager));
        fragments.add(PersonalDynamicFragment.newInstance("dynamic", positions.get(1), 1, mProjectViewPager));
        mProjectViewPager.setAdapter(new ListFragmentPagerAdapter(getFragmentManager(), fragments, titles));
        mProjectViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires on every scroll step with the leftmost visible page. So
                // each step while page 1 is leftmost reloads the dynamics from page 1. refreshData
                // ignores these calls until its adapter exists.
                if (position == 1) ((PersonalDynamicFragment)fragments.get(1)).refreshData();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs are created from the adapter set above.
        mTabLayout.setupWithViewPager(mProjectViewPager);
    }

    /**
     * The card comes back through showShareCard.
     */
    @OnClick(R.id.iv_share)
    void share() {
        presenter.loadShareCard(new BodyParams());
    }
}
