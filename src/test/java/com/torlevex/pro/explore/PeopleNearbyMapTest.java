/*
 * Exercises the people-nearby map activity and its AMap view under Robolectric. setUp places one
 * user at HERE and one at NEAR and grants location, and the tests tap markers by projecting their
 * LatLng to screen points. Panning with synthetic touch sequences makes the activity load the
 * users of the new view, and the markers and info panel follow the newest list. One test holds the
 * io scheduler in a TestScheduler so that two list answers arrive after both pans. Another checks
 * that a denied location permission keeps the map from starting.
 */
package com.torlevex.pro.explore;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.ui.explore.nearby.PeopleNearbyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.explore.ExploreSupport.layout;
import static com.torlevex.pro.explore.ExploreSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The people nearby map: markers of the users in view, a marker's panel, follow, their home and
 * back to one's own location.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleNearbyMapTest {

    /** Where the location stand-in puts the device (its default). */
    private static final LatLng HERE = new LatLng(31.2304, 121.4737);
    /** About 150 m north of it. */
    private static final LatLng NEAR = new LatLng(31.23175, 121.4737);

    /**
     * Set by each test once the activity is laid out; tapMapAt, drag and followed work from these.
     */
    private LoginEntity near;
    private PeopleNearbyActivity activity;
    private MapView mapView;
    private AMap map;

    @Before
    public void setUp() {
        TestBackend.start();
        // near is kept for the follow checks and the home intent. The user at HERE is not
        // referenced again.
        near = ExploreSupport.user("13766000701", "地图卯", NEAR.latitude, NEAR.longitude);
        ExploreSupport.user("13766000700", "地图寅", HERE.latitude, HERE.longitude);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Taps the map a little above the point (a marker's pin stands on its position). */
    private void tapMapAt(LatLng where) {
        Point p = map.getProjection().toScreenLocation(where);
        // Aims 4 dp above the projected point, scaled by density. On a density of 2 the tap lands
        // 8 px higher, onto the pin.
        ExploreSupport.touch(mapView, p.x, p.y - 4 * mapView.getResources().getDisplayMetrics().density);
        TestBackend.pass(0);
    }

    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean followed(LoginEntity who) {
        BodyParams body = new BodyParams();
        body.user_id = who.getJpush_id();
        // getFollow() == 1 on the personal home means the signed-in user follows who.
        return gateway().getPersonalHome(body).blockingFirst().getData().getFollow() == 1;
    }

    @Test
    public void markersOfUsersInViewOpenTheirPanelFollowHomeAndBackToMyLocation() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_explore));
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        tap(main.findViewById(R.id.iv_map));
        Intent started = ExploreSupport.started(PeopleNearbyActivity.class);
        // The intent Main tried to start is replayed into a new activity, so the map opens with
        // exactly the extras Main gave it.
        activity = Robolectric.buildActivity(PeopleNearbyActivity.class, started).setup().get();
        // The map needs a real size before LatLng can be projected to screen points and before
        // touches can land on it.
        layout(activity);
        mapView = activity.findViewById(R.id.map);
        map = mapView.getMap();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_user_info).getVisibility());

        // the user about 150 m away is on the map; a tap on the marker shows the panel
        ExploreSupport.waitFor(() -> {
            // Retried inside waitFor because markers appear only after both the location and the
            // user list have arrived. The second lambda builds a failure message with the map's
            // location and centre.
            tapMapAt(NEAR);
            return "地图卯".equals(shown(R.id.tv_name));
        }, () -> "my location " + map.getMyLocation() + ", centre " + map.getProjection().fromScreenLocation(
                new Point(mapView.getWidth() / 2, mapView.getHeight() / 2)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_user_info).getVisibility());
        // 0.15 km follows from NEAR's offset: 0.00135 degrees of latitude times about 111.2 km per
        // degree is 0.150 km.
        assertTrue(shown(R.id.tv_fans_distance), shown(R.id.tv_fans_distance).startsWith("0粉丝   距离你0.15公里"));

        // follow, unfollow
        Button follow = activity.findViewById(R.id.btn_follow);
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        TestBackend.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(followed(near));
        tap(follow);
        TestBackend.waitFor(() -> "关注".equals(follow.getText().toString()));
        assertFalse(followed(near));

        // the avatar opens the user's home
        tap(activity.findViewById(R.id.iv_user_photo));
        Intent home = ExploreSupport.started(OtherPeopleHomeActivity1.class);
        assertEquals(near.getJpush_id(), home.getStringExtra("user_id"));

        // after a pan away, the location button brings my location back to the centre
        int cx = mapView.getWidth() / 2, cy = mapView.getHeight() / 2;
        // Drags from the centre by a third of the width and height. More than 20 px of movement at
        // HERE proves the pan moved the camera.
        drag(cx, cy, cx + mapView.getWidth() / 3, cy + mapView.getHeight() / 3);
        Point moved = map.getProjection().toScreenLocation(HERE);
        assertTrue(Math.abs(moved.x - cx) > 20);
        // the users of the new view replace the list the panel pointed into: the panel goes
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_user_info).getVisibility() == View.GONE);
        // iv_address recentres the map on my location, and HERE must then sit within 2 px of the
        // view centre on both axes.
        tap(activity.findViewById(R.id.iv_address));
        Point back = map.getProjection().toScreenLocation(HERE);
        assertTrue(back + " vs " + cx + "," + cy, Math.abs(back.x - cx) <= 2 && Math.abs(back.y - cy) <= 2);
        // the users around are shown again
        ExploreSupport.waitFor(() -> {
            tapMapAt(NEAR);
            return activity.findViewById(R.id.ll_user_info).getVisibility() == View.VISIBLE && "地图卯".equals(shown(R.id.tv_name));
        }, () -> shown(R.id.tv_name));
    }

    @Test
    public void aListThatLandsAfterAnotherReplacesItsMarkers() {
        // Built directly, without Main's intent, to exercise the map on its own.
        activity = Robolectric.buildActivity(PeopleNearbyActivity.class).setup().get();
        layout(activity);
        mapView = activity.findViewById(R.id.map);
        map = mapView.getMap();
        ExploreSupport.waitFor(() -> {
            tapMapAt(NEAR);
            return "地图卯".equals(shown(R.id.tv_name));
        }, () -> shown(R.id.tv_name));

        // Two quick pans; 地图卯 leaves the map between the two requests, and both answers land
        // after the second pan.
        int cx = mapView.getWidth() / 2, cy = mapView.getHeight() / 2;
        // From here, work subscribed on the io scheduler runs only when triggerActions is called,
        // so the test decides when each pan's list request runs.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        BodyParams privacy = ExploreSupport.as(near);
        try {
            drag(cx, cy, cx + 60, cy + 60);
            // Lets the first pan's request run before near's map setting changes, so that answer
            // still includes near.
            io.triggerActions();
            // Setting map to "0" leaves near out of later requests. The finally block restores
            // "1", so the backend user is put back even when an assertion fails.
            privacy.map = "0";
            gateway().updateSetting(privacy).blockingFirst();
            // The second pan returns to the start. Its request, made after the setting change,
            // leaves near out.
            drag(cx + 60, cy + 60, cx, cy);
            ExploreSupport.waitFor(() -> {
                tapMapAt(NEAR);
                return "地图卯".equals(shown(R.id.tv_name));
            }, () -> shown(R.id.tv_name));
            // The markers from before the second answer still show near when this line is reached;
            // running the remaining actions lets the newer list land and replace them.
            io.triggerActions();
        } finally {
            // reset puts the default schedulers back for the rest of the run.
            RxJavaPlugins.reset();
            privacy.map = "1";
            gateway().updateSetting(privacy).blockingFirst();
        }
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_user_info).getVisibility() == View.GONE);
        // The newer list has no 地图卯: nothing stands where the first list's marker stood.
        tapMapAt(NEAR);
        // The name shown is the failure message, so a stale panel reveals whose marker was tapped.
        assertEquals(shown(R.id.tv_name), View.GONE, activity.findViewById(R.id.ll_user_info).getVisibility());
    }

    @Test
    public void withoutLocationPermissionTheMapDoesNotOpen() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Only the location pair is denied. A tap on iv_map must then show the denial toast and
        // start no activity.
        app.denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_explore));
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        ExploreSupport.forgetStarted();
        tap(main.findViewById(R.id.iv_map));
        assertEquals("拒绝该权限将无法使用该功能", TestBackend.toast());
        assertEquals(null, ExploreSupport.startedOrNull(i -> i.getComponent() != null));
    }

    private void drag(float x0, float y0, float x1, float y1) {
        long now = android.os.SystemClock.uptimeMillis();
        // Four events: down at the start, a move to the midpoint, a move to the end, and up at the
        // end. The repeated end point gives the up the same position as the last move.
        float[][] points = {{x0, y0}, {(x0 + x1) / 2, (y0 + y1) / 2}, {x1, y1}, {x1, y1}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < points.length; i++) {
            // Every event shares the down time now and is stamped now + i * 50 ms, so the gesture
            // spans 150 ms.
            MotionEvent e = MotionEvent.obtain(now, now + i * 50, actions[i], points[i][0], points[i][1], 0);
            mapView.dispatchTouchEvent(e);
            e.recycle();
        }
        TestBackend.pass(0);
    }
}
