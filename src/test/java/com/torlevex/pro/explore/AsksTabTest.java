/*
 * Checks the asks list on the explore tab of Main while logged in as a user who is not the asker.
 * Asks seeded by the asker must appear newest first, filter by industry and by search text, reload
 * on refresh, page on scroll, and open either the detail or the asker's home. openTab() must run
 * after seeding so that the first load already holds the new asks. The flag that link() returns in
 * setUp makes page loads fail, which the paging test uses for its retry.
 */
package com.torlevex.pro.explore;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.ui.explore.ask.ExploreAskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import static com.torlevex.pro.explore.ExploreSupport.as;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.explore.ExploreSupport.layout;
import static com.torlevex.pro.explore.ExploreSupport.listed;
import static com.torlevex.pro.explore.ExploreSupport.row;
import static com.torlevex.pro.explore.ExploreSupport.rowWith;
import static com.torlevex.pro.explore.ExploreSupport.shows;
import static com.torlevex.pro.explore.ExploreSupport.tap;
import static com.torlevex.pro.explore.ExploreSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The asks tab of the explore page: industries, the list, filters, paging and opening an ask.
 */
@RunWith(RobolectricTestRunner.class)
public class AsksTabTest {

    private LoginEntity asker;
    private Main main;
    private View page;
    private RecyclerView list;
    private AtomicBoolean down;

    @Before
    public void setUp() {
        // When this flag is set to true, the next list load fails, as refreshAndLoadMore shows.
        down = ExploreSupport.link();
        asker = ExploreSupport.user("13766000101", "提问甲", 31.2310, 121.4740);
        // The screens act for a user other than asker, so asker's asks are seen as someone else's.
        TestBackend.loginAs("13766000100");
    }

    /**
     * Asserts code 200 so that a rejected publish fails the test here rather than later as a
     * missing row.
     */
    private static void ask(LoginEntity who, int industry, String text) {
        BodyParams body = as(who);
        body.industry_id = industry;
        body.description = text;
        assertEquals(200, gateway().publishAsk(body).blockingFirst().getCode());
    }

    private void openTab() {
        main = Robolectric.buildActivity(Main.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_explore));
        View nav = main.findViewById(R.id.rv_nav);
        // The tab's root is taken as the parent of rv_nav, so later lookups stay inside this page.
        page = (View) nav.getParent();
        list = page.findViewById(R.id.recyclerView);
        // Waits until both the asks list and the industry bar have items.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && ((RecyclerView) nav).getAdapter().getItemCount() > 0);
        layout(main);
    }

    private java.util.List<?> data() {
        return ExploreSupport.data(list);
    }

    private void search(String text) {
        EditText box = page.findViewById(R.id.et_search);
        box.setText(text);
        // setText alone does not search; the IME search action submits the text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void industriesFilterSearchAndOpen() {
        long tag = System.nanoTime() % 100000;
        ask(asker, 101, "软件问题" + tag);
        ask(asker, 201, "银行问题" + tag);
        openTab();

        RecyclerView nav = page.findViewById(R.id.rv_nav);
        String bar = text(nav);
        // Index 0 is the all-industries entry, so industry entries start at index 1.
        assertTrue(bar, bar.startsWith("所有|互联网/IT|金融"));
        // The bank ask was posted second, so it is listed first.
        assertTrue(shows(row(main, list, 0), "银行问题" + tag));
        assertTrue(shows(row(main, list, 1), "软件问题" + tag));

        // industry 金融 (2) holds the bank ask (201), not the software one (101)
        tap(row(main, nav, 2));
        // Waiting for the software ask to leave the list shows that the filter took effect.
        TestBackend.waitFor(() -> !listed(list, "软件问题" + tag));
        assertTrue(shows(row(main, list, 0), "银行问题" + tag));
        tap(row(main, nav, 0));
        TestBackend.waitFor(() -> listed(list, "软件问题" + tag));
        assertTrue(shows(row(main, list, 1), "软件问题" + tag));

        // search by text, then clear it
        search("软件问题" + tag);
        TestBackend.waitFor(() -> data().size() == 1);
        assertTrue(shows(row(main, list, 0), "软件问题" + tag));
        ((EditText) page.findViewById(R.id.et_search)).setText("");
        // Clearing the text alone brings the full list back, with no search action sent.
        TestBackend.waitFor(() -> listed(list, "银行问题" + tag));

        // nothing found: the error view
        search("没有这个问题" + tag);
        TestBackend.waitFor(() -> page.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        // text(...) is the failure message, so a mismatch prints what the error view held.
        assertTrue(text(page.findViewById(R.id.rl_error)), shows(page.findViewById(R.id.rl_error), "暂无"));
        ((EditText) page.findViewById(R.id.et_search)).setText("");
        TestBackend.waitFor(() -> listed(list, "银行问题" + tag));
        assertEquals(View.GONE, page.findViewById(R.id.rl_error).getVisibility());

        // a row opens the ask, its avatar the asker's home
        int bank = rowWith(main, list, "银行问题" + tag);
        // Only a positive id is checked below, because the list row supplies it.
        tap(row(main, list, bank));
        Intent detail = ExploreSupport.started(ExploreAskDetailActivity.class);
        assertTrue(detail.getIntExtra("id", 0) > 0);
        tap(row(main, list, bank).findViewById(R.id.iv_user_photo));
        Intent home = ExploreSupport.started(OtherPeopleHomeActivity1.class);
        // The home screen gets the asker's jpush id as user_id.
        assertEquals(asker.getJpush_id(), home.getStringExtra("user_id"));
    }

    @Test
    public void refreshAndLoadMore() {
        long tag = System.nanoTime() % 100000;
        // 21 asks in one industry: page one of 20 holds -20 down to -1, and -0 needs page two.
        for (int i = 0; i < 21; i++) {
            ask(asker, 303, "分页问题" + tag + "-" + i);
        }
        openTab();
        // the newest first: page one ends before the oldest of these
        assertTrue(shows(row(main, list, 0), "分页问题" + tag + "-20"));
        // One page: 20 rows.
        assertEquals(20, data().size());

        // pull to refresh shows an ask posted meanwhile
        ask(asker, 303, "刷新问题" + tag);
        ((SmartRefreshLayout) page.findViewById(R.id.normalView)).autoRefresh();
        TestBackend.waitFor(() -> shows(row(main, list, 0), "刷新问题" + tag));

        // scrolling to the end loads the next page; after a failed try the footer asks for it again
        int before = data().size();
        // before is the row count after the refresh, so position before is the footer row.
        down.set(true);
        // Binding the footer row asks for the next page, which fails while down is true.
        row(main, list, before);
        TestBackend.waitFor(() -> shows(row(main, list, before), "加载失败"));
        down.set(false);
        // Counting starts here, so only the retry's insertions are included.
        AtomicInteger inserted = ExploreSupport.insertions(list);
        tap(row(main, list, before));
        TestBackend.waitFor(() -> data().size() > before);
        // the list is told of the new rows
        assertEquals(data().size() - before, inserted.get());
        // -0, the oldest ask, was not on page one and arrives with page two.
        assertTrue(rowWith(main, list, "分页问题" + tag + "-0|") >= 0);
    }
}
