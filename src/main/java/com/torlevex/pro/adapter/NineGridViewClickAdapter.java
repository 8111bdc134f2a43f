/*
 * Extends the nine-grid adapter so that tapping a picture opens ImagesPreviewActivity at that
 * picture's index. Before launching, it records each image's on-screen size and position in its
 * ImageInfo and subtracts the status bar height from each y value. That height is read once in the
 * constructor. It also installs NineGridImageLoader as the grid's static loader and turns off the
 * activity transition animation.
 */
package com.torlevex.pro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.torlevex.pro.ui.common.ImagesPreviewActivity;
import com.torlevex.pro.wedget.NineGridImageLoader;

import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {

    private int statusHeight;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
        statusHeight = getStatusHeight(context);
    }

    /**
     * 获取StatusBar高度
     *
     * @param context context
     * @return statusBarHeight
     */
    public int getStatusHeight(Context context) {

        // Stays -1 when the reflective read fails, and that -1 is then subtracted from each y, so
        // a cell at window y 300 is recorded as 301.
        int statusHeight = -1;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection, then
            // resolves it to pixels with the context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {

        //获取图片在窗口中的位置
        for (int i = 0; i < imageInfo.size(); i++) {
            ImageInfo info = imageInfo.get(i);
            // Images past the grid's maximum have no view of their own, so they take the last
            // visible cell's size and position. For example, with a maximum of 9 and 12 images,
            // indices 9 to 11 all map to child 8.
            View itemView = i < nineGridView.getMaxSize() ? nineGridView.getChildAt(i) :
                    nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
            info.imageViewWidth = itemView.getWidth();
            info.imageViewHeight = itemView.getHeight();
            int[] points = new int[2];
            itemView.getLocationInWindow(points);
            info.imageViewX = points[0];
            info.imageViewY = points[1]-statusHeight;
        }

        NineGridView.setImageLoader(new NineGridImageLoader());

        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        ImagesPreviewActivity.start(imageInfo, index, activity);
        // Called right after starting the preview, so no window transition animation plays.
        activity.overridePendingTransition(0,0);
    }
}
