/*
 * Drives the nearby tab of the explore page in Robolectric against the test backend. setUp creates
 * a neighbour and a second user whose industry is set to 101, and openTab builds Main and selects
 * the third tab. Each test then checks the list, the follow state, search or the error views.
 * Follow state is also confirmed through the backend's personal-home call, not only on screen.
 * Granted location permissions decide whether the tab loads users or shows the locate prompt, and
 * an expired token turns the load into the network error view.
 */
package com.torlevex.pro.explore;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.adapter.ExploreNearbyAdapter;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PrefsUtils;

import static com.torlevex.pro.explore.ExploreSupport.data;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.explore.ExploreSupport.row;
import static com.torlevex.pro.explore.ExploreSupport.rowWith;
import static com.torlevex.pro.explore.ExploreSupport.shows;
import static com.torlevex.pro.explore.ExploreSupport.tap;
import static com.torlevex.pro.explore.ExploreSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nearby tab of the explore page: located first, then the recommended and nearby users, follow,
 * search and the error views.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTabTest {

    /**
     * Granted in one call by the tests that expect the tab to load. The permission test leaves
     * them ungranted at first, which makes the tab show the locate prompt.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private LoginEntity neighbour;
    private Main main;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.start();
        // The neighbour is kept for the follow and home checks. The second user's BodyParams from
        // ExploreSupport.as gets industry_id 101 and is saved with a blocking call, so the profile
        // is stored before any test opens the tab.
        neighbour = ExploreSupport.user("13766000601", "邻居丑", 31.2316, 121.4746);
        LoginEntity me = ExploreSupport.user("13766000600", "附近子", 31.2304, 121.4737);
        BodyParams industry = ExploreSupport.as(me);
        industry.industry_id = 101;
        gateway().saveUserInfo(industry).blockingFirst();
    }

    /**
     * Builds Main, taps the explore tab and selects index 2. It then climbs from the
     * ExploreNearbyAdapter list's parent until a view holding et_search is found, so page is the
     * nearest ancestor that also holds the error and location views the tests read.
     */
    private void openTab() {
        main = Robolectric.buildActivity(Main.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_explore));
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        TestBackend.pass(0);
        list = ExploreSupport.list(main, ExploreNearbyAdapter.class);
        page = (View) list.getParent();
        while (page.findViewById(R.id.et_search) == null) {
            page = (View) page.getParent();
        }
    }

    private void search(String name) {
        EditText box = page.findViewById(R.id.et_search);
        box.setText(name);
        // The search is fired through the editor's search action, as the keyboard's search key
        // would fire it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static boolean followed(LoginEntity who) {
        BodyParams body = new BodyParams();
        body.user_id = who.getJpush_id();
        // Asks the backend directly; getFollow() == 1 means the signed-in user follows who.
        return gateway().getPersonalHome(body).blockingFirst().getData().getFollow() == 1;
    }

    @Test
    public void recommendedAndNearbySectionsFollowAndSearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        openTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_map).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_dynamic_add).getVisibility());
        // The list fills asynchronously once location is known, so nothing is read until it has
        // data.
        TestBackend.waitFor(() -> !data(list).isEmpty());

        // recommended (same industry as mine: 李明) first, then the others by distance
        assertEquals("推荐", text(row(main, list, 0)));
        // rowWith gives the position of the row showing the text. The nearby header must be beyond
        // position 1, because the recommended header sits at 0 and at least one recommended user
        // follows it.
        int nearby = rowWith(main, list, "周边");
        assertTrue(nearby > 1 && rowWith(main, list, "李明") < nearby);
        int position = rowWith(main, list, "邻居丑");
        assertTrue(position > nearby);
        // The row's own text is the failure message, so a failed check shows what the row read.
        assertTrue(text(row(main, list, position)), shows(row(main, list, position), "0粉丝"));

        // follow and unfollow
        Button follow = row(main, list, position).findViewById(R.id.btn_follow);
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        TestBackend.waitFor(() -> "关注成功".equals(TestBackend.toast()));
        assertEquals("已关注", ((Button) row(main, list, position).findViewById(R.id.btn_follow)).getText().toString());
        assertTrue(followed(neighbour));
        tap(row(main, list, position).findViewById(R.id.btn_follow));
        TestBackend.waitFor(() -> "已取消关注".equals(TestBackend.toast()));
        assertEquals("关注", ((Button) row(main, list, position).findViewById(R.id.btn_follow)).getText().toString());
        assertFalse(followed(neighbour));

        // a header opens nothing, a user their home
        ExploreSupport.forgetStarted();
        tap(row(main, list, 0));
        assertNull(ExploreSupport.startedOrNull(i -> i.getComponent() != null));
        tap(row(main, list, position));
        Intent home = ExploreSupport.started(OtherPeopleHomeActivity1.class);
        assertEquals(neighbour.getJpush_id(), home.getStringExtra("user_id"));

        // search by name, then clear it
        search("邻居丑");
        TestBackend.waitFor(() -> data(list).size() == 1);
        assertTrue(shows(row(main, list, 0), "邻居丑"));
        ((EditText) page.findViewById(R.id.et_search)).setText("");
        // Clearing the box reloads the full list without a search action. The wait ends when more
        // than one entry shows and the recommended header is back at the top.
        TestBackend.waitFor(() -> data(list).size() > 1 && "推荐".equals(text(row(main, list, 0))));

        // a search that finds only a recommended user lists her, with no empty view
        search("李明");
        // The wait expects three entries with the matched user at position 1. The error view must
        // stay hidden because the result is not empty.
        TestBackend.waitFor(() -> data(list).size() == 3);
        assertTrue(shows(row(main, list, 1), "李明"));
        assertEquals(View.GONE, page.findViewById(R.id.rl_error).getVisibility());

        // nobody found
        search("查无此人");
        // A search with no match empties the list and shows the error view with the empty-data
        // text.
        TestBackend.waitFor(() -> page.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据~", ((TextView) page.findViewById(R.id.tv_info)).getText().toString());
        assertTrue(data(list).isEmpty());
    }

    @Test
    public void withoutLocationPermissionItAsksToLocate_thenLoads() {
        openTab();
        TestBackend.waitFor(() -> page.findViewById(R.id.rl_location).getVisibility() == View.VISIBLE);
        // With no permission granted, opening the tab shows the denial toast and the locate
        // prompt, and no users are loaded.
        assertEquals("拒绝该权限将无法使用该功能", TestBackend.toast());
        assertTrue(shows(page.findViewById(R.id.rl_location), "无法获取您的位置"));
        assertTrue(data(list).isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // The permissions are granted first, then a tap on the locate text retries. The wait ends
        // once the neighbour's row is listed.
        tap(page.findViewById(R.id.tv_location));
        TestBackend.waitFor(() -> rowWith(main, list, "邻居丑") >= 0);
        assertEquals(View.GONE, page.findViewById(R.id.rl_location).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheNetworkErrorView() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // An expired token makes the load fail. The tab shows the network error text, while a
        // separate toast reports the lost login.
        PrefsUtils.put(App.getInstance(), "token", "expired");
        openTab();
        TestBackend.waitFor(() -> page.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败,请检查网络后重试~", ((TextView) page.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("登录已失效，请重新登录", TestBackend.toast());
        assertTrue(data(list).isEmpty());
    }
}
