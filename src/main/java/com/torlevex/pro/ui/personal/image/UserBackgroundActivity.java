/*
 * Crops the image URI passed to start into the card background shape and returns the saved PNG's
 * path with result code 2. DressUpTheImageActivity takes that code as the background crop. start
 * uses request code 2 and launches only when ClickUtils.isValidClick accepts the activity.
 */
package com.torlevex.pro.ui.personal.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import butterknife.BindView;
import butterknife.OnClick;

import com.lyft.android.scissors.CropView;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

import app.util.ClickUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class UserBackgroundActivity extends BaseActivity {
    Uri imageUri;
    @BindView(R.id.crop_view1)
    CropView mCropView;

    public static void start(Activity activity, Uri uri) {
        if (ClickUtils.isValidClick(activity)) {
            Intent starter = new Intent(activity, UserBackgroundActivity.class);
            starter.putExtra("path", uri);
            activity.startActivityForResult(starter, 2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_background;
    }

    @Override
    protected void initPresenter() {
        imageUri = getIntent().getParcelableExtra("path");
        // Sets a fixed viewport ratio for the background, different from the square 1f ratio of
        // the avatar crop.
        mCropView.setViewportRatio(0.8080808f);
        mCropView.setImageURI(imageUri);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_save)
    void save() {
        try {
            Bitmap bitmap = mCropView.crop();
            // A fresh UUID name is used for each save; the exists check applies only on a
            // collision.
            File file = new File(getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), UUID.randomUUID() + ".png");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            // Only a successful compress flushes, closes and returns the path; otherwise the
            // screen stays open with no toast.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
                Intent intent = new Intent();
                intent.putExtra("path", file.getPath());
                setResult(2, intent);
                finish();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("裁剪失败");
        } catch (IOException e) {
            e.printStackTrace();
            showToast("裁剪失败");
        }
    }
}
