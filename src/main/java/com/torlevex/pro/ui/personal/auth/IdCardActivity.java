/*
 * Gathers the data for ID verification. The name and the number come from two text popups, and
 * each card photo comes from the camera or the gallery once three permissions are granted. A
 * chosen photo is shown on its side's image and uploaded with a Qiniu UploadManager, using the
 * token the presenter delivers through onImageToken. The hash in the reply goes into
 * bodyParams.zheng or bodyParams.fan, and the side field, set by the image click, decides which
 * image and which field a result goes to. commit() submits the inherited bodyParams, and onResult
 * closes the screen on code 200.
 */
package com.torlevex.pro.ui.personal.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.popup.PopupModifyInfo;
import com.torlevex.pro.popup.PopupSelImageModel;
import com.torlevex.pro.wedget.OnItemsClickListener.OnItemEditListener;

import app.di.activity.IdCardActivityInjectorImpl;
import app.presenter.common.AskPresenter;
import app.util.ClickUtils;
import app.util.FilePathUtils;
import app.util.ImageLoader;
import app.ui.personal.view.SimpleResultView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONException;

/**
 * Real-name verification: name, ID number, and front and back photos. btn_commit is enabled only
 * when all four are there; the text popups and the upload callback each check all of them.
 */
public class IdCardActivity extends BaseMvpActivity<AskPresenter> implements SimpleResultView {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.iv_card_front)
    ImageView iv_card_front;
    @BindView(R.id.iv_card_reverse)
    ImageView iv_card_reverse;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    AskPresenter presenter;

    /**
     * Path of the last photo picked, which the upload in onActivityResult reads.
     */
    String imagePath = null;
    private File cameraFile;
    /**
     * Set by launchCamera and read when the camera result arrives.
     */
    private Uri cameraUri;
    private PopupModifyInfo namePopup;
    private PopupModifyInfo identityPopup;
    private PopupSelImageModel imageModePopup;
    private UploadManager uploader;
    /**
     * Null until onImageToken delivers it, and each upload uses whatever value is here at that
     * time.
     */
    private String uploadToken;
    /**
     * Set before the permission request so that the later photo result knows its side. Any value
     * other than 1 shows the photo in iv_card_reverse, but only 1 and 2 record an upload.
     */
    private int side = -1; // 1 正面 2 反面
    /**
     * A successful upload of that side turns its flag true, and nothing here turns it false again.
     */
    private boolean frontUploaded = false;
    private boolean backUploaded = false;

    public static void start(Activity activity){
        if (ClickUtils.isValidClick(activity)){
            Intent intent = new Intent(activity, IdCardActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card;
    }

    @Override
    protected void initData() {
        // The uploader is created here, once per screen instance.
        uploader = new UploadManager(new Configuration.Builder().build());
        // The token arrives through onImageToken rather than as a return value.
        presenter.loadUploadToken(bodyParams);
    }

    @Override
    public void onImageToken(String token) {
        uploadToken = token;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar("实名认证");

        imageModePopup = new PopupSelImageModel(this);
        imageModePopup.setPopupGravity(Gravity.BOTTOM);
        imageModePopup.setOnItemsClickListener(item -> {
            // Choice 1 opens the camera under request code 1, and any other choice opens the
            // gallery under code 2; onActivityResult matches these codes.
            if ((int) item == 1){ // 启动相机
                launchCamera();
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            }
        });

        namePopup = new PopupModifyInfo(this);
        namePopup.setPopupGravity(Gravity.CENTER);
        namePopup.setEditContent(0, "");
        namePopup.setOnItemsClickListener(new OnItemEditListener() {
            @Override
            public void onItemEdit(int options, String content) {
                bodyParams.name = content;
                // Needs both name and number to be non-empty and both photos uploaded. A cleared
                // name disables commit again.
                btn_commit.setEnabled(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(bodyParams.identity) && frontUploaded && backUploaded);
                tv_name.setText(content);
            }
        });

        identityPopup = new PopupModifyInfo(this);
        identityPopup.setPopupGravity(Gravity.CENTER);
        identityPopup.setEditContent(5, "");
        identityPopup.setOnItemsClickListener(new OnItemEditListener() {
            @Override
            public void onItemEdit(int options, String content) {
                bodyParams.identity = content;
                // Same rule as for the name, checked with the number that was just stored.
                btn_commit.setEnabled(!TextUtils.isEmpty(bodyParams.name) && !TextUtils.isEmpty(bodyParams.identity) && frontUploaded && backUploaded);
                tv_id_card.setText(content);
            }
        });
    }

    @Override
    protected void initView() {
        IdCardActivityInjectorImpl.IdCardActivityInjectorImplBuilder builder = IdCardActivityInjectorImpl.builder();
        builder.setComponent(getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected AskPresenter createPresenter() {
        return presenter;
    }



    @OnClick(R.id.rl_name)
    void name(){
        namePopup.showPopupWindow();
    }

    @OnClick(R.id.rl_id_card)
    void idCard(){
        identityPopup.showPopupWindow();
    }

    @OnClick(R.id.iv_card_front)
    void front(){
        // For example, tapping the front image sets side 1, so its photo lands in iv_card_front
        // and its hash in zheng.
        side = 1;
        checkPermissions();
    }

    @OnClick(R.id.iv_card_reverse)
    void reverse(){
        side = 2;
        checkPermissions();
    }

    void checkPermissions(){
        PermissionBuilder request = PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.onExplainRequestReason((scope, list) -> { });
        request.request((isGranted, permissions, deniedPermissions) -> {
            // PermissionX reports true only when all three permissions are granted; otherwise only
            // the toast shows.
            if (isGranted){
                imageModePopup.showPopupWindow();
            } else {
                showToast("拒绝该权限将无法使用该功能");
            }
        });
    }

    private void launchCamera(){
        // The file is named by the current time in milliseconds, for example <millis>.jpg in
        // internal storage, so each capture gets a new file.
        cameraFile = new File(this.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + System.currentTimeMillis()+".jpg");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数2需要跟在 AndroidManifest.xml中配置 android:authorities="包名.fileProvider"保持一致
            cameraUri = FileProvider.getUriForFile(this, "com.torlevex.pro.fileProvider", cameraFile);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraUri = Uri.fromFile(cameraFile);
        }

        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(captureIntent, 1);
    }

    /**
     * The camera's result may come to a recreated screen, so the file it writes to, the side it
     * is for and the upload token are kept.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraFile", cameraFile);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putInt("side", side);
        outState.putString("uploadTag", uploadToken);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
        cameraUri = savedInstanceState.getParcelable("cameraUri");
        side = savedInstanceState.getInt("side");
        uploadToken = savedInstanceState.getString("uploadTag");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK){ // 相机
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // On N and later, cameraUri is a content URI, so the file path is taken from
                // cameraFile. Before N, the file URI's path is the file path.
                imagePath = String.valueOf(cameraFile);
            } else {
                imagePath = cameraUri.getEncodedPath();
            }
            ImageLoader.loadRectImage(this, side == 1 ? iv_card_front : iv_card_reverse, imagePath, 0);
        } else if (requestCode == 2 && resultCode == RESULT_OK){ // 相册
            // The gallery hands back a URI, and FilePathUtils turns it into the file path that the
            // loader and the upload use.
            imagePath = FilePathUtils.getPathFromUri(this, data.getData());
            ImageLoader.loadRectImage(this, side == 1 ? iv_card_front : iv_card_reverse, imagePath, 0);
        }
        // Camera and gallery results share one upload path, and a cancelled pick, which is not
        // RESULT_OK, uploads nothing.
        if ((requestCode == 2 || requestCode == 1) && resultCode == RESULT_OK){
            // The loading dialog stays up until the upload callback dismisses it, on success or on
            // failure.
            loadingDialog.showLoading("请稍后...");
            File file = new File(imagePath);
            // No key is passed, and the hash field of the reply is what gets stored for the side.
            uploader.put(file, null, uploadToken, (key, info, response) -> {
                if (info.isOK()){
                    try {
                        if (side == 1){
                            frontUploaded = true;
                            bodyParams.zheng = response.getString("hash");
                        }
                        if (side == 2){
                            backUploaded = true;
                            bodyParams.fan = response.getString("hash");
                        }
                        // Commit is enabled only after both sides have uploaded successfully in
                        // this screen's lifetime, and the name and number are filled in.
                        btn_commit.setEnabled(frontUploaded && backUploaded && !TextUtils.isEmpty(bodyParams.name) && !TextUtils.isEmpty(bodyParams.identity));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("上传失败");
                        // A failed upload disables commit but leaves the earlier success flags as
                        // they are, so a later successful upload or edit can enable commit again.
                        btn_commit.setEnabled(false);
                    }
                } else {
                    showToast("上传失败");
                    btn_commit.setEnabled(false);
                }
                loadingDialog.dismiss();
            }, null);
        }
        // Closes the chooser after every result, cancelled ones included.
        imageModePopup.dismiss();
    }

    @Override
    public void onResult(BaseResponse response) {
        showToast(response.getMsg());
        // Any other code only shows the server message and keeps the form open.
        if (response.getCode() == 200){
            finish();
        }
    }

    @OnClick(R.id.btn_commit)
    void commit(){
        // type 1 is written into the shared bodyParams before it is sent.
        bodyParams.type = 1;
        presenter.submitAuthentication(bodyParams);
    }
}
