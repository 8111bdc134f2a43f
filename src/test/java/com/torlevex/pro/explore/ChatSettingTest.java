/*
 * Exercises the chat settings screen opened for another user, and the report screen it starts.
 * setUp logs the settings user into the chat SDK with HxManager and builds ChatSettingActivity
 * with the other user's name, id and chat name, plus an isBlack of 0. Blocking is checked three
 * ways: on the switch, in the backend blacklist read by blockedInBackend(), and in the chat SDK's
 * own blacklist. The report test builds TipOffActivity from the started intent and delivers its
 * camera and album results by hand.
 */
package com.torlevex.pro.explore;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.suke.widget.SwitchButton;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.hx.HxManager;
import com.torlevex.pro.model.entity.BlackEntity;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.explore.nearby.ChatSettingActivity;
import com.torlevex.pro.ui.explore.nearby.TipOffActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.List;

import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.explore.ExploreSupport.row;
import static com.torlevex.pro.explore.ExploreSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat settings of another user: block and unblock, and reporting the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingTest {

    /**
     * The user who is blocked and reported; the checks look for its jpush id and chat name.
     */
    private LoginEntity other;
    private ChatSettingActivity settings;

    @Before
    public void setUp() {
        TestBackend.start();
        other = ExploreSupport.user("13766000801", "被拉黑者", 31.2318, 121.4750);
        LoginEntity me = ExploreSupport.user("13766000800", "设置者", 31.2304, 121.4737);
        // The chat SDK must be logged in as the settings user, because the block test reads the
        // SDK's blacklist.
        HxManager.login(me.getHx_name(), me.getHx_pwd());
        TestBackend.pass(0);
        // isBlack 0 tells the screen that the user is not blocked yet.
        settings = Robolectric.buildActivity(ChatSettingActivity.class, new Intent()
                .putExtra("name", "被拉黑者").putExtra("user_id", other.getJpush_id())
                .putExtra("isBlack", 0).putExtra("hxName", other.getHx_name())).setup().get();
    }

    /**
     * Scans the backend blacklist for other's jpush id; the test checks the SDK list separately.
     */
    private boolean blockedInBackend() {
        List<BlackEntity> list = gateway().getBlacklist(new BodyParams()).blockingFirst().getData();
        for (BlackEntity e : list) {
            if (other.getJpush_id().equals(e.getUser_id())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void blocksAndUnblocks() {
        assertTrue(ExploreSupport.shows(settings.getWindow().getDecorView(), "聊天设置"));
        SwitchButton sb = settings.findViewById(R.id.sb);
        // The switch starts unchecked because isBlack was 0.
        assertFalse(sb.isChecked());

        // On this screen rl_back toggles the block, and the first tap blocks.
        tap(settings.findViewById(R.id.rl_back));
        TestBackend.waitFor(() -> "已加入黑名单".equals(TestBackend.toast()));
        assertTrue(sb.isChecked());
        // While the user is blocked the switch is disabled, yet tapping rl_back again still
        // unblocks.
        assertFalse(sb.isEnabled());
        assertTrue(blockedInBackend());
        assertTrue(EMClient.getInstance().contactManager().getBlackListUsernames().contains(other.getHx_name()));

        tap(settings.findViewById(R.id.rl_back));
        TestBackend.waitFor(() -> "已移出黑名单".equals(TestBackend.toast()));
        assertFalse(sb.isChecked());
        assertFalse(blockedInBackend());
        assertFalse(EMClient.getInstance().contactManager().getBlackListUsernames().contains(other.getHx_name()));
    }

    @Test
    public void reportsTheUserWithTextAndPictures_emptyTextRefused() throws Exception {
        tap(settings.findViewById(R.id.rl_tip_off));
        // Robolectric only records the started intent, so the report screen is built from it by
        // hand.
        Intent started = ExploreSupport.started(TipOffActivity.class);
        TipOffActivity tipOff = Robolectric.buildActivity(TipOffActivity.class, started).setup().get();
        // a user picks a picture only after the screen has its upload token
        TestBackend.waitFor(() -> ReflectionHelpers.getField(tipOff, "uploadToken") != null);
        // The reported user's name comes through the extras that the settings screen passed on.
        assertEquals("被举报人:被拉黑者", ((TextView) tipOff.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView tiles = tipOff.findViewById(R.id.recyclerView);
        // Permissions are granted up front so the camera and album choices go ahead without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // a photo from the camera is uploaded at once
        tap(row(tipOff, tiles, 0));
        tap(ExploreSupport.popupView(R.id.tv_take));
        Intent camera = ExploreSupport.started(MediaStore.ACTION_IMAGE_CAPTURE);
        // No camera runs: the PNG is written to the output Uri the screen put in the intent, and
        // RESULT_OK is then delivered with no data, as a camera does when EXTRA_OUTPUT is given.
        try (OutputStream out = tipOff.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(ExploreSupport.png(ExploreSupport.GREEN));
        }
        shadowOf(tipOff).receiveResult(camera, Activity.RESULT_OK, null);
        // Two tiles: the new picture and the add tile after it, so the add tile is now row 1.
        TestBackend.waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        assertTrue(ExploreSupport.uploaded(ExploreSupport.GREEN));

        // one from the album too
        MediaStoreStandIn.install();
        // The MediaStore row carries only DATA, the path of an orange PNG in the cache dir, and
        // the Uri returned by the insert is what the album hands back.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, ExploreSupport.file(tipOff.getCacheDir(), "report.png", ExploreSupport.ORANGE).getPath());
        Uri picked = tipOff.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        tap(row(tipOff, tiles, 1));
        tap(ExploreSupport.popupView(R.id.tv_photo));
        Intent album = ExploreSupport.started(Intent.ACTION_PICK);
        // The pick intent asks for images only.
        assertEquals("image/*", album.getType());
        shadowOf(tipOff).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        // Three tiles: two pictures and the add tile.
        TestBackend.waitFor(() -> tiles.getAdapter().getItemCount() == 3);
        assertTrue(ExploreSupport.uploaded(ExploreSupport.ORANGE));

        // a picture can be taken out again
        tap(row(tipOff, tiles, 0).findViewById(R.id.iv_del));
        // Deleting the first picture leaves one picture and the add tile.
        assertEquals(2, tiles.getAdapter().getItemCount());

        // the text is required
        tap(tipOff.findViewById(R.id.tv_commit));
        // The toast is there without waiting and the screen stays open, so the empty-text refusal
        // happens before anything is sent.
        assertEquals("请填写举报信息", TestBackend.toast());
        assertFalse(tipOff.isFinishing());
        ((EditText) tipOff.findViewById(R.id.et_content)).setText("发布虚假信息");
        // With text filled in, the report is sent and the screen finishes.
        tap(tipOff.findViewById(R.id.tv_commit));
        TestBackend.waitFor(tipOff::isFinishing);
        assertEquals("举报成功，我们会尽快处理", TestBackend.toast());
    }
}
