/*
 * Lets the user attach one photo as proof for one of five authentication kinds and submit it. The
 * kind arrives as the intent's "type" extra (0 to 4) and picks the title and prompt text, along
 * with either the type/ectype fields or the school/education fields of the shared bodyParams.
 * Tapping the photo asks for camera and storage permissions, and a popup then chooses camera or
 * gallery. The chosen image is uploaded with the token from onImageToken, and the returned hash
 * becomes bodyParams.picture and enables commit. commit sends bodyParams through the presenter,
 * and onResult closes the screen with RESULT_OK when the code is 200.
 */
package com.torlevex.pro.ui.personal.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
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
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.popup.PopupSelImageModel;

import app.ui.personal.view.TitleActionView;
import app.di.activity.UploadProveOneComponentImpl;
import app.presenter.common.MiscPresenter;
import app.util.ClickUtils;
import app.util.FilePathUtils;
import app.util.ImageLoader;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 认证：上传单张认证证件
 */
public class UploadProveOneActivity extends BaseMvpActivity<MiscPresenter> implements TitleActionView {
  /**
   * Filled by the component injection in initView and handed to the base class through
   * createPresenter.
   */
  MiscPresenter presenter;

  @BindView(R.id.tv_desc)
  TextView tv_desc;

  @BindView(R.id.btn_commit)
  Button btn_commit;

  @BindView(R.id.iv_photo)
  ImageView iv_photo;


  /**
   * Request body shared by the whole flow: initData fills its kind fields, the upload callback
   * sets picture, and commit sends it.
   */
  private BodyParams bodyParams = new BodyParams();

  /**
   * Index into titles and descriptions; it is read from the intent in initPresenter and also used
   * by initData to choose the request fields.
   */
  private int type = 0;

  /**
   * Ordered by type; index 4 is the kind that initData handles separately with school and
   * education.
   */
  String[] titles = {"名片认证", "企业微信认证", "盖章在职证明认证", "营业执照认证", "学历认证"};

  String[] descriptions = {"请上传名片",
      "请上传企业微信认证", "请上传在职证明", "请上传营业执照", "请上传最高学历证书"};

  private UploadManager uploader;
  private PopupSelImageModel popupModel;

  /**
   * Delivered by onImageToken and passed to each upload in onActivityResult.
   */
  private String imageToken;

  /**
   * Both start methods return early when ClickUtils.isValidClick rejects the tap, and they open
   * this screen with request code 1, so the caller gets RESULT_OK after a successful submission.
   */
  public static void start(Activity activity, int type) {
    if (!ClickUtils.isValidClick(activity))
      return;

    Intent intent = new Intent(activity, UploadProveOneActivity.class);
    intent.putExtra("type", type);
    activity.startActivityForResult(intent, 1);
  }

  /**
   * Also passes school and education, which initData copies into bodyParams only when type is 4.
   */
  public static void startWithEducation(Activity activity, int type,
                                        String school, String education) {
    if (!ClickUtils.isValidClick(activity))
      return;

    Intent intent = new Intent(activity, UploadProveOneActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("school", school);
    intent.putExtra("education", education);
    activity.startActivityForResult(intent, 1);
  }

  @Override
  protected void initData() {
    presenter.loadUploadToken(bodyParams);

    // Example: type 2 gives bodyParams.type 3 and ectype "job"; any type other than 0, 1, 2 or 4
    // falls through to "license"; type 4 gives bodyParams.type 2 with the school and education
    // extras.
    if (type == 4) {
      // 学历认证
      bodyParams.type = 2;
      bodyParams.school = getIntent().getStringExtra("school");
      bodyParams.education = getIntent().getStringExtra("education");
    } else {
      bodyParams.type = 3;
      bodyParams.ectype = (type == 0) ? "card" : (type == 1) ? "wechat" :
          (type == 2) ? "job" : "license";
    }

    // The uploader must exist before any camera or gallery result arrives, since onActivityResult
    // calls put on it.
    initUploader();
  }

  @Override
  protected void initPresenter() {
    super.initPresenter();

    // type is read here, so initPresenter has to run before initData for the request fields to
    // match the shown title; a missing extra defaults to 0.
    type = getIntent().getIntExtra("type", 0);
    initToolbar(titles[type]);

    tv_desc.setText(descriptions[type]);

    popupModel = new PopupSelImageModel(this);
    popupModel.setPopupGravity(Gravity.BOTTOM);
    // Popup item 1 opens the camera; any other item opens the gallery picker with request code 2.
    popupModel.setOnItemsClickListener(item -> {
      if ((Integer) item == 1) {
        openCamera();
      } else {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
      }
    });
  }

  /**
   * Set by openCamera and read in onActivityResult for request code 1.
   */
  private File photoFile;
  private Uri photoUri;

  /**
   * A timestamped file in app-private storage is created empty and passed to the camera as
   * EXTRA_OUTPUT. On Android N and later it is exposed through a FileProvider content URI with
   * read permission granted, because a plain file URI is rejected there; older versions use
   * Uri.fromFile.
   */
  private void openCamera() {
    photoFile = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/" +
        System.currentTimeMillis() + ".jpg");
    try {
      if (photoFile.exists()) {
        photoFile.delete();
      }
      photoFile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }

    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      photoUri = FileProvider.getUriForFile(this,
          "com.torlevex.pro.fileProvider", photoFile);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      photoUri = Uri.fromFile(photoFile);
    }
    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
    // Camera results use request code 1, matching the check in onActivityResult.
    startActivityForResult(intent, 1);
  }

  /**
   * The camera's result may come to a recreated screen, so the file it writes to and the upload
   * token are kept.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("photoFile", photoFile);
    outState.putParcelable("photoUri", photoUri);
    outState.putString("imageToken", imageToken);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    photoFile = (File) savedInstanceState.getSerializable("photoFile");
    photoUri = savedInstanceState.getParcelable("photoUri");
    imageToken = savedInstanceState.getString("imageToken");
  }


  @Override
  protected void initView() {
    // presenter stays null until this injection runs.
    UploadProveOneComponentImpl.builder()
        .appComponent(getAppComponent())
        .build()
        .inject(this);
  }

  @Override
  protected MiscPresenter createPresenter() {
    return presenter;
  }

  void requestPhotoPermissions() {
    PermissionBuilder permissionRequest = PermissionX.init(this).permissions(
        "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE");
    permissionRequest.onExplainRequestReason((scope, deniedList) -> {});
    // popupModel.showPopupWindow() runs only when all three permissions are granted. Otherwise a toast says the
    // feature cannot be used.
    permissionRequest.request((granted, grantedList, deniedList) -> {
      // Only a full grant opens the source popup, so both camera and gallery paths have their
      // permissions beforehand.
      if (granted) {
        popupModel.showPopupWindow();
      } else {
        showToast("拒绝该权限将无法使用该功能");
      }
    });
  }

  @Override
  public void onResult(BaseResponse res) {
    // The response message is always shown; only code 200 sets RESULT_OK and closes the screen,
    // and any other code leaves the user here to retry.
    showToast(res.getMsg());

    if (res.getCode() == 200) {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  public void onImageToken(String imageToken) {
    this.imageToken = imageToken;
    Log.e("imageToken", "image token received");
  }

  private void initUploader() {
    // Connect and response timeouts are 90 seconds, and uploads use HTTPS with up to 3 concurrent
    // resume tasks and no recorder.
    Configuration.Builder configBuilder = new Configuration.Builder();
    configBuilder.connectTimeout(90);
    configBuilder.useHttps(true);
    configBuilder.useConcurrentResumeUpload(true);
    configBuilder.concurrentTaskCount(3);
    configBuilder.responseTimeout(90);
    configBuilder.recorder(null);
    Configuration config = configBuilder.build();

    uploader = new UploadManager(config);
  }

  /**
   * 提交
   */
  @OnClick(R.id.btn_commit)
  void commit() {
    // btn_commit is enabled by the upload callback only after a hash is stored in
    // bodyParams.picture.
    presenter.submitAuthentication(bodyParams);
  }

  /**
   * Local path of the chosen image: for the camera it comes from photoFile or photoUri, and for
   * the gallery from the picked content URI.
   */
  String photoPath = null;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1 && resultCode == RESULT_OK) {
      // On N and later photoUri is a content URI, so the path comes from photoFile instead; older
      // versions read the file URI's own path.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        photoPath = String.valueOf(photoFile);
      } else {
        photoPath = photoUri.getEncodedPath();
      }
      ImageLoader.loadRectImage(this, iv_photo, photoPath, 0);

    } else if (requestCode == 2 && resultCode == RESULT_OK) {
      photoPath = FilePathUtils.getPathFromUri(this, data.getData());
      ImageLoader.loadRectImage(this, iv_photo, photoPath, 0);
    }

    // Both sources continue here: the file is uploaded with a null key and the current token while
    // a loading dialog covers the screen.
    if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
      loadingDialog.showLoading("请稍后...");

      File photo = new File(photoPath);
      uploader.put(photo, null, imageToken, (key, info, response) -> {
        // On success the response's hash becomes the only picture and commit is enabled. A failed
        // upload, or a response with no hash (getString throws), shows a toast and disables
        // commit. The dialog is dismissed in every case.
        if (info.isOK()) {
          try {
            List<String> pics = new ArrayList<>();
            pics.add(response.getString("hash"));

            bodyParams.picture = pics;

            btn_commit.setEnabled(true);

          } catch (JSONException e) {
            e.printStackTrace();
            showToast("上传失败");

            btn_commit.setEnabled(false);
          }
        } else {
          showToast("上传失败");

          // disabled 属性
          btn_commit.setEnabled(false);
        }

        loadingDialog.dismiss();
      }, null);
    }

    // The source popup is dismissed for every result, including cancelled ones and other request
    // codes.
    popupModel.dismiss();
  }

  @OnClick(R.id.iv_photo)
  void selectPhoto() {
    // Permissions are checked on every tap before the source popup shows.
    requestPhotoPermissions();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_upload_prove_one;
  }
}
