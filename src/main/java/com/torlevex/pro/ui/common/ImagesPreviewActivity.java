/*
 * Shows a swipeable, zoomable gallery of the images handed to start, opened at the requested
 * index, with a one-based "current/total" counter. start puts the ImageInfo list and the index
 * into the intent. initPresenter looks up the pager and counter views, and initData uses those
 * views, so initPresenter must run first. initData then reads the extras, builds the adapter and
 * keeps the counter in step as pages change. Each page is a PhotoView filled by Glide from the
 * item's thumbnailUrl, and tapping any page finishes the activity.
 */
package com.torlevex.pro.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

import app.util.ClickUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//图片预览
public class ImagesPreviewActivity extends BaseActivity {

    private int currentPosition;
    private List<String> imageUrls;
    private ViewPager viewPager;
    private TextView countText;
    private ImagesPreviewActivity.ImagePagerAdapter adapter;

    /**
     * Nothing is launched when ClickUtils.isValidClick rejects the click. The list is cast to
     * Serializable, so the caller's List must really be serializable; an ArrayList is.
     */
    public static void start(List<ImageInfo> imageInfo, int position, Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, ImagesPreviewActivity.class);
            intent.putExtra("list", (Serializable) imageInfo);
            intent.putExtra("currentPosition", position);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.black);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_preview;
    }


    @Override
    protected void initData() {
        // A missing index defaults to 0, which is the first image.
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        imageUrls = new ArrayList<>();
        // The list extra is required, because without it infos is null and the loop throws. Only
        // each item's thumbnailUrl is kept.
        List<ImageInfo> infos = (List<ImageInfo>) getIntent().getSerializableExtra("list");
        for (ImageInfo info : infos) {
            imageUrls.add(info.thumbnailUrl);
        }
        adapter = new ImagesPreviewActivity.ImagePagerAdapter(imageUrls, this);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page without the scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        // The counter is one-based, so index 2 in a list of 5 shows "3/5".
        countText.setText((currentPosition + 1) + "/" + imageUrls.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The field is updated so that it always matches the page on screen.
                currentPosition = position;
                countText.setText((currentPosition + 1) + "/" + imageUrls.size());
            }
        });
    }

    @Override
    protected void initPresenter() {
        viewPager = findViewById(R.id.view_pager_photo);
        countText = findViewById(R.id.tv_image_count);
    }

    /**
     * The Context passed in must be an Activity, because a tap on a page casts it to Activity in
     * order to finish it.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        private List<String> imageUrls;
        private Context context;

        public ImagePagerAdapter(List<String> imageUrls, Context context) {
            this.imageUrls = imageUrls;
            this.context = context;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed when notifyDataSetChanged is called, so
            // all pages are rebuilt instead of kept.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of throwing.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            String url = imageUrls.get(position);
            PhotoView touchPhotoView = new PhotoView(context);
            //加载图片
            Glide.with(context).load(url).into(touchPhotoView);
            container.addView(touchPhotoView);
            touchPhotoView.enable();
            touchPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity)context).finish();
                }
            });
            // The PhotoView itself is the page key that the pager passes back to isViewFromObject
            // and destroyItem.
            return touchPhotoView;
        }

    }
}
