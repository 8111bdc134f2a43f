/*
 * Robolectric check of a first run, drawn with native graphics. It calls TestBackend.start, sets
 * up WelcomeActivity and waits for a popup window. It then asserts that the app component exists
 * and that the popup's text holds the expected agreement phrase. Last, it prints the screen's and
 * popup's texts and saves both views as PNG files under target through png.
 */
package com.torlevex.pro.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app and its launcher on a first run. Also the README's start command, which
 * prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {


    /**
     * Draws the view into an ARGB_8888 bitmap of its current size and writes it as a PNG. Each
     * side is at least 1 because createBitmap rejects zero, so a view not yet laid out gives a 1×1
     * image. Missing parent folders are made first.
     */
    static void png(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void firstRunShowsTheAgreement() throws IOException {
        TestBackend.start();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Polls until the application has recorded a popup window, since reading it right after
        // setup could give null.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertNotNull(App.getAppComponent());

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<String> screen = TestBackend.texts(activity.getWindow().getDecorView());
        List<String> agreement = TestBackend.texts(popup.getContentView());
        // The failure message joins the popup texts with "|", so a failed run shows what the popup
        // did say.
        assertTrue(String.join("|", agreement), String.join("", agreement).contains("隐私政策"));

        System.out.println("Screen: " + String.join(" | ", screen));
        System.out.println("Popup: " + String.join(" | ", agreement));
        View root = activity.getWindow().getDecorView();
        png(root, new File("target/start.png"));
        png(popup.getContentView(), new File("target/start-popup.png"));
    }
}
