/*
 * Sends a report against a user: the reporter writes a text and may attach pictures, and the
 * report goes out with the reported user's id from the launch intent. Pictures come from the
 * camera or the gallery once permissions are granted. Each is uploaded at once to Qiniu with a
 * token fetched when the screen opens. They are kept as two lists: local paths for the grid,
 * ending in an empty placeholder tile that adds pictures, and the upload hashes that commit sends.
 * Both lists grow at the front, so a grid position also indexes the hash list.
 */
package com.torlevex.pro.ui.explore.nearby;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.SelectImageAdapter;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.popup.PopupSelImageModel;

import app.explore.SettingsView;
import app.di.activity.TipOffComponentImpl;
import app.explore.presenter.TextPresenter;
import app.util.ClickUtils;
import app.util.FilePathUtils;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class TipOffActivity extends BaseMvpActivity<TextPresenter> implements SettingsView {

    @Inject
    TextPresenter presenter;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_name)
    TextView tv_name;

    //定义上传管理器
    private UploadManager uploadManager;
    private SelectImageAdapter imageAdapter;
    /**
     * Grid contents; the empty entry added in initData stays last because uploads insert at the
     * front.
     */
    private List<String> imagePaths;
    private PopupSelImageModel imagePopup;
    /**
     * Set in onActivityResult and read again inside the upload callback, after the upload
     * finishes.
     */
    String imagePath = null;
    //拍照的照片的存储位置
    private File photoFile;
    private Uri photoUri;


    /**
     * Null until onImageToken has been called.
     */
    private String uploadToken;
    /**
     * Hashes returned by uploads, in the same order as the picture paths before the placeholder.
     */
    private List<String> pictureHashes = new ArrayList<>();

    //调用照相机
    private void openCamera() {
        // 用于保存调用相机拍照后所生成的文件
        photoFile = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");

        // 跳转到调用系统相机

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //如果大于等于7.0使用FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(TipOffActivity.this, "com.torlevex.pro.fileProvider", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 1 marks a camera result in onActivityResult.
        startActivityForResult(intent, 1);
    }


    /**
     * 七牛图片上传配置
     */
    private void initUploader() {

        Configuration.Builder builder = new Configuration.Builder();
        // 90-second connect and response timeouts, HTTPS, and resumable uploads split across 3
        // concurrent tasks; no recorder is set.
        builder.connectTimeout(90);
        builder.useHttps(true);
        builder.useConcurrentResumeUpload(true);
        builder.concurrentTaskCount(3);
        builder.responseTimeout(90);
        builder.recorder(null);

        Configuration config = builder.build();

        uploadManager = new UploadManager(config);
    }

    /**
     * Both extras are read back in initData.
     */
    public static void start(Activity context, String name, String user_id) {
        if(ClickUtils.isValidClick(context)){
            Intent intent = new Intent(context, TipOffActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("user_id", user_id);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initData() {
        bodyParams.user_id = getIntent().getStringExtra("user_id");
        tv_name.setText("被举报人:"+getIntent().getStringExtra("name"));

        imagePaths = new ArrayList<>();
        // The empty path is the add-picture tile.
        imagePaths.add("");
        imageAdapter = new SelectImageAdapter(imagePaths);
        mRecyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemsClickListener(item -> {
            // intValue() makes both removals go by index, not by object; the same index fits both
            // lists because a path and its hash are inserted together at position 0. Example:
            // paths [b, a, ""] and hashes [hb, ha]: removing position 1 drops a and ha.
            Integer position = ((Integer) item);
            imagePaths.remove(position.intValue());
            pictureHashes.remove(position.intValue());
            imageAdapter.notifyDataSetChanged();
        });

        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ((imageAdapter.getData().size() - 1) == position) { //点击最后一项添加图片
                requestPermissionsAndPick();
            }
        });
        //初始化上传配置
        initUploader();
        // Fetches the upload token that onImageToken stores for later uploads.
        presenter.loadUploadToken(bodyParams);
    }


    @Override
    protected void initPresenter() {
        super.initPresenter();
        imagePopup = new PopupSelImageModel(this);
        imagePopup.setPopupGravity(Gravity.BOTTOM);
        imagePopup.setOnItemsClickListener(item -> {
            // Tag 1 opens the camera; any other tag opens the gallery with request code 2.
            int tag = ((int) item);
            if (tag == 1) {
                openCamera();
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            }
        });

        // Three pictures per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tip_off;
    }

    @Override
    protected void initView() {
        // Fills presenter, which createPresenter returns, so it stays null until this has run.
        TipOffComponentImpl.TipOffComponentBuilder builder = TipOffComponentImpl.builder();
        builder.appComponent(getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected TextPresenter createPresenter() {
        return presenter;
    }


    /**
     * The picker popup opens only when all three permissions are granted; otherwise a toast says
     * the feature cannot be used.
     */
    void requestPermissionsAndPick() {
        PermissionBuilder permissionRequest = PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.onExplainRequestReason((context, permissions) -> {

        });
        permissionRequest.request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                imagePopup.showPopupWindow();
            } else {
                showToast("拒绝该权限将无法使用该功能");
            }
        });
    }


    @Override
    public void onTipOffResult(BaseResponse response) {
        // The server message is shown in both cases; the screen closes only on code 200.
        if (response.getCode() == 200) {
            finish();
        }
        showToast(response.getMsg());
    }


    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void onImageToken(String token) {
        uploadToken = token;
    }

    @OnClick(R.id.tv_commit)
    void commit() {
        // Empty or whitespace-only text stops the submit; pictures are optional and an empty hash
        // list is sent as is.
        String desc = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            showToast("请填写举报信息");
            return;
        }
        bodyParams.content = et_content.getText().toString().trim();
        bodyParams.pictures = pictureHashes;
        presenter.tipOff(bodyParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 调用相机拍照后，自动适配不同版本的手机响应不同的方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On 7.0 and later photoUri is a content URI, so the path comes from photoFile.
                imagePath = String.valueOf(photoFile);

            } else {
                imagePath = photoUri.getEncodedPath();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //获取绝对路径
            imagePath = FilePathUtils.getPathFromUri(this, data.getData());
        }
        // Cancelled or other results skip the upload but still reach the popup dismissal below.
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
            loadingDialog.showLoading("请稍后...");

            File uploadFile = new File(imagePath);
            // uploadToken is the value stored by onImageToken.
            uploadManager.put(uploadFile, null, uploadToken, (key, info, response) -> {
                if (info.isOK()) {
                    // Inserted at the front so the placeholder stays last; the hash goes at the same
                    // index as its path.
                    imagePaths.add(0, imagePath);
                    imageAdapter.notifyDataSetChanged();
                    try {
                        pictureHashes.add(0, response.getString("hash"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i("qiniu", "Upload Fail");
                }
                loadingDialog.dismiss();
            }, null);
        }
        imagePopup.dismiss();

    }


}
