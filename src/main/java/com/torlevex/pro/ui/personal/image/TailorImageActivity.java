/*
 * Sets up a crop view showing a bundled placeholder photo, with a fixed 5:10 aspect ratio, auto
 * zoom and a progress indicator while cropping. An async crop is requested, and its completion
 * callback has an empty body, so no result leaves this screen.
 */
package com.torlevex.pro.ui.personal.image;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

public class TailorImageActivity extends BaseActivity {
    @BindView(R.id.cropImageView)
    CropImageView mCropImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tailor_image;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {
        String uri = getIntent().getStringExtra("uri");
        mCropImageView.setImageResource(R.mipmap.user_photo);
        mCropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {

            }
        });
        mCropImageView.getCroppedImageAsync();
        // 5 by 10 keeps the crop box half as wide as it is tall once setFixedAspectRatio(true)
        // below locks it.
        int aspectRatioX = 5;
        int aspectRatioY = 10;
        mCropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
        // 是否固定图片比例。
        boolean fixAspectRatio = true;
        //设置是否固定图片比例
        mCropImageView.setFixedAspectRatio(fixAspectRatio);
        //设置 是否自动缩放
        mCropImageView.setAutoZoomEnabled(true);
        //设置 是否剪切时显示圆环圈
        mCropImageView.setShowProgressBar(true);
    }
}
