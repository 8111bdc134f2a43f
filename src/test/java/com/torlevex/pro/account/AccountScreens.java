/*
 * Static helpers for the account tests that drive screens under Robolectric. They make fresh
 * mobile numbers, read stored preferences and consume the intents an activity started. They also
 * tap links and list rows and read private fields by reflection. Every waiting helper polls a
 * condition through TestBackend.waitFor, so a tap or read after it sees the views and data the
 * backend has delivered.
 */
package com.torlevex.pro.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.PrefsUtils;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Small helpers shared by the start and account tests.
 */
final class AccountScreens {
    /**
     * Seeded from the clock so that two runs against the same backend are unlikely to start at the
     * same value. The counter is shared by every test in the run, so each call takes a new value.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private AccountScreens() {
    }

    /** A mobile no test has used in this run (the backend keeps its users for the whole run). */
    static String newMobile() {
        // Example: with SEQ at 42 the call gets 43 and pads it to seven digits, giving
        // "13650000043", eleven characters in all. The modulo keeps the suffix at seven digits.
        return "1365" + String.format("%07d", SEQ.incrementAndGet() % 10_000_000);
    }

    static Object pref(String key, Object def) {
        // Reads through the same PrefsUtils the app writes with, so tests see what the screens
        // stored; def is what a missing key gives back.
        return PrefsUtils.get(App.getInstance(), key, def);
    }

    /** The screen the activity started last (and takes it off the list). */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static boolean started(Activity activity, Class<?> screen) {
        // Peeking leaves the intent queued, so a later next() still returns it. Before anything is
        // started the intent is null and this returns false, which lets waitFor poll it.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent != null && screen.getName().equals(intent.getComponent().getClassName());
    }

    /** Taps the index-th link of a text, as a finger on the coloured words does. */
    static void tapLink(TextView text, int index) {
        // Collects every ClickableSpan over the whole text, and index picks among them. The text
        // must be Spanned, and an index past the count throws.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        links[index].onClick(text);
    }

    /** Taps a list row once the list shows it. */
    static void tapRow(RecyclerView list, int position) {
        // A row's view holder exists only after the adapter has data and layout has bound that
        // position, so the click waits for it first.
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits until the screen's lists from the backend have arrived (the screen shows nothing of them until a tap). */
    static void waitForField(Object screen, String field) {
        // Polls the named field until the screen's backend load has assigned it a non-null value.
        TestBackend.waitFor(() -> read(screen, field) != null);
    }

    private static Object read(Object screen, String name) {
        try {
            // getDeclaredField searches only the screen's own class, not its superclasses, so the
            // field must be declared there. A missing name surfaces as an IllegalStateException
            // instead of a checked exception.
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the code request's answer (the countdown starts) and types the code the backend sent. */
    static void enterSentCode(Activity codeScreen, String mobile) {
        // The resend view turns disabled once the countdown starts, which is taken as the sign
        // that the backend has answered and holds a code for this mobile.
        TestBackend.waitFor(() -> !codeScreen.findViewById(R.id.tv_code).isEnabled());
        ((TextView) codeScreen.findViewById(R.id.verificationCodeEditText)).setText(BackendServer.lastCode(mobile));
    }

    /** How many receivers the login chain's "finish_activity" broadcast would reach. */
    static int finishReceivers() {
        // Counts the receivers registered on the application for that action; zero after a destroy
        // shows that the screen unregistered its receiver.
        return shadowOf(App.getInstance()).getReceiversForIntent(new Intent("finish_activity")).size();
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with an assertion instead of a NullPointerException when the id is not in this
        // screen's layout.
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }
}
