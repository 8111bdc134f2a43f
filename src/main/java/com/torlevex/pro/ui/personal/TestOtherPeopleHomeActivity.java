/*
 * Test screen with a bottom sheet. onCreate finds the sheet view, gets its BottomSheetBehavior,
 * sets a peek height, and registers a callback whose onSlide resizes the sheet as it is dragged.
 * The display metrics are read once in onCreate and shared with the callback.
 */
package com.torlevex.pro.ui.personal;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torlevex.pro.R;

public class TestOtherPeopleHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_other_people_home);

        View bottomSheet = findViewById(R.id.bottom_sheet);
        //通过 BottomSheet 中 View 获取 behavior
        BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // The metrics are final so the anonymous callback can read them. They are filled once here
        // and never updated.
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // setPeekHeight takes pixels, so the collapsed sheet shows 200 pixels whatever the screen
        // density.
        mBottomSheetBehavior.setPeekHeight(200);
        //添加回调
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                //处理滑动事件下View的大小
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                // The height becomes the distance from the sheet's top to the bottom of the
                // display, e.g. 1920 - 1200 = 720 pixels. The max with 0 keeps it non-negative
                // when the top lies below the display height.
                params.height = Math.max(0, metrics.heightPixels - bottomSheet.getTop());
                bottomSheet.setLayoutParams(params);
            }
        });
    }
}
