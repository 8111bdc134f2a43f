/*
 * Helpers for tests that run the app against a local backend server inside Robolectric. start
 * launches one BackendServer on a free port and writes its URL into the system property that
 * ApiConfig names; loginAs, gateway and link build on it. waitFor, pass and started drive the main
 * looper so queued callbacks run. texts, findText, toast and latestPopup read what the screen
 * shows.
 */
package com.torlevex.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams1;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.remote.RemoteApiGateway;
import app.remote.config.ApiConfig;
import app.util.PrefsUtils;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement once per class loader on a free port and points the app's
 * base URL setting at it; waits for asynchronous work the way the app's main thread sees it.
 */
public final class TestBackend {
    /**
     * Shared by every test in the class loader and only assigned inside the synchronized start.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port.
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only the first, so the property names this server again even if
        // something changed it in between.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper until the condition holds (network calls finish on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s of wall-clock time, failing the test instead of hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            // Each round runs the main-thread tasks that are due, then sleeps 10 ms so background
            // threads can post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs anything posted during the round that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the mobile in through the app's own gateway and stores what the login screens store,
     * as a returning user who finished the onboarding.
     */
    public static LoginEntity loginAs(String mobile) {
        start();
        RemoteApiGateway gateway = App.getAppComponent().getRepository();
        // Requesting a code first lets lastCode read back the code the server just issued for this
        // mobile, which the login then uses.
        gateway.requestMobileCode(new BodyParams1(mobile)).blockingFirst();
        LoginEntity login = gateway.loginByCode(new BodyParams1(mobile, BackendServer.lastCode(mobile)))
                .blockingFirst().getData();
        App app = App.getInstance();
        // These are the keys the login screens write. login_user_id takes the jpush id from the
        // login answer, not a separate user id.
        PrefsUtils.put(app, "token", login.getToken());
        PrefsUtils.put(app, "hx_name", login.getHx_name());
        PrefsUtils.put(app, "hx_pwd", login.getHx_pwd());
        PrefsUtils.put(app, "login_user_id", login.getJpush_id());
        PrefsUtils.put(app, "open_m_m", true);
        PrefsUtils.put(app, "isAgree", true);
        PrefsUtils.put(app, "isOneLogin", true);
        return login;
    }

    /**
     * Lets time pass on the main looper, as a user does between two taps.
     */
    public static void pass(long millis) {
        // idleFor advances the main looper's clock by the given time and runs everything due by
        // then, such as delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static RemoteApiGateway gateway() {
        return App.getAppComponent().getRepository();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the tap on the activity starts (one it started before, such as a permission request, is not one); lets it settle. */
    public static Intent started(Activity from, Runnable tap) {
        // Clearing first drops intents started before the tap, so the intent returned belongs to
        // this tap.
        shadowOf(from).clearNextStartedActivities();
        tap.run();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // 600 ms of looper time lets delayed work posted by the tap run before the test goes on.
        pass(600);
        return intent;
    }

    /** The texts of the visible text views under the view, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with all its children, even children that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels do not pad the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first visible text view under root that shows exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the shown CharSequence, with or without spans, against the plain
        // string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds the app's network client (once per app, on its first request) on a link to the
     * backend on its own port that answers 503 to everything while down is set; the setting
     * points back at the backend after.
     */
    public static HttpServer link(AtomicBoolean down) {
        BackendServer backend = start();
        try {
            // A second server on loopback, on a port the system picks, sits between the app and
            // the backend.
            HttpServer link = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            link.createContext("/", ex -> {
                int status = 503;
                byte[] body = new byte[0];
                if (!down.get()) {
                    // Forwards the request to the backend: the path loses its leading slash
                    // because it is joined to the backend's base URL.
                    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl()
                            + ex.getRequestURI().getPath().substring(1)).openConnection();
                    c.setRequestMethod(ex.getRequestMethod());
                    // The content type is fixed to JSON, whatever the app sent.
                    c.setRequestProperty("Content-Type", "application/json");
                    c.setDoOutput(true);
                    c.getOutputStream().write(ex.getRequestBody().readAllBytes());
                    status = c.getResponseCode();
                    // Statuses of 400 and above are read from the error stream, because
                    // getInputStream throws for them.
                    body = (status < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes();
                }
                // For HttpExchange, -1 means no response body, while 0 would mean a chunked one.
                ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            });
            link.start();
            // The app's base URL setting names the link only between here and the finally block.
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + link.getAddress().getPort() + "/");
            // The repository is fetched while the property still names the link.
            gateway();
            return link;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs even when creating or starting the link fails, so the setting always ends up
            // naming the backend again.
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl());
        }
    }
}
