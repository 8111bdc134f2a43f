/*
 * Tests the home feed on Main's home tab: the profile cards, the hot users row, the asks and
 * dynamics rows, pull to refresh, load more, a denied location permission and a dropped network
 * link. The device's position comes from the amap.latitude and amap.longitude system properties
 * set before each test, and backend users are placed at the same point by fetching the feed as
 * them with those coordinates. The neighbourhood is built once per run into a static field, and
 * each test logs in as a user of its own. startMain holds back the io scheduler while Main is
 * built, so both page-1 requests from opening the tab are answered before a test continues. Row
 * helpers count the adapter header as position 0, while rows() indexes the data list, so data row
 * n sits at row(n + 1).
 */
package com.torlevex.pro.homechat;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sun.net.httpserver.HttpServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.adapter.home.HomeHotAdapter;
import com.torlevex.pro.model.entity.HomeEntity;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.ui.explore.ask.ExploreAskDetailActivity;
import com.torlevex.pro.ui.explore.dynamic.DynamicDetailActivity;
import com.torlevex.pro.ui.fragment.main.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.remote.RemoteApiGateway;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the home feed, loaded from /index/index after the location permission and a fix.
 * Its users sit at a spot of their own, where the AMap stand-in puts the device; the first of
 * them (made before any test's own user gets there) heads the cards.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Shared by the device properties and every feed request, so the device and the backend users
     * stand at one point.
     */
    private static final double LAT = 30.2741;
    private static final double LNG = 120.1551;
    private static final String NEIGHBOUR = "13712340100";

    /** The neighbour, made once per run. */
    private static LoginEntity neighbour;

    /**
     * Built fresh by startMain in each test; every home-tab helper reads it.
     */
    private Main main;

    @Before
    public void placeTheDevice() {
        TestBackend.start();
        // Set before Main is built, so the home tab's first fix already reports this point.
        System.setProperty("amap.latitude", String.valueOf(LAT));
        System.setProperty("amap.longitude", String.valueOf(LNG));
    }

    @After
    public void restore() {
        // The properties are cleared so a later test or class does not inherit the fixed position.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        TestBackend.start();
    }

    /** The neighbour (named) and 20 more users at the spot: more than a page of cards. */
    private static void makeTheNeighbourhood() {
        RemoteApiGateway gateway = TestBackend.gateway();
        // This static guard makes the neighbourhood once per run; later tests reuse the same
        // backend users, so counts such as the 23 rows asserted later assume it ran only once.
        if (neighbour != null) {
            return;
        }
        neighbour = TestBackend.loginAs(NEIGHBOUR);
        BodyParams info = HomeChatSupport.as(neighbour);
        info.name = "周敏";
        info.enterprise_name = "临安茶业";
        info.motto = "一期一会";
        gateway.saveUserInfo(info).blockingFirst();
        // Fetching the feed as the neighbour with LAT and LNG is what places them at the spot.
        locate(neighbour.getToken());
        for (int i = 0; i < 20; i++) {
            // Appending two digits 00 through 19 gives 20 distinct mobiles.
            String mobile = String.format("137123402%02d", i);
            gateway.requestMobileCode(new BodyParams1(mobile)).blockingFirst();
            // Each new user signs up by code: a code is requested, read back with
            // BackendServer.lastCode, used to log in, and the new token is located at the spot.
            locate(gateway.loginByCode(new BodyParams1(mobile, BackendServer.lastCode(mobile))).blockingFirst().getData().getToken());
        }
    }

    /** The neighbour posts a dynamic with a picture. */
    private static void postDynamic(String text) {
        BodyParams dynamic = HomeChatSupport.as(neighbour);
        dynamic.description = text;
        // A single picture makes this a dynamic with a picture, as the method's comment says.
        dynamic.pictures = Collections.singletonList("picture");
        TestBackend.gateway().publishDynamic(dynamic).blockingFirst();
    }

    private static void locate(String token) {
        // Only the request's side effect is wanted; the returned page is ignored.
        TestBackend.gateway().getHomeList(feedRequest(token, 1)).blockingFirst();
    }

    private static BodyParams feedRequest(String token, int page) {
        BodyParams params = new BodyParams(token);
        // page is set after initPage, so the explicit page number is the one sent.
        params.initPage();
        params.page = page;
        params.latitude = LAT;
        params.longitude = LNG;
        return params;
    }

    private static void grantLocation() {
        // Both coarse and fine location are granted so the tab goes straight to its fix without
        // the denial path.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private HomeFragment home() {
        // Returns the first HomeFragment held by Main's manager, failing the test when the home
        // tab is not attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    private RecyclerView feed() {
        return home().getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private List<HomeEntity> rows() {
        // The adapter is cast to BaseQuickAdapter to read its data list; these indexes have no
        // header, so rows().get(0) is shown at row(1).
        return ((BaseQuickAdapter<HomeEntity, ?>) feed().getAdapter()).getData();
    }

    /** Scrolls the feed to the adapter position (the header is 0) and gives its row. */
    private View row(int position) {
        feed().scrollToPosition(position);
        TestBackend.pass(50);
        // Scrolling and then passing time lays the row out; the holder is null for a row not on
        // screen, which the assertion turns into a clear failure.
        RecyclerView.ViewHolder holder = feed().findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    /**
     * Opens Main. The home tab asks for page 1 twice as it opens (its first fix, and the fix after
     * the permission answer); both answers land before a test goes on, so neither lands late.
     */
    private void startMain() {
        // While Main is built, the io scheduler is swapped for a TestScheduler, so both page-1
        // requests subscribed during setup queue on it instead of running.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            main = Robolectric.buildActivity(Main.class).setup().get();
            TestBackend.pass(0);
        } finally {
            // The handler is reset in finally, so later requests, such as refreshes, use the
            // normal io scheduler even if setup throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Running the queued actions together delivers both page-1 answers now, before the test
        // goes on.
        io.triggerActions();
    }

    private static void tap(View parent, View child) {
        // getLeft and getTop are relative to the parent, so the centre is in the parent's
        // coordinates, and the events go to the parent so its own touch handling routes the tap to
        // the child.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        parent.dispatchTouchEvent(down);
        parent.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    @Test
    public void theFeedShowsCardsHotUsersAsksAndDynamicsAndATapOpensThem() {
        makeTheNeighbourhood();
        BodyParams ask = HomeChatSupport.as(neighbour);
        // The neighbour's ask is posted in industry 1 so the asks row has content.
        ask.industry_id = 1;
        ask.description = "西湖边哪里适合谈合作？";
        TestBackend.gateway().publishAsk(ask).blockingFirst();
        postDynamic("今天的龙井很好");
        // A second user in industry 8, placed at the spot, is the hot user the viewer should meet
        // after moving to industry 8 later.
        BodyParams peer = HomeChatSupport.as(TestBackend.loginAs("13712340008"));
        peer.industry_id = 8;
        TestBackend.gateway().saveUserInfo(peer).blockingFirst();
        locate(peer.token);
        // The viewer logs in last, since each loginAs above switched the app to another user.
        HomeChatSupport.login("13712340003");
        grantLocation();
        startMain();
        TestBackend.waitFor(() -> !rows().isEmpty());

        // Row 1 is the first card; the neighbour was made and placed before anyone else, so they
        // head the cards.
        View card = row(1);
        assertEquals("周敏", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("一期一会", ((TextView) card.findViewById(R.id.tv_sign)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.tv_enterprise_name)).getText().toString().startsWith("临安茶业"));
        // TestBackend.started runs the action and gives the Intent it started.
        Intent profile = TestBackend.started(main, card::performClick);
        assertEquals(OtherPeopleHomeActivity1.class.getName(), profile.getComponent().getClassName());
        assertEquals(rows().get(0).getTemplate1().getUser_id(), profile.getStringExtra("user_id"));

        View hot = row(2);
        assertEquals("热门人脉", ((TextView) hot.findViewById(R.id.tv_industry)).getText().toString());
        RecyclerView hotList = hot.findViewById(R.id.recyclerView1);
        assertTrue(hotList.getChildCount() > 0);
        View avatar = hotList.getChildAt(0);
        List<HomeEntity.Template2Bean.UsersBean> hotUsers = rows().get(1).getTemplate2().getUsers();
        // Adapter positions in the hot list wrap around its users, so the user is found by
        // position modulo the user count; position 7 with 5 users maps to index 2.
        String tapped = hotUsers.get(hotList.getChildAdapterPosition(avatar) % hotUsers.size()).getUser_id();
        profile = TestBackend.started(main, () -> tap(hotList, avatar));
        assertEquals(OtherPeopleHomeActivity1.class.getName(), profile.getComponent().getClassName());
        assertEquals(tapped, profile.getStringExtra("user_id"));

        View asks = row(3);
        View firstAsk = ((RecyclerView) asks.findViewById(R.id.recyclerView)).getChildAt(0);
        // On failure the message lists every text in the row.
        assertTrue(TestBackend.texts(asks).toString(), HomeChatSupport.shows(firstAsk, "西湖边哪里适合谈合作？"));
        Intent askDetail = TestBackend.started(main, firstAsk::performClick);
        assertEquals(ExploreAskDetailActivity.class.getName(), askDetail.getComponent().getClassName());
        // -1 as the default makes a missing id extra fail instead of matching.
        assertEquals(rows().get(2).getTemplate3().get(0).getId(), askDetail.getIntExtra("id", -1));

        View dynamics = row(4);
        View firstDynamic = ((RecyclerView) dynamics.findViewById(R.id.recyclerView)).getChildAt(0);
        assertTrue(TestBackend.texts(dynamics).toString(), HomeChatSupport.shows(firstDynamic, "今天的龙井很好"));
        Intent dynamicDetail = TestBackend.started(main, firstDynamic::performClick);
        assertEquals(DynamicDetailActivity.class.getName(), dynamicDetail.getComponent().getClassName());
        assertEquals(rows().get(3).getTemplate4().get(0).getId(), dynamicDetail.getIntExtra("id", -1));

        // One moves to the peer's industry; after a refresh the rebound hot row opens a user of its new list.
        BodyParams industry = new BodyParams();
        // Moving the viewer to industry 8, the peer's industry, should rebind the hot row to a
        // different list of users.
        industry.industry_id = 8;
        TestBackend.gateway().saveUserInfo(industry).blockingFirst();
        ((SmartRefreshLayout) home().getView().findViewById(R.id.normalView)).autoRefresh();
        // The wait ends once the hot row's heading is no longer the default one asserted earlier,
        // i.e. the refreshed data has arrived.
        TestBackend.waitFor(() -> !"热门人脉".equals(rows().get(1).getTemplate2().getIndustry()));
        List<HomeEntity.Template2Bean.UsersBean> now = rows().get(1).getTemplate2().getUsers();
        RecyclerView hotNow = row(2).findViewById(R.id.recyclerView1);
        // Looks for a laid-out avatar whose user differs between the old and new lists at the same
        // wrapped position, so the tap below can only match if the row was rebound to the new
        // list.
        View other = null;
        for (int i = 0; other == null && i < hotNow.getChildCount(); i++) {
            int p = hotNow.getChildAdapterPosition(hotNow.getChildAt(i));
            if (!hotUsers.get(p % hotUsers.size()).getUser_id().equals(now.get(p % now.size()).getUser_id())) {
                other = hotNow.getChildAt(i);
            }
        }
        View avatarNow = other;
        String expected = now.get(hotNow.getChildAdapterPosition(avatarNow) % now.size()).getUser_id();
        assertEquals(expected, TestBackend.started(main, () -> tap(hotNow, avatarNow)).getStringExtra("user_id"));
        home().clearAdapter();
    }

    @Test
    public void pullToRefreshReloadsThePageAndLoadMoreAppendsTheNext() {
        makeTheNeighbourhood();
        LoginEntity me = HomeChatSupport.login("13712340004");
        grantLocation();
        startMain();
        TestBackend.waitFor(() -> !rows().isEmpty());
        assertEquals(23, rows().size());

        // A newer dynamic shows after a pull to refresh.
        postDynamic("雨后的九溪");
        SmartRefreshLayout refresh = home().getView().findViewById(R.id.normalView);
        refresh.autoRefresh();
        // The size must still be 23, so the refresh replaced page 1 rather than appending to it,
        // and the dynamics row (data index 3) must lead with the new post.
        TestBackend.waitFor(() -> rows().size() == 23 && rows().get(3).getTemplate4().stream()
                .findFirst().map(d -> "雨后的九溪".equals(d.getDescription())).orElse(false));
        assertNotNull(HomeChatSupport.findText(row(4), "雨后的九溪"));
        // Once the refresh has ended, the list sits back at a translation of 0.
        assertEquals(0f, feed().getTranslationY(), 0f);
        assertEquals(0, new HomeHotAdapter(new ArrayList<>()).getItemCount());

        // Reaching the end loads page 2 and appends it.
        int page2 = TestBackend.gateway().getHomeList(feedRequest(me.getToken(), 2)).blockingFirst().getData().size();
        assertTrue(page2 > 0);
        // Scrolling to the last item reaches the end of the list, which triggers load more.
        feed().scrollToPosition(feed().getAdapter().getItemCount() - 1);
        TestBackend.waitFor(() -> rows().size() == 23 + page2);
        // Data index 23 is the first appended row, shown at row(24) because of the header.
        HomeEntity appended = rows().get(23);
        View row = row(24);
        assertEquals(appended.getTemplate1().getName(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // A refresh whose fix fails ends with the location prompt, the header no longer shown.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        refresh.autoRefresh();
        // Location is denied after the refresh has started, so this refresh's fix is the one that
        // fails.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        TestBackend.waitFor(() -> home().getView().findViewById(R.id.rl_location).getVisibility() == View.VISIBLE);
        assertEquals(0f, feed().getTranslationY(), 0f);
        home().clearAdapter();
    }

    @Test
    public void withNoHotUsersInOnesIndustryThatRowIsLeftOut() {
        makeTheNeighbourhood();
        HomeChatSupport.login("13712340007");
        BodyParams industry = new BodyParams();
        industry.industry_id = 6;
        // Industry 6 is one where this neighbourhood has no hot users.
        TestBackend.gateway().saveUserInfo(industry).blockingFirst();
        grantLocation();
        startMain();
        TestBackend.waitFor(() -> !rows().isEmpty());
        assertEquals(1, rows().get(0).getTemplate());
        // With the hot row left out, the asks row follows the first card directly.
        assertEquals(3, rows().get(1).getTemplate());
        assertTrue(rows().stream().noneMatch(r -> r.getTemplate() == 2));
        // row(2) is data index 1, the asks row, which has its own nested list.
        assertNotNull(row(2).findViewById(R.id.recyclerView));
        home().clearAdapter();
    }

    @Test
    public void aDeniedPermissionShowsTheToastAndTheLocationPrompt() {
        makeTheNeighbourhood();
        HomeChatSupport.login("13712340005");
        // No permission is granted first, so the location request is refused.
        startMain();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("拒绝该权限将无法使用该功能", ShadowToast.getTextOfLatestToast());
        View prompt = home().getView().findViewById(R.id.rl_location);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertTrue(HomeChatSupport.shows(prompt, "未能获取您的位置，无法推荐附近的人脉"));
        // With no fix the feed stays empty.
        assertTrue(rows().isEmpty());

        // Granted afterwards, the prompt's button asks again and the feed loads.
        grantLocation();
        // tv_location inside the prompt asks for the permission again; this time it is granted, so
        // the fix and the load go through.
        home().getView().findViewById(R.id.tv_location).performClick();
        TestBackend.waitFor(() -> !rows().isEmpty());
        assertEquals(View.GONE, prompt.getVisibility());
        home().clearAdapter();
    }

    @Test
    public void aFailedRequestShowsTheErrorViewAndATapReloads() throws IOException {
        AtomicBoolean down = new AtomicBoolean();
        // The app's requests go through a link to the backend that can drop.
        HttpServer link = TestBackend.link(down);
        try {
            makeTheNeighbourhood();
            LoginEntity me = HomeChatSupport.login("13712340006");
            grantLocation();
            // The link drops before Main is built, so the very first page-1 load fails and shows
            // the error view.
            down.set(true);
            startMain();
            View error = home().getView().findViewById(R.id.rl_error);
            TestBackend.waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertTrue(HomeChatSupport.shows(error, "网络连接失败,请检查网络后重试~"));
            assertTrue(rows().isEmpty());

            down.set(false);
            // Tapping the error view reloads once the link is back.
            error.performClick();
            TestBackend.waitFor(() -> !rows().isEmpty());
            assertEquals(View.GONE, error.getVisibility());

            // A failed load-more, retried from its footer, brings page 2.
            int first = rows().size();
            // Fetched through the gateway, not the app, to learn which user should head page 2.
            String page2 = TestBackend.gateway().getHomeList(feedRequest(me.getToken(), 2)).blockingFirst().getData()
                    .get(0).getTemplate1().getUser_id();
            down.set(true);
            // Load more runs while the link is down, so it fails and the wait below sees the error
            // view.
            feed().scrollToPosition(feed().getAdapter().getItemCount() - 1);
            TestBackend.waitFor(() -> error.getVisibility() == View.VISIBLE);
            down.set(false);
            // row(first + 1) is the position just past the data, where the footer sits; clicking
            // it retries the load.
            row(first + 1).performClick();
            TestBackend.waitFor(() -> rows().size() > first);
            // The first appended row is page 2's first user, so the retry loaded page 2 rather
            // than reloading page 1.
            assertEquals(page2, rows().get(first).getTemplate1().getUser_id());
            home().clearAdapter();
        } finally {
            // The link is stopped in finally, so a failed assertion does not leave it running for
            // later tests.
            link.stop(0);
        }
    }
}
