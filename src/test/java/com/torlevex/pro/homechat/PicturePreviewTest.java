package com.torlevex.pro.homechat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lzy.ninegrid.ImageInfo;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.ui.common.ImageBrowseActivity;
import com.torlevex.pro.ui.common.ImagesPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: a dynamic's picture grid opens the preview at the tapped picture; and job 8's
 * ImageBrowseActivity, which nothing starts, opens by intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewTest {

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTappedPictureOpensThePreviewAtItWithItsCounter() {
        LoginEntity xia = HomeChatSupport.named("13712340150", "夏至");
        BodyParams dynamic = HomeChatSupport.as(xia);
        dynamic.description = "三张照片";
        dynamic.pictures = Arrays.asList("first", "second", "third");
        TestBackend.gateway().publishDynamic(dynamic).blockingFirst();
        HomeChatSupport.login("13712340030");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OtherPeopleHomeActivity.start(from, xia.getJpush_id());
        OtherPeopleHomeActivity1 home = Robolectric.buildActivity(OtherPeopleHomeActivity1.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TestBackend.pass(50);
        ViewGroup grid = list.getChildAt(0).findViewById(R.id.nineGrid);
        assertEquals(3, grid.getChildCount());

        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ImagesPreviewActivity.class.getName(), intent.getComponent().getClassName());
        List<ImageInfo> pictures = (List<ImageInfo>) intent.getSerializableExtra("list");
        assertEquals(3, pictures.size());
        assertTrue(pictures.get(1).thumbnailUrl.endsWith("second"));

        ImagesPreviewActivity preview = Robolectric.buildActivity(ImagesPreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.view_pager_photo);
        TextView counter = preview.findViewById(R.id.tv_image_count);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        TestBackend.pass(50);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() - pager.getScrollX() == 0) {
                shown = pager.getChildAt(i);
            }
        }
        assertNotNull(shown);
        shown.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void imageBrowseOpensByIntent() {
        HomeChatSupport.login("13712340031");
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class).setup().get();
        ViewPager pager = browse.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(0, pager.getAdapter().getCount());
    }
}
