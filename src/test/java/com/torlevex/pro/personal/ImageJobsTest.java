/*
 * Drives the image dress-up screens under Robolectric against the shared test backend, and checks
 * each change on screen and again through the gateway. The dress-up test answers the gallery pick
 * with a magenta picture. It then runs the background crop screen and the avatar crop screen,
 * handing each crop result back to the dress-up activity by hand, commits, and waits until the
 * personal tab shows the colour. The system background test picks card backgrounds from the list,
 * reads the stored card background id after each choice, and saves a card image into the app's
 * pictures folder.
 */
package com.torlevex.pro.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.personal.image.DressUpTheImageActivity;
import com.torlevex.pro.ui.personal.image.HeadModifyActivity;
import com.torlevex.pro.ui.personal.image.SystemBackgroundActivity;
import com.torlevex.pro.ui.personal.image.UserBackgroundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static com.torlevex.pro.personal.PersonalKit.click;
import static com.torlevex.pro.personal.PersonalKit.follow;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.personal.PersonalKit.mine;
import static com.torlevex.pro.personal.PersonalKit.nextStarted;
import static com.torlevex.pro.personal.PersonalKit.row;
import static com.torlevex.pro.personal.PersonalKit.shows;
import static com.torlevex.pro.personal.PersonalKit.text;
import static com.torlevex.pro.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Images: dressing up the avatar and background, and the system card backgrounds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageJobsTest {

    /**
     * Reads the stored home record synchronously, so the checks see what the backend kept rather
     * than what a screen shows.
     */
    private static PersonalEntity home() {
        return gateway().getPersonalHome(mine()).blockingFirst().getData();
    }

    /** Waits for the screen the app starts from an upload callback. */
    private static Intent started(Class<?> type) {
        // A one-element array lets the lambda record the intent it polls for, since a lambda may
        // only capture effectively final locals.
        Intent[] intent = new Intent[1];
        // waitFor retries until nextStarted yields an intent, so a screen started later from a
        // callback is still caught.
        TestBackend.waitFor(() -> (intent[0] = nextStarted()) != null);
        // Fails at once if another screen was started, for example the avatar crop when the
        // background crop was expected.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** Saves the crop in the crop screen and hands its answer back to the dress-up screen. */
    private static void crop(DressUpTheImageActivity dressUp, Class<? extends Activity> type, int resultCode) {
        Intent request = started(type);
        // The crop screen is built from the request intent itself, so it gets whatever extras the
        // dress-up screen put in it.
        Activity cropScreen = Robolectric.buildActivity(type, request).setup().get();
        click(cropScreen, R.id.tv_save);
        ShadowActivity shadow = shadowOf(cropScreen);
        // Saving must close the crop screen with the expected result code and a "path" extra
        // naming a file that exists.
        assertTrue(cropScreen.isFinishing());
        assertEquals(resultCode, shadow.getResultCode());
        assertTrue(new File(shadow.getResultIntent().getStringExtra("path")).isFile());
        TestBackend.pass(600);
        // The result goes back with the original request and code, 2 from the background crop and
        // 3 from the avatar crop.
        shadowOf(dressUp).receiveResult(request, resultCode, shadow.getResultIntent());
    }

    @Test
    public void dressUpUploadsCroppedBackgroundAndAvatar() {
        PersonalKit.newUser();
        Main main = PersonalKit.personalTab();
        click(main, R.id.tv_dress_the);
        DressUpTheImageActivity dressUp = follow(DressUpTheImageActivity.class);

        // Committing before any image is chosen must leave the screen open and the stored avatar
        // empty.
        click(dressUp, R.id.tv_commit);
        assertFalse(dressUp.isFinishing());
        assertEquals("", home().getHead_portrait());

        click(dressUp, R.id.tv_camera);
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A magenta picture makes the later checks possible by colour alone.
        shadowOf(dressUp).receiveResult(gallery, Activity.RESULT_OK, PersonalKit.picked(PersonalKit.picture(Color.MAGENTA)));
        // The background crop comes first and answers with 2; the avatar crop follows and answers
        // with 3.
        crop(dressUp, UserBackgroundActivity.class, 2);
        // The value after the background upload is kept so the wait below can see the avatar
        // upload replace it.
        String first = dressUp.bodyParams.head_portrait;
        crop(dressUp, HeadModifyActivity.class, 3);
        TestBackend.waitFor(() -> !first.equals(dressUp.bodyParams.head_portrait));

        click(dressUp, R.id.tv_commit);
        TestBackend.waitFor(dressUp::isFinishing);
        assertEquals("保存成功", toast());
        PersonalEntity saved = home();
        // Both images are stored and differ, so the avatar upload did not overwrite the background
        // or the reverse.
        assertTrue(saved.getHead_portrait().length() > 0);
        assertTrue(saved.getPersonal_image().length() > 0);
        assertNotEquals(saved.getHead_portrait(), saved.getPersonal_image());

        TestBackend.waitFor(() -> shows(main.findViewById(R.id.iv_user_photo), Color.MAGENTA)
                && shows(main.findViewById(R.id.iv_user_bg), Color.MAGENTA));
    }

    @Test
    public void systemBackgroundsPreviewSetAndSaveTheCard() {
        PersonalKit.newUser();
        Main main = PersonalKit.personalTab();
        click(main, R.id.tv_dress_the);
        DressUpTheImageActivity dressUp = follow(DressUpTheImageActivity.class);
        click(dressUp, R.id.tv_system_background);
        SystemBackgroundActivity backgrounds = follow(SystemBackgroundActivity.class);
        RecyclerView list = backgrounds.findViewById(R.id.recyclerView);
        // Five system backgrounds must be listed before any row is read.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 5);
        int current = gateway().getShareCard(mine()).blockingFirst().getData().getCard_background_id();
        // A new user's card starts on id 1, which is row 0 and is marked as dressed, while row 1
        // offers dressing.
        assertEquals(1, current);
        assertEquals("已装扮", text(row(list, 0), R.id.tv_is_dress_up));
        assertEquals("立即装扮", text(row(list, 1), R.id.tv_is_dress_up));

        // Tapping the row itself, not its button, opens a preview popup.
        row(list, 1).performClick();
        PopupWindow preview = TestBackend.latestPopup();
        assertTrue(preview.isShowing());
        assertTrue(((ImageView) preview.getContentView().findViewById(R.id.iv_qrcode)).getDrawable() != null);
        // Confirming applies that background: row 1 becomes dressed, row 0 is cleared and the
        // stored id is 2, so the id is position plus one here.
        preview.getContentView().findViewById(R.id.tv_ok).performClick();
        assertFalse(preview.isShowing());
        TestBackend.waitFor(() -> text(row(list, 1), R.id.tv_is_dress_up).equals("已装扮"));
        assertEquals("装扮成功", toast());
        assertEquals("立即装扮", text(row(list, 0), R.id.tv_is_dress_up));
        assertEquals(2, gateway().getShareCard(mine()).blockingFirst().getData().getCard_background_id());

        // Tapping the row's button applies the background without a preview; row 3 gives id 4.
        row(list, 3).findViewById(R.id.tv_is_dress_up).performClick();
        TestBackend.waitFor(() -> text(row(list, 3), R.id.tv_is_dress_up).equals("已装扮"));
        assertEquals(4, gateway().getShareCard(mine()).blockingFirst().getData().getCard_background_id());

        File dir = backgrounds.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // list() is null while the folder does not exist yet, which counts as no files.
        int before = dir.list() == null ? 0 : dir.list().length;
        TestBackend.pass(600);
        row(list, 2).performClick();
        // Running the main looper lets the preview come up before share is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The reference from the first preview is reused, so this relies on the screen showing the
        // same popup object again.
        preview.getContentView().findViewById(R.id.tv_share).performClick();
        assertEquals("名片已经保存到相册", toast());
        // Saving writes exactly one new file and closes the preview.
        assertEquals(before + 1, dir.list().length);
        assertFalse(preview.isShowing());
    }
}
