/*
 * Static helpers the explore tests share. They seed the backend through the gateway (users,
 * dynamics, comments, stars, uploads) and read what views show by joining TestBackend.texts. They
 * act as a user would, with clicks, touch events and IME sends, paced by TestBackend.pass. Row
 * access scrolls the RecyclerView, lays the whole window out by hand and waits for any running
 * load-more before looking up the holder, so reads and taps land on bound views. Started intents
 * come from Robolectric's application queue, which every lookup drains up to its match.
 */
package com.torlevex.pro.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.google.gson.Gson;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import app.remote.config.ApiConfig;

import static com.torlevex.pro.TestBackend.gateway;

/**
 * Small helpers shared by the explore tests: users, what a view shows, taps on list rows and stars.
 */
final class ExploreSupport {

    private ExploreSupport() {
    }

    /** Logs the mobile in, gives it a name and a location; returns the login (user id in getJpush_id). */
    static LoginEntity user(String mobile, String name, double lat, double lng) {
        // The name is saved first; the location then reaches the backend as the coordinates of a
        // nearby-list request whose answer is not used.
        LoginEntity login = TestBackend.loginAs(mobile);
        // Each request gets a fresh body, so the location request carries only the token and the
        // coordinates.
        BodyParams profile = as(login);
        profile.name = name;
        gateway().saveUserInfo(profile).blockingFirst();
        BodyParams where = as(login);
        where.latitude = lat;
        where.longitude = lng;
        gateway().getNearbyList(where).blockingFirst();
        return login;
    }

    /** A request body carrying the given user's token. */
    static BodyParams as(LoginEntity login) {
        return new BodyParams(login.getToken());
    }

    static String text(View view) {
        // shows() is a substring test on this joined string, so a text split over two views only
        // matches if the searched text includes the separator.
        return String.join("|", TestBackend.texts(view));
    }

    static boolean shows(View view, String text) {
        return text(view).contains(text);
    }

    /** Lays the window out, as a frame would. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Before the window has a size, the width and height are 0, and a fixed 480 by 800 is used
        // instead.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The row view of the list at the adapter position, scrolled into view. */
    static View row(Activity activity, RecyclerView list, int position) {
        // scrollToPosition only takes effect at the next layout, hence the layout right after it.
        list.scrollToPosition(position);
        layout(activity);
        // Coming near the end may have started loading the next page: let it land first, as it
        // would while a user looks at the row.
        if (list.getAdapter() instanceof LoadMoreModule) {
            // After the load ends, a second layout binds the rows it added.
            BaseLoadMoreModule more =
                    ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule();
            TestBackend.waitFor(() -> !more.isLoading());
            layout(activity);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position is not bound, for example when it lies beyond the item count.
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return holder.itemView;
    }

    /** The position of the first row of the list whose texts contain the text, or -1. */
    static int rowWith(Activity activity, RecyclerView list, String text) {
        // getItemCount is read again on every pass, and scrolling near the end can load the next
        // page, so rows loaded during the search are searched as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shows(row(activity, list, i), text)) {
                return i;
            }
        }
        return -1;
    }

    /** A user's tap: a moment after the last one (taps within 500 ms are refused), then the click. */
    static void tap(View view) {
        // 600 ms puts each tap beyond the 500 ms refusal window; pass(0) afterwards lets the
        // click's effects settle before the caller checks.
        TestBackend.pass(600);
        // performClick returns false when no click listener is set, which fails the test.
        if (!view.performClick()) {
            throw new AssertionError("nothing listens to " + view);
        }
        TestBackend.pass(0);
    }

    /** Drags a finger up over the view, as at a list's end to load more. */
    static void pullUp(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        float x = view.getWidth() / 2f;
        // The finger moves up from 400dp to 340dp and then to 160dp, and lifts there, a 240dp
        // drag; at density 2 that is 800 px to 320 px, one event every 50 ms.
        float[] ys = {400 * density, 340 * density, 160 * density, 160 * density};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(now, now + i * 50, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        TestBackend.pass(0);
    }

    /** Taps the view with a touch down and up at the given point. */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up come 50 ms apart at the same point; both events are recycled once
        // dispatched.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Picks the number of whole stars on a StarRatingView (30dp stars, 10dp apart). */
    static void rate(View starRating, int stars) {
        float density = starRating.getResources().getDisplayMetrics().density;
        // Each star plus its gap is 40dp, and 25dp lands 5dp inside the 30dp star; for 3 stars at
        // density 1 the touch is at padding plus 105dp, within the third star's 80 to 110dp.
        touch(starRating, starRating.getPaddingLeft() + ((stars - 1) * 40 + 25) * density, starRating.getHeight() / 2f);
    }

    /** Small PNG pictures (8x8, one colour each), base64. */
    static final String BLUE = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR42mMwTjvzHx9mGBkKAJBamQFnNtdYAAAAAElFTkSuQmCC";
    static final String RED = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR42mM4Y2z8Hx9mGBkKAEMgjEH4ouFxAAAAAElFTkSuQmCC";
    static final String GREEN = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR42mMwXhX6Hx9mGBkKABRgjEHfG3BOAAAAAElFTkSuQmCC";
    static final String ORANGE = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAE0lEQVR42mN4t0rpPz7MMDIUAADp365B5DaIdwAAAABJRU5ErkJggg==";

    /** Whether the backend serves a file with the picture's hash (it was uploaded). */
    static boolean uploaded(String base64) {
        try {
            // The hash is the SHA-1 of the decoded bytes, as sha1() makes it; only a 200 counts,
            // and I/O errors fail the test.
            HttpURLConnection c = (HttpURLConnection) new URL(
                    System.getProperty(ApiConfig.BASE_URL_PROPERTY) + "files/" + sha1(base64)).openConnection();
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static byte[] png(String base64) {
        return Base64.getDecoder().decode(base64);
    }

    /** Uploads a picture to the backend's upload service, as the Qiniu uploader does; returns its hash. */
    static String upload(String base64) {
        // The upload token is fetched from the gateway first and sent as a header with the raw PNG
        // bytes.
        String token = gateway().getUploadToken(new BodyParams()).blockingFirst().getData();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(
                    System.getProperty(ApiConfig.BASE_URL_PROPERTY) + "upload").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("X-Upload-Token", token);
            c.getOutputStream().write(png(base64));
            // getInputStream throws on an error status, so a refused upload also becomes an
            // AssertionError.
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return new JSONObject(body).getString("hash");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Writes a picture into a file. */
    static File file(File dir, String name, String base64) {
        File f = new File(dir, name);
        // Try-with-resources closes the stream; an existing file of that name is overwritten.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(png(base64));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** The id in the data of a save answer ({"id": n}). */
    static int id(BaseResponse<?> response) {
        // A non-200 answer fails with the backend's message.
        if (response.getCode() != 200) {
            throw new AssertionError(response.getMsg());
        }
        // The id is read as any Number and truncated by intValue, so 12.0 gives 12.
        return ((Number) ((Map<?, ?>) response.getData()).get("id")).intValue();
    }

    /** TestBackend.waitFor, telling what was seen when the condition is not met. */
    static void waitFor(BooleanSupplier condition, Supplier<String> seen) {
        try {
            TestBackend.waitFor(condition);
        } catch (AssertionError e) {
            // seen is only evaluated on failure, after the wait has run out.
            throw new AssertionError(e.getMessage() + "; seen: " + seen.get());
        }
    }

    /** The next screen started (by any screen) that is of the given type; the ones started before it are skipped. */
    static Intent started(Class<? extends Activity> type) {
        // Implicit intents have no component and never match here.
        return required(startedOrNull(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())),
                type.getSimpleName());
    }

    /** The next intent started with the action (the camera, the system picker). */
    static Intent started(String action) {
        return required(startedOrNull(i -> action.equals(i.getAction())), action);
    }

    static Intent startedOrNull(Predicate<Intent> which) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Every getNextStartedActivity removes an intent from the queue, so non-matching intents
        // before the match are lost to later lookups; null once the queue is empty.
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            if (which.test(next)) {
                return next;
            }
        }
        return null;
    }

    private static Intent required(Intent intent, String what) {
        if (intent == null) {
            throw new AssertionError(what + " was not started");
        }
        return intent;
    }

    /** Skips what was started so far. */
    static void forgetStarted() {
        // A predicate that never matches drains the whole queue.
        startedOrNull(i -> false);
    }

    /** Hands the result the started screen finished with back to the screen that started it. */
    static void deliver(Activity from, Intent started, Activity to) {
        ShadowActivity shadow = Shadows.shadowOf(to);
        // The result is read from the finished screen, so it must have called finish.
        if (!to.isFinishing()) {
            throw new AssertionError(to + " did not finish");
        }
        // The started intent, the result code and the result intent are handed to the screen that
        // started it, as its result.
        Shadows.shadowOf(from).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        TestBackend.pass(0);
    }

    /** The first view under the root of the given type whose text starts with the prefix (null: any). */
    static <T extends View> T find(View root, Class<T> type, String prefix) {
        // Depth-first, with the root tried before its children; with a prefix, only a TextView can
        // match.
        if (type.isInstance(root) && (prefix == null
                || (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Posts a dynamic as the user; returns its id. */
    static int dynamic(LoginEntity who, String text, List<String> pictures) {
        BodyParams body = as(who);
        body.description = text;
        body.pictures = pictures;
        return id(gateway().publishDynamic(body).blockingFirst());
    }

    /** Comments on a dynamic (or replies to a comment of it) as the user; returns the comment id. */
    static int comment(LoginEntity who, int dynamic, Integer replyTo, String text) {
        BodyParams body = as(who);
        body.relation_id = dynamic;
        // A null replyTo posts a top-level comment.
        body.reply_id = replyTo;
        body.content = text;
        return gateway().commentDynamic(body).blockingFirst().getData().getComment().getId();
    }

    /** Gives the dynamic stars as the user. */
    static void star(LoginEntity who, int dynamic, int stars) {
        BodyParams body = as(who);
        body.star_type = 1;
        body.relation_id = dynamic;
        body.star = stars;
        // Any code but 200 fails the test.
        if (gateway().giveStar(body).blockingFirst().getCode() != 200) {
            throw new AssertionError("star refused");
        }
    }

    /** Whether the list holds an item with the text (read from its data, without scrolling to it). */
    static boolean listed(RecyclerView list, String text) {
        // The whole adapter data is serialised and searched, so any field matches, bound or not;
        // text that Gson escapes, such as a quote or a less-than sign, is not found as typed.
        return new Gson().toJson(data(list)).contains(text);
    }

    /** Counts the rows the list's adapter tells it were inserted. */
    static AtomicInteger insertions(RecyclerView list) {
        AtomicInteger inserted = new AtomicInteger();
        // The observer stays registered, and it counts only insertions, not changes or removals.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.addAndGet(itemCount);
            }
        });
        return inserted;
    }

    /** The adapter data of a list. */
    static List<?> data(RecyclerView list) {
        // Throws ClassCastException if the adapter is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The comment popup on screen: types the text and sends it with the IME's send key. */
    static void send(String text) {
        PopupWindow popup = TestBackend.latestPopup();
        if (!popup.isShowing()) {
            throw new AssertionError("no input shown");
        }
        EditText input = popup.getContentView().findViewById(R.id.et_input);
        // Waits past the 500 ms window, as tap does, before typing.
        TestBackend.pass(600);
        input.setText(text);
        // Sends through the editor action listener, as the IME's send key would, rather than
        // through a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The hint of the comment popup on screen. */
    static String hint() {
        return ((TextView) TestBackend.latestPopup().getContentView().findViewById(R.id.et_input)).getHint().toString();
    }

    static View popupView(int id) {
        return TestBackend.latestPopup().getContentView().findViewById(id);
    }

    /** The list on screen whose adapter is of the given type. */
    static RecyclerView list(Activity activity, Class<?> adapterType) {
        RecyclerView found = list(activity.getWindow().getDecorView(), adapterType);
        if (found == null) {
            throw new AssertionError("no list with a " + adapterType.getSimpleName());
        }
        return found;
    }

    private static RecyclerView list(View root, Class<?> adapterType) {
        // Depth-first from the given root; the first matching list is returned.
        if (root instanceof RecyclerView && adapterType.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Builds the app's network client on a link to the backend that answers 503 while the returned flag is set. */
    static AtomicBoolean link() {
        // The flag starts false, so the backend answers normally until a test sets it.
        AtomicBoolean down = new AtomicBoolean();
        TestBackend.link(down);
        return down;
    }

    static String sha1(String base64) {
        try {
            StringBuilder sb = new StringBuilder();
            // Hashes the decoded bytes, not the base64 text, and writes each byte as two lowercase
            // hex digits, 40 characters in all.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(png(base64))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
