/*
 * Composes and publishes either an ask (type 1) or a labelled post (type 2) made of text, an
 * industry or a set of labels, and optional images taken with the camera or picked through
 * Matisse. imagePaths holds local file paths followed by a "" entry that the grid shows as the add
 * tile, and each new image is inserted in front of that entry. On commit, a post without images is
 * published at once. A post with images first uploads each file to Qiniu using the token from
 * loadUploadToken, collects the returned hashes, and publishes only when every upload has
 * succeeded. initView injects the presenter and initPresenter creates the popup, adapter and image
 * list, and initData needs both of them.
 */
package com.torlevex.pro.ui.explore.ask;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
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
import com.torlevex.pro.model.entity.PropertyEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.popup.PopupSelImageModel;
import com.torlevex.pro.ui.account.IndustryActivity;
import com.torlevex.pro.ui.account.SelectPropertyActivity;
import com.torlevex.pro.wedget.MatisseImageEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.di.activity.SendAskDynamicComponentImpl;
import app.explore.IssueView;
import app.explore.presenter.PropertyPresenter;
import app.util.CommonUtils;
import app.util.FilePathUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class SendAskDynamicActivity extends BaseMvpActivity<PropertyPresenter> implements IssueView {

    /**
     * Read from the "type" extra in initPresenter. It selects the labels and hint, the validation
     * rules, which selection screen opens, and whether publishAsk or publishDynamic is called.
     */
    private int type = 1; // 类型 标签（2）
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tv_industry) TextView tv_industry;
    @BindView(R.id.tv_label_title) TextView tv_label_title;
    @BindView(R.id.et_content) EditText et_content;
    @BindView(R.id.btn_commit) Button btn_commit;
    private PopupSelImageModel popup;
    private SelectImageAdapter imageAdapter;
    private UploadManager uploadManager;
    /**
     * Set by onImageToken and passed to every upload in commit.
     */
    private String imageToken;

    /**
     * The final "" entry is the add tile. New paths are inserted at size() - 1 so that entry stays
     * last.
     */
    private List<String> imagePaths; // 硬盘储存地址
    /**
     * One request object is shared by the token request, the property request, the industry or
     * label choice, and the final publish.
     */
    private BodyParams params = new BodyParams(); // 提交参数
    /**
     * Stays null until onPropertyLoaded runs, and selectIndustry does nothing before then.
     */
    private PropertyEntity property;

    @Inject PropertyPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_ask;
    }

    @Override
    protected void initData() {

        // imageAdapter was created in initPresenter, so it must already exist when this line runs.
        mRecyclerView.setAdapter(imageAdapter);
        // item 点击事件
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the last tile, which is the add tile, leads to the permission request and then
            // the popup. Tapping a real image does nothing here.
            if (imageAdapter.getData().size() - 1 == position){
                requestPermissions();
            }
        });

        // The upload manager is built before any commit can use it.
        initUploadManager();
        // 获取标签属性数据----
        presenter.loadUploadToken(params);
        presenter.loadProperty(params);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        setStatusBarColor(R.color.transparency2);
        // 初始化弹窗
        popup = new PopupSelImageModel(SendAskDynamicActivity.this);
        popup.setPopupGravity(Gravity.BOTTOM);
        popup.setOnItemsClickListener(object -> {

            // The popup reports an index. Index 1 opens the camera, and any other value opens the
            // Matisse gallery.
            int index = (int) object;
            if(index == 1){
                openCamera();
            }else{

                SelectionCreator selection = Matisse.from(SendAskDynamicActivity.this)
                        .choose(MimeType.ofImage()); // 选择格式
                selection.countable(true);
                // Limits the picker to the slots left out of nine, counting only real images. With
                // 3 images, size() is 4, so 9 - 4 + 1 = 6 more can be picked.
                selection.maxSelectable(9 - imagePaths.size() + 1); // 选择最大数量
                selection.capture(true);
                selection.captureStrategy(new CaptureStrategy(false, "com.torlevex.pro.fileProvider"));
                selection.imageEngine(new MatisseImageEngine()); // 加载方式
                // The picked images return under request code 2.
                selection.forResult(2); // 跳转

            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Defaults to 1 (ask mode) when the extra is absent.
        type = getIntent().getIntExtra("type",1);
        tv_label_title.setText(type == 1?"所在行业":"标签");
        et_content.setHint(type == 1? "请输入您的问题":"请输入内容");

        // 图片列表
        imagePaths = new ArrayList<>();
        imagePaths.add("");

        imageAdapter = new SelectImageAdapter(imagePaths);
        // The adapter's delete callback removes the path at the reported position and redraws the
        // grid.
        imageAdapter.setOnItemsClickListener(object -> {
            imagePaths.remove((int)object);
            imageAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initView() {
        // Builds the component and fills the presenter field, which createPresenter returns.
        SendAskDynamicComponentImpl.SendAskDynamicComponentBuilder builder =  SendAskDynamicComponentImpl.builder();
        builder.appComponent(getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected PropertyPresenter createPresenter() {
        return presenter;
    }

    /****************************七牛云**************************/

    private void initUploadManager() {

        // Both timeouts are set to 90, uploads go over HTTPS, resumable uploads run concurrently
        // with 3 tasks each, and no recorder is set.
        Configuration.Builder builder = new Configuration.Builder();
        builder.connectTimeout(90);
        builder.useHttps(true);
        builder.useConcurrentResumeUpload(true);
        builder.concurrentTaskCount(3);
        builder.responseTimeout(90);
        builder.recorder(null);
        Configuration config = builder.build();
        // 根据配置初始化上传管理器
        uploadManager = new UploadManager(config);
    }

    /******************************上传图片*****************************/

    private Uri photoUri;
    private File  photoFile;
    String imagePath = null;

    /**
     * The photo goes to a new .jpg in the app's files directory, named after the current time in
     * milliseconds.
     */
    private void openCamera() {

        // 创建用来保存照片的文件
        photoFile = new File(getApplicationContext().getFilesDir().getAbsolutePath()+ "/" + System.currentTimeMillis() + ".jpg");
        // 隐式打开拍照的Activity
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // From Android N, a plain file URI can no longer be handed to another app, so the camera
        // gets a FileProvider content URI and read permission on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this,"com.torlevex.pro.fileProvider", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The photo returns under request code 1.
        startActivityForResult(intent, 1);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera result stores the file's path (from photoFile on N and later, or the encoded
        // path of the file URI before that), inserted in front of the add tile.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 照相 路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imagePath = String.valueOf(photoFile);
            } else {
                imagePath = photoUri.getEncodedPath();
            }
            imagePaths.add(imagePaths.size() - 1,imagePath);
        }else if(requestCode == 2 && resultCode == RESULT_OK){
            // Each picked URI is turned into a file path and inserted in front of the add tile, in
            // the order Matisse returns them.
            List<Uri> urlImgs = Matisse.obtainResult(data);
            for (Uri uri:urlImgs){
                imagePaths.add(imagePaths.size() - 1, FilePathUtils.getPathFromUri(this, uri));
            }
        }else if(requestCode == 3 && resultCode == RESULT_OK){
            // Request 3 returns an industry: its id, or -1 if the extra is missing, and its name
            // for display.
            params.industry_id = data.getIntExtra("id", -1);
            tv_industry.setText(data.getStringExtra("name"));
        }else if(requestCode == 4 && resultCode == RESULT_OK){
            // Request 4 returns a list of label ids, and its name is shown in the same tv_industry
            // view.
            params.label = data.getIntegerArrayListExtra("list");;
            tv_industry.setText(data.getStringExtra("name"));
        }

        // Runs for every result, cancellations included, so the grid is always refreshed and the
        // popup closed.
        imageAdapter.notifyDataSetChanged();
        popup.dismiss();
    }

    @OnClick({R.id.iv_finish, R.id.v_finish}) void back(){
        finish();
    }

    /**********************************上传**********************************/

    @OnClick(R.id.btn_commit) void commit(){

        // Text that is empty or only whitespace is rejected.
        if(TextUtils.isEmpty(et_content.getText().toString().trim())){
            showToast(type == 1? "请输入您的问题":"请输入您的内容");
            return;
        }
        // Only ask mode requires an industry. In label mode no label choice is checked.
        if(type == 1 && params.industry_id == null){
            showToast(type == 1 ?"请选择行业":"请选择标签");
            return;
        }

        // Only the add tile is left, so there are no images and the post is published directly
        // with no uploads.
        if(imagePaths.size() - 1 == 0){
            params.description = et_content.getText().toString();

            if(type == 1){
                presenter.publishAsk(params);
            }else{
                presenter.publishDynamic(params);
            }
            return;
        }

        loadingDialog.showLoading("请稍后...");
        // Each send collects its own hashes, so a late answer to an earlier, failed send is not counted.
        List<String> uploadedHashes = new ArrayList<>();

        // The last entry is the "" add-tile placeholder, which is not uploaded.
        for (int i = 0;i<imagePaths.size() - 1;i++){

            // All uploads start at once. Hashes are appended in the order uploads finish, which
            // can differ from the order of imagePaths.
            uploadManager.put(imagePaths.get(i), null, imageToken, (key, info, object) -> {
                if (info.isOK()) {
                    //上传成功哦
                    try {

                        // The uploaded file's hash is read from the JSON response.
                        uploadedHashes.add(object.getString("hash"));
                        Log.e("上传图片",object.getString("hash"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("发布失败");
                        loadingDialog.dismiss();
                    }
                    // Submit fires once the hash count equals the real image count. After a
                    // failed upload the count never reaches it and nothing is submitted.
                    if(uploadedHashes.size() == imagePaths.size() - 1){

                        // With 3 images, publishing happens in the callback that adds the third
                        // hash, and all the hashes go in pictures.
                        params.pictures = uploadedHashes;
                        params.description = et_content.getText().toString();

                        if(type == 1){
                            presenter.publishAsk(params);
                        }else{
                            presenter.publishDynamic(params);
                        }
                    }

                } else {
                    // A failed upload shows the error and closes the dialog, while the other
                    // uploads keep running.
                    Log.i("qiniu", "Upload Fail");
                    showToast("发布失败");
                    loadingDialog.dismiss();
                }
            }, null);
        }
    }

    @Override
    public void onImageToken(String imageToken) {
        this.imageToken = imageToken;
        // Logs only whether a token arrived, not the token itself.
        Log.e("imageToken", imageToken == null ? "null" : "received");
    }

    @Override
    public void onCommitResult(BaseResponse<?> response) {

        showToast(response.getMsg());

        // Code 200 counts as success. The opener gets RESULT_OK, which makes ExploreAskFragment
        // reload page 1, and this screen closes. The server message is shown in every case.
        if(response.getCode() == 200){
            setResult(RESULT_OK);
            finish();
        }
    }

     /************************权限处理***************************/

    void requestPermissions() {
        // Camera and storage permissions are requested together, and the image popup opens only if
        // all three are granted.
        PermissionBuilder request = PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        request.onExplainRequestReason((callback, list) -> {});

        request.request((allGranted, grantedList, deniedList) -> {

            if (allGranted) {
                popup.showPopupWindow();
            }else{
               showToast("拒绝该权限将无法使用该功能");
            }
        });
    }

    @OnClick(R.id.rl_industry) void selectIndustry(){

        // Taps do nothing until the property data has loaded.
        if(property != null){

            if(type == 1){

                Intent intent = new Intent(this,IndustryActivity.class);
                // Passes the industry list as a Serializable extra. The choice comes back under
                // request code 3.
                intent.putExtra("data",(Serializable)property.getIndustry());
                startActivityForResult(intent, 3);

            }else if(type == 2){

                Intent intent = new Intent(this, SelectPropertyActivity.class);
                // Passes the label list with code 3 and isChoice set to true. The choice comes
                // back under request code 4.
                intent.putExtra("data",(Serializable)property.getLabel());
                intent.putExtra("code",3);
                intent.putExtra("isChoice",true);
                startActivityForResult(intent, 4);
            }
        }
    }

    /**********************属性***********************/

    @Override
    public void onPropertyLoaded(PropertyEntity property) {
        // Logs how many industries arrived, then keeps the data for selectIndustry.
        Log.e("行业",""+ property.getIndustry().size());
        this.property = property;
    }



}
