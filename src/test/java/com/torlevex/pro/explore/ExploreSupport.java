package com.torlevex.pro.explore;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.remote.RemoteApiGateway;

/**
 * Small helpers shared by the explore tests: users, what a view shows, taps on list rows and stars.
 */
final class ExploreSupport {

    private ExploreSupport() {
    }

    static RemoteApiGateway gateway() {
        return App.getAppComponent().getRepository();
    }

    /** Logs the mobile in, gives it a name and a location; returns the login (user id in getJpush_id). */
    static LoginEntity user(String mobile, String name, double lat, double lng) {
        LoginEntity login = TestBackend.loginAs(mobile);
        BodyParams profile = as(login);
        profile.name = name;
        gateway().bindPhone(profile).blockingFirst();
        BodyParams where = as(login);
        where.latitude = lat;
        where.longitude = lng;
        gateway().getNearbyExplore(where).blockingFirst();
        return login;
    }

    /** A request body carrying the given user's token. */
    static BodyParams as(LoginEntity login) {
        return new BodyParams(login.getToken());
    }

    /** The texts of the visible text views under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String text(View view) {
        return String.join("|", texts(view));
    }

    static boolean shows(View view, String text) {
        return text(view).contains(text);
    }

    /** Lays the window out, as a frame would. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The row view of the list at the adapter position, scrolled into view. */
    static View row(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(activity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return holder.itemView;
    }

    /** The position of the first row of the list whose texts contain the text, or -1. */
    static int rowWith(Activity activity, RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shows(row(activity, list, i), text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the view with a touch down and up at the given point. */
    static void touch(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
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
        touch(starRating, starRating.getPaddingLeft() + ((stars - 1) * 40 + 25) * density, starRating.getHeight() / 2f);
    }

    /** Two small PNG pictures, blue and red. */
    static final String BLUE = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR42mMwTjvzHx9mGBkKAJBamQFnNtdYAAAAAElFTkSuQmCC";
    static final String RED = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR42mM4Y2z8Hx9mGBkKAEMgjEH4ouFxAAAAAElFTkSuQmCC";

    static byte[] png(String base64) {
        return java.util.Base64.getDecoder().decode(base64);
    }

    /** Uploads a picture to the backend's upload service, as the Qiniu uploader does; returns its hash. */
    static String upload(String base64) {
        String token = gateway().getOssToken(new BodyParams()).blockingFirst().getData();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    System.getProperty(app.remote.config.ApiConfig.BASE_URL_PROPERTY) + "upload").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("X-Upload-Token", token);
            c.getOutputStream().write(png(base64));
            String body = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return new org.json.JSONObject(body).getString("hash");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Writes a picture into a file. */
    static java.io.File file(java.io.File dir, String name, String base64) {
        java.io.File f = new java.io.File(dir, name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            out.write(png(base64));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** The id in the data of a save answer ({"id": n}). */
    static int id(com.torlevex.pro.model.entity.BaseResponse<?> response) {
        if (response.getCode() != 200) {
            throw new AssertionError(response.getMsg());
        }
        return ((Number) ((java.util.Map<?, ?>) response.getData()).get("id")).intValue();
    }

    /** TestBackend.waitFor, telling what was seen when the condition is not met. */
    static void waitFor(java.util.function.BooleanSupplier condition, java.util.function.Supplier<String> seen) {
        try {
            TestBackend.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; seen: " + seen.get());
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void clearToasts() {
        ShadowToast.reset();
    }
}
