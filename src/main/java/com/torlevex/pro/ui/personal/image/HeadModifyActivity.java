/*
 * Shows a square crop over the image URI passed to start and saves the cropped bitmap as a PNG
 * under the app's external Pictures folder. The file path goes back to the caller with result code
 * 3, which DressUpTheImageActivity treats as the avatar crop. start uses request code 3 and
 * launches only when ClickUtils.isValidClick accepts the activity.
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

public class HeadModifyActivity extends BaseActivity {
    /**
     * Read from the "path" extra, which here carries a Uri rather than a string.
     */
    Uri imageUri;
    @BindView(R.id.crop_view1)
    CropView mCropView;

    public static void start(Activity activity, Uri uri) {
        if (ClickUtils.isValidClick(activity)) {
            Intent starter = new Intent(activity, HeadModifyActivity.class);
            starter.putExtra("path", uri);
            activity.startActivityForResult(starter, 3);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_modify;
    }

    @Override
    protected void initPresenter() {
        imageUri = getIntent().getParcelableExtra("path");
        // A ratio of 1 makes the crop viewport square.
        mCropView.setViewportRatio(1f);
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
            // A random UUID name gives each save its own file; the exists check matters only on a
            // name collision.
            File file = new File(getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), UUID.randomUUID() + ".png");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            // PNG ignores the quality value. If compress returns false, nothing is returned and
            // the screen stays open. The stream is closed either way.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            if (compressed) {
                Intent intent = new Intent();
                intent.putExtra("path", file.getPath());
                setResult(3, intent);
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
