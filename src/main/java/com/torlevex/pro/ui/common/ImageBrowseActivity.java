/*
 * Sets up a pager of zoomable photo pages once the base activity calls initPresenter, using the
 * view pager that the generated binding fills in. The adapter builds a new zoom-enabled PhotoView
 * for each requested page and removes that view from the container when the pager discards it.
 * getCount returns 0, so the pager shows no pages.
 */
package com.torlevex.pro.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

public class ImageBrowseActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        //实现ViewPager添加数据适配器
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, so an identity check is enough to match
                // them.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //移除图片
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //实例化图片框
                PhotoView imageView = new PhotoView(ImageBrowseActivity.this);

                //初始化缩放手势组件
                imageView.enable();
                // FIT_CENTER scales the whole image to fit inside the view and keeps its aspect
                // ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                //将图片添加进图片框
                container.addView(imageView);
                // The returned view becomes the page key that isViewFromObject and destroyItem
                // receive later.
                return imageView;
            }
        });
    }

    @Override
    protected void initView() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browse;
    }


}
