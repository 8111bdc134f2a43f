/*
 * Lets the user replace a profile avatar and card background by picking one gallery image and
 * cropping it twice. Each stage is uploaded to Qiniu, and the returned hash is stored in
 * bodyParams. The token requested by presenter.loadUploadToken arrives through onImageToken and is
 * passed to every upload. onActivityResult tells the stages apart by result code: RESULT_OK from
 * the picker, 2 from UserBackgroundActivity and 3 from HeadModifyActivity. Each successful upload
 * except the last launches the next crop screen, so one pick walks through both crops. commit
 * sends the collected hashes through presenter.saveImages, and onResult closes the screen on
 * success.
 */
package com.torlevex.pro.ui.personal.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;

import app.di.activity.DressUpTheImageActivityInjectorImpl;
import app.presenter.common.SettingPresenter;
import app.ui.personal.view.ActionView;
import app.util.ClickUtils;
import app.util.FilePathUtils;
import app.util.ImageLoader;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Description: 自定义形象
 */
public class DressUpTheImageActivity extends BaseMvpActivity<SettingPresenter> implements ActionView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_user_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_user_bg)
    ImageView iv_user_bg;
    @Inject
    SettingPresenter presenter;
    /**
     * Created in initUploader and shared by all three upload branches.
     */
    private UploadManager uploader;
    /**
     * Gallery URI from the last pick. Both crop screens are started with it, and the avatar tap
     * does nothing until a pick has set it.
     */
    private Uri selectedUri;
    /**
     * Set asynchronously by onImageToken; each upload passes whatever value it holds at that
     * moment.
     */
    private String uploadToken;

    /**
     * Passes the current avatar and background URLs as the "avatar" and "bg" extras, which
     * initPresenter reads back. Nothing is launched when ClickUtils.isValidClick rejects the call.
     */
    public static void start(Activity activity, String avatar, String bg) {
        if (ClickUtils.isValidClick(activity)) {
            Intent starter = new Intent(activity, DressUpTheImageActivity.class);
            starter.putExtra("avatar", avatar);
            starter.putExtra("bg", bg);
            activity.startActivity(starter);
        }
    }

    @Override
    protected int getLayoutId() {
        // Resets the immersion settings to dark status bar text and a transparent navigation bar
        // before the layout id is handed back.
        ImmersionBar.with(this)
                .reset()
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparency)
                .init();
        return R.layout.activity_dress_up_the_image;
    }

    @Override
    protected void initData() {
        // uploader is created only by initUploader here, so an upload before initData has run
        // would find it null.
        presenter.loadUploadToken(bodyParams);
        initUploader();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Offsets the toolbar for the status bar, then shows the current images from the launch
        // extras. The background is drawn through loadRectImage with 2 as its last argument.
        ImmersionBar.with(this).titleBar(toolbar).init();
        ImageLoader.loadImage(this, ivAvatar, getIntent().getStringExtra("avatar"));
        ImageLoader.loadRectImage(this, iv_user_bg, getIntent().getStringExtra("bg"), 2);
    }

    @Override
    protected void initView() {
        // Fills presenter by injection. createPresenter returns that field, so it stays null
        // unless this runs before the base class asks for it.
        DressUpTheImageActivityInjectorImpl
                .builder()
                .setComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onResult(BaseResponse response) {
        if (response.getCode() == 200) {
            LocalBroadcastManager.getInstance(DressUpTheImageActivity.this).sendBroadcast(new Intent("personal_info_reload"));
            finish();
        }
        showToast(response.getMsg());
    }

    @OnClick(R.id.iv_user_avatar)
    void avatar() {
        if (selectedUri != null) {
            HeadModifyActivity.start(this, selectedUri);
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    // 初始化上传配置
    private void initUploader() {
        // Allows up to 3 concurrent tasks for resumable uploads over HTTPS, with 90 second connect
        // and response timeouts. A null recorder keeps no upload progress to resume later.
        Configuration.Builder builder = new Configuration.Builder();
        builder.connectTimeout(90);
        builder.useHttps(true);
        builder.useConcurrentResumeUpload(true);
        builder.concurrentTaskCount(3);
        builder.responseTimeout(90);
        builder.recorder(null);
        Configuration config = builder.build();
        uploader = new UploadManager(config);
    }

    @Override
    public void onImageToken(String token) {
        // The only place uploadToken is written.
        uploadToken = token;
    }

    @OnClick(R.id.tv_commit)
    void commit() {
        // At least one hash is needed; with neither a background nor an avatar uploaded, the tap
        // sends nothing.
        if (bodyParams.personal_image == null && bodyParams.head_portrait == null) return;
        presenter.saveImages(bodyParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches key on resultCode alone, not requestCode. The picker returns RESULT_OK,
        // UserBackgroundActivity returns 2 and HeadModifyActivity returns 3.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            selectedUri = uri;
            // Both previews show the raw pick at once, before any crop.
            String absolutePath = FilePathUtils.getPathFromUri(this, uri);
            ImageLoader.loadRectImage(this, iv_user_bg, absolutePath, 2);
            ImageLoader.loadImage(this, ivAvatar, absolutePath);
            loadingDialog.showLoading("请稍后...");
            File file = new File(absolutePath);
            // The first upload sends the uncropped image, and its hash fills both personal_image
            // and head_portrait. That lets commit's check pass even if the later crops are
            // abandoned. Success opens the background crop with the same URI.
            uploader.put(file, null, uploadToken, (key, info, response) -> {
                if (info.isOK()) {
                    try {
                        String hash = response.getString("hash");
                        bodyParams.personal_image = hash;
                        bodyParams.head_portrait = hash;
                        UserBackgroundActivity.start(DressUpTheImageActivity.this, uri);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }
                } else {
                    // The loading dialog still closes below after a failed upload.
                    showToast("选择失败");
                }
                loadingDialog.dismiss();
            }, null);
        } else if (resultCode == 2) {
            // 背景裁剪结果
            String path = data.getStringExtra("path");
            ImageLoader.loadRectImage(this, iv_user_bg, path, 2);
            File file = new File(path);
            loadingDialog.showLoading("请稍后...");
            // The cropped background's hash replaces personal_image only. Success then opens the
            // square avatar crop on the original pick, completing the chain pick, background crop,
            // avatar crop.
            uploader.put(file, null, uploadToken, (key, info, response) -> {
                if (info.isOK()) {
                    try {
                        String hash = response.getString("hash");
                        bodyParams.personal_image = hash;
                        HeadModifyActivity.start(DressUpTheImageActivity.this, selectedUri);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }
                } else {
                    // Failure is only logged; the hashes from the earlier upload stay in place.
                    Log.i("qiniu", "Upload Fail");
                }
                loadingDialog.dismiss();
            }, null);
        } else if (resultCode == 3) {
            // 头像裁剪结果
            ImageLoader.loadImage(this, ivAvatar, data.getStringExtra("path"));
            String path = data.getStringExtra("path");
            // Redraws the cropped file as a circle, bypassing the memory and disk caches, over the
            // plain load just above.
            Glide.with(this)
                .load(path).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(ivAvatar);
            File file = new File(path);
            loadingDialog.showLoading("请稍后...");
            // Final stage: the cropped avatar's hash overwrites head_portrait, and no further
            // screen is opened.
            uploader.put(file, null, uploadToken, (key, info, response) -> {
                if (info.isOK()) {
                    try {
                        String hash = response.getString("hash");
                        bodyParams.head_portrait = hash;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }
                } else {
                    Log.i("qiniu", "Upload Fail");
                }
                loadingDialog.dismiss();
            }, null);
        }
    }

    @OnClick(R.id.tv_camera)
    void personalBg() {
        // Request code 1 is not checked on return; the picker's RESULT_OK selects the branch.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_system_background)
    void systemBackground() {
        // Started without a result, so a choice made there is submitted by that screen's own
        // presenter rather than through bodyParams here.
        SystemBackgroundActivity.start(this);
    }
}
