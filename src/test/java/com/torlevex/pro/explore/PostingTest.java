/*
 * Posts an ask and a dynamic through SendAskDynamicActivity from the explore page, then checks the
 * backend and the explore lists. No activity starts for real: each helper takes the intent the
 * current screen tried to start, builds that activity from it in Robolectric and hands its result
 * back with receiveResult. Pictures come from two sources. One is the camera intent, whose output
 * uri the test writes a PNG into. The other is the Matisse album picker, which lists the images
 * inserted into MediaStoreStandIn. Posted text and picture names carry the tag suffix so the
 * queries can tell this run's post apart.
 */
package com.torlevex.pro.explore;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.AskListEntity;
import com.torlevex.pro.model.entity.DynamicLisEntity;
import com.torlevex.pro.model.http.api.BodyParams1;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.account.IndustryActivity;
import com.torlevex.pro.ui.account.SelectPropertyActivity;
import com.torlevex.pro.ui.explore.ask.SendAskDynamicActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

import static com.torlevex.pro.explore.ExploreSupport.deliver;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.explore.ExploreSupport.row;
import static com.torlevex.pro.explore.ExploreSupport.shows;
import static com.torlevex.pro.explore.ExploreSupport.tap;
import static com.torlevex.pro.explore.ExploreSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posting an ask or a dynamic from the explore page, with pictures from the camera and the album.
 */
@RunWith(RobolectricTestRunner.class)
public class PostingTest {

    /**
     * A value from 0 to 99999 that changes between runs. It is appended to the posted text and the
     * picture file names, for example "album12345.png".
     */
    private final long tag = System.nanoTime() % 100000;
    private Main main;
    private SendAskDynamicActivity send;
    private RecyclerView tiles;

    @Before
    public void setUp() {
        TestBackend.start();
        ExploreSupport.user("13766000300", "发布丁", 31.2306, 121.4736);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(Main.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_explore));
        // The explore page creates rv_nav asynchronously, and the tests reach the page through its
        // parent.
        TestBackend.waitFor(() -> main.findViewById(R.id.rv_nav) != null);
    }

    private Intent openSend(View button, int type) {
        tap(button);
        Intent started = ExploreSupport.started(SendAskDynamicActivity.class);
        // The "type" extra is 1 for an ask and 2 for a dynamic; getIntExtra defaults to 0, so a
        // missing extra fails the check.
        assertEquals(type, started.getIntExtra("type", 0));
        send = Robolectric.buildActivity(SendAskDynamicActivity.class, started).setup().get();
        tiles = send.findViewById(R.id.recyclerView);
        return started;
    }

    private void commit() {
        tap(send.findViewById(R.id.btn_commit));
    }

    /** Taps the industry or labels row until the properties have come and it opens the picker. */
    private <T extends Activity> T startedFromSend(Class<T> type) {
        // A one-element array lets the waitFor lambda hand the found intent out.
        Intent[] started = new Intent[1];
        ExploreSupport.forgetStarted();
        TestBackend.waitFor(() -> {
            // The same rl_industry row opens the industry picker for an ask and the labels picker
            // for a dynamic. The started intent is matched by its component class name.
            tap(send.findViewById(R.id.rl_industry));
            started[0] = ExploreSupport.startedOrNull(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
            return started[0] != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private void backToSend(Activity picked) {
        // The picker must have finished itself. Its result code and intent are then delivered to
        // send as onActivityResult would receive them.
        assertTrue(picked.isFinishing());
        shadowOf(send).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        TestBackend.pass(0);
    }

    /** Taps the add tile and picks the source in the popup. */
    private void addPicture(int source) {
        // The add tile is the last tile, at itemCount - 1.
        tap(row(send, tiles, tiles.getAdapter().getItemCount() - 1));
        View popup = TestBackend.latestPopup().getContentView();
        tap(popup.findViewById(source));
    }

    /** The camera: writes the photo where it was asked to and reports success. */
    private void takePhoto(String base64) throws Exception {
        addPicture(R.id.tv_take);
        // The camera intent carries its target in EXTRA_OUTPUT. The test writes the decoded PNG
        // there, then reports RESULT_OK with no data intent.
        Intent camera = ExploreSupport.started(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = send.getContentResolver().openOutputStream(output)) {
            out.write(ExploreSupport.png(base64));
        }
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The album: the picker lists the media store's images; all of them are picked. */
    private void pickFromAlbum(File... pictures) {
        // The provider is registered before the inserts, and each insert records a file path under
        // the next id.
        MediaStoreStandIn.install();
        for (File picture : pictures) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, picture.getPath());
            send.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        addPicture(R.id.tv_photo);
        Intent started = ExploreSupport.started(MatisseActivity.class);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started).setup().get();
        GridView grid = ExploreSupport.find(picker.getWindow().getDecorView(), GridView.class, null);
        // The grid must list exactly the inserted images. Items are clicked by position, with the
        // id equal to the position.
        assertEquals(pictures.length, grid.getAdapter().getCount());
        for (int i = 0; i < pictures.length; i++) {
            grid.performItemClick(null, i, i);
        }
        // The 使用 button confirms the selection; the picker's result then goes back to send.
        tap(ExploreSupport.find(picker.getWindow().getDecorView(), Button.class, "使用"));
        shadowOf(send).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestBackend.pass(0);
    }

    private File picture(String name, String base64) {
        // A file in send's cache dir named with the tag, for example "kept12345.png", filled with
        // the decoded base64.
        return ExploreSupport.file(send.getCacheDir(), name + tag + ".png", base64);
    }

    @Test
    public void askWithTextIndustryAndPicturesFromCameraAndAlbum() throws Exception {
        View page = (View) main.findViewById(R.id.rv_nav).getParent();
        Intent started = openSend(page.findViewById(R.id.iv_add), 1);
        assertEquals("所在行业", ((TextView) send.findViewById(R.id.tv_label_title)).getText().toString());

        // the text and the industry are required
        commit();
        // Validation runs in order: text first, then industry. Each commit missing one shows its
        // toast and posts nothing.
        assertEquals("请输入您的问题", TestBackend.toast());
        ((EditText) send.findViewById(R.id.et_content)).setText("带图问题" + tag);
        commit();
        assertEquals("请选择行业", TestBackend.toast());
        IndustryActivity industries = startedFromSend(IndustryActivity.class);
        // The first sub-industry row is picked. The checks below expect it to read 软件开发 and the
        // ask to be stored with industry 101.
        tap(row(industries, industries.findViewById(R.id.rv_industry_son), 0));
        backToSend(industries);
        assertEquals("软件开发", ((TextView) send.findViewById(R.id.tv_industry)).getText().toString());

        takePhoto(ExploreSupport.BLUE);
        pickFromAlbum(picture("album", ExploreSupport.RED));
        // Three tiles: the camera photo, the album picture and the add tile.
        assertEquals(3, tiles.getAdapter().getItemCount());

        commit();
        // If send never finishes, waitFor's second lambda reports the latest toast.
        ExploreSupport.waitFor(send::isFinishing, TestBackend::toast);
        assertEquals("发布成功", TestBackend.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        BodyParams1 query = new BodyParams1();
        query.description = "带图问题" + tag;
        List<AskListEntity> found = gateway().getAskList(query).blockingFirst().getData();
        assertEquals(1, found.size());
        assertEquals(101, found.get(0).getAsk().getIndustry_id());
        List<String> pictures = found.get(0).getAsk().getPictures();
        assertEquals(2, pictures.size());
        // both uploaded (concurrently, so in either order)
        String both = String.join(" ", pictures) + " ";
        // A trailing space is added after the join, so each check matches a whole "/files/<sha1> "
        // entry wherever it falls in the list.
        assertTrue(both, both.contains("/files/" + ExploreSupport.sha1(ExploreSupport.BLUE) + " "));
        assertTrue(both, both.contains("/files/" + ExploreSupport.sha1(ExploreSupport.RED) + " "));

        // the list learns of it
        deliver(main, started, send);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // After send's result reaches Main, the list reloads and the new post is expected in the
        // first row.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0 && shows(row(main, list, 0), "带图问题" + tag));
        // An ask posted with pictures shows iv_cover in its row.
        assertEquals(View.VISIBLE, row(main, list, 0).findViewById(R.id.iv_cover).getVisibility());
    }

    @Test
    public void dynamicWithTextLabelsAndAPictureFromTheHeader_afterAFailedUpload() {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Selecting tab 1 shows iv_dynamic_add; on the nearby tab the same view is gone.
        tabs.getTabAt(1).select();
        TestBackend.pass(0);
        View add = main.findViewById(R.id.iv_dynamic_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        Intent started = openSend(add, 2);
        assertEquals("标签", ((TextView) send.findViewById(R.id.tv_label_title)).getText().toString());
        assertEquals("请输入内容", ((EditText) send.findViewById(R.id.et_content)).getHint().toString());
        commit();
        assertEquals("请输入您的内容", TestBackend.toast());

        ((EditText) send.findViewById(R.id.et_content)).setText("带图动态" + tag);
        // For a dynamic the row opens the labels picker. The first two labels are tapped, and
        // tv_finish returns them.
        SelectPropertyActivity labels = startedFromSend(SelectPropertyActivity.class);
        RecyclerView labelList = labels.findViewById(R.id.recyclerView);
        tap(row(labels, labelList, 0));
        tap(row(labels, labelList, 1));
        tap(labels.findViewById(R.id.tv_finish));
        backToSend(labels);
        // The picked labels appear space-separated; trim drops the spaces around them.
        assertEquals("创业者 投资人", ((TextView) send.findViewById(R.id.tv_industry)).getText().toString().trim());

        // a picture that cannot be uploaded: nothing is posted
        File gone = picture("gone", ExploreSupport.BLUE);
        pickFromAlbum(picture("kept", ExploreSupport.RED), gone);
        assertEquals(3, tiles.getAdapter().getItemCount());
        // Deleting the file after it was picked keeps its tile, so its upload fails only at commit
        // time.
        assertTrue(gone.delete());
        commit();
        TestBackend.waitFor(() -> "发布失败".equals(TestBackend.toast()));
        // One failed upload aborts the whole post, and the screen stays open for another try.
        assertFalse(send.isFinishing());

        // without it the post goes out with the one picture
        tap(row(send, tiles, 1).findViewById(R.id.iv_del));
        // Tile 1 was the deleted file, removed through its iv_del. The kept picture and the add
        // tile remain.
        assertEquals(2, tiles.getAdapter().getItemCount());
        commit();
        ExploreSupport.waitFor(send::isFinishing, TestBackend::toast);
        assertEquals("发布成功", TestBackend.toast());

        BodyParams1 query = new BodyParams1();
        // An empty query; the check relies on the newest dynamic coming first.
        List<DynamicLisEntity> dynamics = gateway().getDynamicList(query).blockingFirst().getData();
        assertEquals("带图动态" + tag, dynamics.get(0).getDynamic().getDescription());
        assertEquals(1, dynamics.get(0).getDynamic().getPictures().size());
        // The single stored picture is the RED file, recognised by its content sha1 at the end of
        // its path.
        assertTrue(dynamics.get(0).getDynamic().getPictures().get(0).endsWith(ExploreSupport.sha1(ExploreSupport.RED)));

        deliver(main, started, send);
        RecyclerView list = ExploreSupport.list(main, com.torlevex.pro.adapter.ExploreDynamicAdapter.class);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0 && shows(row(main, list, 0), "带图动态" + tag));
    }
}
