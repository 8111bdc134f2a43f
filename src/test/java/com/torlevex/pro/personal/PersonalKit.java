/*
 * Gives the personal-area tests their shared steps: it logs in fresh users through TestBackend,
 * drives Robolectric activities and views, and makes picture files and pick results. Screen chains
 * read the intents the app queued on the shadow application and then build the named activity from
 * that intent, so the click that starts a screen must come before follow or nextStarted. RANDOM is
 * shared by newMobile and picture, so mobiles and file names differ from call to call. Each click
 * helper idles the main looper after the tap, so posted work has run before the caller checks
 * anything.
 */
package com.torlevex.pro.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;
import com.torlevex.pro.ui.Main;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import stubs.backend.BackendServer;

import static com.torlevex.pro.TestBackend.gateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Small helpers shared by the personal area's job tests: a fresh user, screen chains, taps, texts,
 * pictures to pick, and a few things another user does through the app's gateway.
 */
final class PersonalKit {
    /**
     * Unseeded, so each run draws new mobiles and file names; a repeat is unlikely but not ruled
     * out.
     */
    private static final Random RANDOM = new Random();

    private PersonalKit() {
    }

    /** Logs a new user in (a mobile no other test uses). */
    static LoginEntity newUser() {
        return TestBackend.loginAs(newMobile());
    }

    static String newMobile() {
        // Pads a draw in 0..99,999,999 to eight digits behind the three-digit prefix, always
        // giving 11 digits; for example, 4321 becomes 13600004321.
        return "136" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Own request body (the stored token). */
    static BodyParams mine() {
        return new BodyParams();
    }

    /** A request body of another user, logged in through the gateway without touching the prefs. */
    static BodyParams as(String mobile) {
        // Starts the backend before the gateway is used.
        TestBackend.start();
        // The code must be requested first: lastCode reads the code the server recorded for this
        // mobile, and blockingFirst makes the request finish before the login reads it.
        gateway().requestMobileCode(new BodyParams1(mobile)).blockingFirst();
        String token = gateway().loginByCode(new BodyParams1(mobile, BackendServer.lastCode(mobile)))
                .blockingFirst().getData().getToken();
        // The token goes only into the returned body, so the stored login of the current user
        // stays as it was.
        return new BodyParams(token);
    }

    /** Main with the personal tab shown. */
    static Main personalTab() {
        // setup drives Main through create, start and resume before the tab is tapped.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.rl_tab_personal).performClick();
        // Waits until tv_fans has text, which the tests treat as the sign that the header has been
        // filled.
        TestBackend.waitFor(() -> text(main, R.id.tv_fans).length() > 0);
        return main;
    }

    /** The activity the app started last, started for real from its intent. */
    static <T extends Activity> T follow(Class<T> type) {
        return followController(type).get();
    }

    static <T extends Activity> ActivityController<T> followController(Class<T> type) {
        // Fails with a message when nothing was started, and checks the class name before
        // building, so a chain that opened another screen fails here and not later.
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds a new instance from the queued intent and sets it up, so the extras the app put
        // in reach the activity.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The next screen the app started; the system's permission dialogs are passed over. */
    static Intent nextStarted() {
        Intent intent;
        do {
            // Each call takes one intent off the shadow's queue; permission-request intents are
            // dropped and the loop goes on, and null (an empty queue) ends it.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Uses the id's resource entry name so a missing view gives a readable failure.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        // performClick returns false when no click listener ran, so a button with nothing wired to
        // it fails here.
        assertTrue(view.performClick());
        // Runs what the click posted to the main looper before the caller looks at the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the shown view (a text or its clickable parent) whose text is exactly this. */
    static void clickText(View root, String text) {
        View view = TestBackend.findText(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs the ancestors until one is clickable, stopping when the parent is no longer a
        // View; if none is clickable, the topmost View reached gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Unlike click, the return value is not checked.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // Casts, so the id must name a TextView; a missing id throws a NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row views the list shows now, in order. */
    static View row(RecyclerView list, int position) {
        // Only bound rows have a holder, so a position that is scrolled off or not laid out yet
        // gives null and fails the assertion.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /**
     * Scrolls down as a user does until the list's footer says there is no more (each time the end
     * shows, the next page is asked for).
     */
    static void loadToEnd(RecyclerView list) {
        TestBackend.waitFor(() -> {
            // Read again on every poll, because each loaded page adds items; the last adapter item
            // is where the footer sits.
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(last);
            // Ends only when the last holder's item view is itself a TextView showing the no-more
            // text; a row or a footer with other text keeps the wait going.
            return footer != null && footer.itemView instanceof TextView
                    && "没有更多数据了".contentEquals(((TextView) footer.itemView).getText());
        });
    }

    /** A solid-colour PNG picture in the app's cache, as a file uri a picker answers with. */
    static Uri picture(int color) {
        // 120 by 120 and filled with one colour, so every pixel, including the centre that shows
        // samples, has that colour.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "pick-" + Integer.toHexString(color) + "-" + RANDOM.nextInt(1_000_000) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the stored pixels match the colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Turns the checked IOException into an unchecked one so callers need no try.
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file);
    }

    /** A gallery pick's result. */
    static Intent picked(Uri uri) {
        // Carries only the uri as its data, with no action, type or extras.
        return new Intent().setData(uri);
    }

    /** Whether the image view shows a loaded picture whose centre has this colour. */
    static boolean shows(ImageView view, int color) {
        Drawable drawable = view.getDrawable();
        // No drawable, or a drawable that is not a bitmap, counts as not shown, so a wait on this
        // keeps polling until a bitmap is set.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Samples only the centre pixel, so edges changed by scaling do not matter.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each of red, green and blue may differ by at most 7, and alpha is not compared; for
        // example, red 250 against 255 passes and 247 fails.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 8 && Math.abs(Color.green(pixel) - Color.green(color)) < 8
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 8;
    }
}
