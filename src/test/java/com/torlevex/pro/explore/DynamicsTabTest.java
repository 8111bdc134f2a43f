/*
 * Drives the explore screen's second tab under Robolectric against the test backend. Each test
 * first seeds dynamics through the gateway, then opens Main, switches to the tab and waits until
 * the dynamic list's adapter holds data. After that it acts only through taps on bound row views
 * and popups. The flag returned by ExploreSupport.link makes the backend answer 503 while set,
 * which the paging test uses to force a failed load and then a retry. setUp and openTab fill the
 * fields that both tests read.
 */
package com.torlevex.pro.explore;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.adapter.ExploreDynamicAdapter;
import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.DynamicLisEntity;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.explore.dynamic.DynamicDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import static com.torlevex.pro.explore.ExploreSupport.data;
import static com.torlevex.pro.explore.ExploreSupport.dynamic;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.explore.ExploreSupport.popupView;
import static com.torlevex.pro.explore.ExploreSupport.row;
import static com.torlevex.pro.explore.ExploreSupport.rowWith;
import static com.torlevex.pro.explore.ExploreSupport.shows;
import static com.torlevex.pro.explore.ExploreSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dynamics tab of the explore page: the list, paging, starring, commenting and opening one.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTabTest {

    /**
     * Clock-derived suffix of at most five digits, appended to every posted text so this test's
     * dynamics can be told apart from others in the backend's list.
     */
    private final long tag = System.nanoTime() % 100000;
    private LoginEntity other;
    private LoginEntity me;
    private Main main;
    private RecyclerView list;
    /**
     * While true the backend answers 503; it must be false again before a retry is expected to
     * load.
     */
    private AtomicBoolean down;

    @Before
    public void setUp() {
        // The link comes first because user() below already sends requests through the gateway.
        down = ExploreSupport.link();
        other = ExploreSupport.user("13766000401", "动态戊", 31.2312, 121.4741);
        me = ExploreSupport.user("13766000400", "看客己", 31.2303, 121.4735);
    }

    private void openTab() {
        // setup() carries the activity through create, start and resume, so the tab views exist
        // before the tap.
        main = Robolectric.buildActivity(Main.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_explore));
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The list is looked up anew on every poll, since it may not be attached yet on the first
        // rounds; the wait ends once its adapter has items.
        TestBackend.waitFor(() -> {
            TestBackend.pass(0);
            RecyclerView found = ExploreSupport.list(main, ExploreDynamicAdapter.class);
            list = found;
            return !data(found).isEmpty();
        });
    }

    private DynamicLisEntity.DynamicBean stored(String text) {
        // Reads the backend's answer for an empty BodyParams1, not the screen, so the dynamic must
        // be in that answer; only an exact description match counts.
        for (DynamicLisEntity d : gateway().getDynamicList(new BodyParams1()).blockingFirst().getData()) {
            if (d.getDynamic().getDescription().equals(text)) {
                return d.getDynamic();
            }
        }
        throw new AssertionError("no dynamic " + text);
    }

    @Test
    public void listRefreshesAndLoadsMore() {
        // 21 posts are one more than the 20 rows the first load shows, newest first, so row 0
        // shows the last one posted (index 20).
        for (int i = 0; i < 21; i++) {
            dynamic(other, "分页动态" + tag + "-" + i + "。", null);
        }
        openTab();
        assertEquals(20, data(list).size());
        assertTrue(shows(row(main, list, 0), "分页动态" + tag + "-20。"));

        // Posted after the first load, this one can only appear through the refresh below.
        dynamic(other, "刷新动态" + tag, null);
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        TestBackend.waitFor(() -> shows(row(main, list, 0), "刷新动态" + tag));

        // after a failed try the footer asks for the next page again
        down.set(true);
        // Asking for the row at size(), the footer, scrolls to it and starts loading the next
        // page; with the link down that load fails.
        row(main, list, data(list).size());
        TestBackend.waitFor(() -> shows(row(main, list, 20), "加载失败"));
        down.set(false);
        // Registered after the failure and before the retry, so the count holds only the rows the
        // retry adds.
        AtomicInteger inserted = ExploreSupport.insertions(list);
        tap(row(main, list, 20));
        TestBackend.waitFor(() -> data(list).size() > 20);
        // the list is told of the new rows
        assertEquals(data(list).size() - 20, inserted.get());
        // Index 0 is the oldest post, which only the second page can bring.
        assertTrue(rowWith(main, list, "分页动态" + tag + "-0。") >= 0);
    }

    @Test
    public void starsCommentsAndOpensADynamic() {
        // The id is kept to look up the stored comments and to match the detail screen's extra.
        int id = dynamic(other, "评星动态" + tag, null);
        dynamic(me, "我的动态" + tag, null);
        openTab();

        // one's own dynamic offers no star
        assertEquals(View.GONE, row(main, list, rowWith(main, list, "我的动态" + tag)).findViewById(R.id.iv_collect).getVisibility());

        int position = rowWith(main, list, "评星动态" + tag);
        View collect = row(main, list, position).findViewById(R.id.iv_collect);
        assertTrue(collect.isEnabled());
        tap(collect);
        assertTrue(shows(TestBackend.latestPopup().getContentView(), "对此动态进行评星"));
        // Touches the third star of the popup's rating view before committing.
        ExploreSupport.rate(popupView(R.id.star_rating), 3);
        tap(popupView(R.id.btn_commit));
        TestBackend.waitFor(() -> "评星成功".equals(TestBackend.toast()));
        // Once starred, the row's star button is disabled.
        assertFalse(row(main, list, position).findViewById(R.id.iv_collect).isEnabled());
        assertEquals(1, stored("评星动态" + tag).getGive_star());

        tap(row(main, list, position).findViewById(R.id.iv_msg_number));
        assertEquals("评论一下", ExploreSupport.hint());
        ExploreSupport.send("列表里的评论");
        // The comment count on the row must become 1; on timeout the row's texts are reported.
        ExploreSupport.waitFor(() -> "1".equals(((TextView) row(main, list, position).findViewById(R.id.iv_msg_number)).getText().toString()),
                () -> ExploreSupport.text(row(main, list, position)));
        BodyParams.AskComment comments = new BodyParams.AskComment();
        comments.id = id;
        // The comment sent from the list is the first floor of the first stored comment.
        List<AskCommentEntity> stored = gateway().getDynamicComments(comments).blockingFirst().getData();
        assertEquals("列表里的评论", stored.get(0).getFirst_floor().getComment().getContent());

        tap(row(main, list, position));
        // Intents started before the detail screen are skipped.
        Intent detail = ExploreSupport.started(DynamicDetailActivity.class);
        assertEquals(id, detail.getIntExtra("id", 0));
    }
}
