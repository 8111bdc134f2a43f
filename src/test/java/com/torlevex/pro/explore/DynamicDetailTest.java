/*
 * Drives the dynamic detail screen, its star-giver list and the dynamics list on Main. Dynamics,
 * stars and comments are seeded through ExploreSupport and the gateway as three users, and the
 * screens then act for the reader. open() builds DynamicDetailActivity from an intent that carries
 * the dynamic id, waits for its text and lays it out. Callers wait for their own comment count.
 * stored() and storedGiver() read the backend so that each step on screen is checked against what
 * was saved. In the second test a star given in the detail must also disable the matching row in
 * the dynamics list it was opened from.
 */
package com.torlevex.pro.explore;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.adapter.ExploreDynamicAdapter;
import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.DynamicScoreListEntity;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.explore.dynamic.DynamicDetailActivity;
import com.torlevex.pro.ui.explore.dynamic.DynamicScoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.torlevex.pro.explore.ExploreSupport.comment;
import static com.torlevex.pro.explore.ExploreSupport.data;
import static com.torlevex.pro.explore.ExploreSupport.dynamic;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.explore.ExploreSupport.hint;
import static com.torlevex.pro.explore.ExploreSupport.layout;
import static com.torlevex.pro.explore.ExploreSupport.popupView;
import static com.torlevex.pro.explore.ExploreSupport.row;
import static com.torlevex.pro.explore.ExploreSupport.rowWith;
import static com.torlevex.pro.explore.ExploreSupport.send;
import static com.torlevex.pro.explore.ExploreSupport.shows;
import static com.torlevex.pro.explore.ExploreSupport.tap;
import static com.torlevex.pro.explore.ExploreSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dynamic detail: the dynamic, its star givers and paged comments; commenting, replying,
 * deleting, starring it, and the list of its star givers with follow and unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {

    /**
     * Appended to seeded texts so that waits and row lookups match only this run's dynamics and
     * comments.
     */
    private final long tag = System.nanoTime() % 100000;
    /**
     * Writes the dynamics and the seeded comments.
     */
    private LoginEntity author;
    /**
     * Stars each dynamic first, so it is the oldest star giver.
     */
    private LoginEntity giver;
    /**
     * The user the screens act for: its name heads the replies sent from the input.
     */
    private LoginEntity reader;
    private DynamicDetailActivity activity;
    private RecyclerView comments;

    @Before
    public void setUp() {
        TestBackend.start();
        author = ExploreSupport.user("13766000501", "作者庚", 31.2312, 121.4741);
        giver = ExploreSupport.user("13766000502", "评星辛", 31.2313, 121.4742);
        reader = ExploreSupport.user("13766000500", "读者壬", 31.2303, 121.4735);
    }

    /**
     * Unlike the ask detail, no row count is awaited here, because each test waits for its own.
     */
    private void open(Intent intent, String text) {
        activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        comments = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> shows(activity.findViewById(R.id.tv_content), text));
        layout(activity);
    }

    /**
     * First page of the dynamic's comments from the backend; item 0 is the newest, and each item
     * carries its child replies.
     */
    private static List<AskCommentEntity> stored(int dynamic) {
        BodyParams.AskComment body = new BodyParams.AskComment();
        body.id = dynamic;
        return gateway().getDynamicComments(body).blockingFirst().getData();
    }

    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDynamicStarGiversAndPagedComments_commentsRepliesAndDeletes() {
        // One picture, so the grid holds one child.
        int id = dynamic(author, "详情动态" + tag, Collections.singletonList(ExploreSupport.upload(ExploreSupport.BLUE)));
        // One star from giver gives the header its single star giver.
        ExploreSupport.star(giver, id, 5);
        // 21 comments by author: page one shows -20 down to -1, and -0 comes with page two.
        for (int i = 0; i < 21; i++) {
            comment(author, id, null, "评论" + tag + "-" + i + "。");
        }
        open(new Intent().putExtra("id", id), "详情动态" + tag);
        TestBackend.waitFor(() -> data(comments).size() == 20);

        assertEquals("作者庚", shown(R.id.tv_name));
        assertEquals("1个评星", shown(R.id.tv_rating_number));
        assertEquals("21个评论", shown(R.id.tv_comment_number));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.nineGrid)).getChildCount());
        // The star button shows because the reader is not the author; on the reader's own dynamic
        // it is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_collect).getVisibility());
        assertTrue(shows(row(activity, comments, 0), "评论" + tag + "-20。"));
        NestedScrollView scroll = activity.findViewById(R.id.nestedScrollView);
        // at once: a smooth scroll would only move as the clock moves
        scroll.setSmoothScrollingEnabled(false);
        scroll.fullScroll(View.FOCUS_DOWN);
        ExploreSupport.pullUp(activity.findViewById(R.id.normalView));
        TestBackend.waitFor(() -> data(comments).size() == 21);
        // the next frame shows it at the end
        layout(activity);
        // Position 20, the 21st row, holds -0, the oldest comment.
        assertTrue(shows(comments.findViewHolderForAdapterPosition(20).itemView, "评论" + tag + "-0。"));
        assertTrue(rowWith(activity, comments, "评论" + tag + "-0。") >= 0);

        // a comment goes first and is counted
        tap(activity.findViewById(R.id.tv_comment));
        send("我的评论" + tag);
        TestBackend.waitFor(() -> shows(row(activity, comments, 0), "我的评论" + tag));
        // The new comment raises the count from 21 to 22.
        assertEquals("22个评论", shown(R.id.tv_comment_number));
        // The backend also lists the new comment first.
        assertEquals("我的评论" + tag, stored(id).get(0).getFirst_floor().getComment().getContent());

        // a reply to the author's comment
        int authors = rowWith(activity, comments, "评论" + tag + "-20。");
        // The reader's comment now sits at row 0, so the author's newest comment is found by text.
        // In the backend it has moved to index 1, which is read below.
        tap(row(activity, comments, authors).findViewById(R.id.tv_comment_number));
        assertEquals("回复作者庚:", hint());
        send("回复作者" + tag);
        // The second supplier gives the row text for the timeout message.
        ExploreSupport.waitFor(() -> shows(row(activity, comments, authors), "读者壬：|回复作者" + tag),
                () -> text(row(activity, comments, authors)));
        assertEquals("回复作者" + tag, stored(id).get(1).getChild().get(0).getComment().getContent());

        // deleting one's own reply leaves the count, which is of comments only
        View reply = row(activity, row(activity, comments, authors).findViewById(R.id.rv_comment), 0);
        // The reply is the comment's only child, so it is row 0 of its reply list. A reply row
        // shows either ll_one or ll_two, and whichever is visible takes the tap.
        tap(reply.findViewById(R.id.ll_one).getVisibility() == View.VISIBLE ? reply.findViewById(R.id.ll_one) : reply.findViewById(R.id.ll_two));
        tap(popupView(R.id.btn_del));
        TestBackend.waitFor(() -> !shows(row(activity, comments, authors), "回复作者" + tag));
        // Still 22, because replies are not counted.
        assertEquals("22个评论", shown(R.id.tv_comment_number));
        assertTrue(stored(id).get(1).getChild().isEmpty());

        // one's own comment can be deleted
        tap(row(activity, comments, 0));
        tap(popupView(R.id.btn_del));
        // 21 rows again, and the author's -20 is back on top in the backend.
        TestBackend.waitFor(() -> data(comments).size() == 21);
        assertEquals("21个评论", shown(R.id.tv_comment_number));
        assertEquals("评论" + tag + "-20。", stored(id).get(0).getFirst_floor().getComment().getContent());
    }

    @Test
    public void starsTheDynamicTheListLearnsAndStarGiversAreFollowed() {
        int id = dynamic(author, "待评星动态" + tag, null);
        ExploreSupport.star(giver, id, 4);
        // a star giver who has blocked me
        LoginEntity blocker = ExploreSupport.user("13766000503", "拉黑我者", 31.2314, 121.4743);
        // The blocker stars after giver, so in the list it sits between giver and the reader.
        ExploreSupport.star(blocker, id, 3);
        // type 1 with the reader's id puts the reader on the blocker's blacklist, as the refused
        // follow below confirms.
        BodyParams block = ExploreSupport.as(blocker);
        block.user_id = reader.getJpush_id();
        block.type = 1;
        gateway().setBlacklist(block).blockingFirst();
        // Logged in as the reader before Main is built, so the list and the detail act for the
        // reader.
        TestBackend.loginAs("13766000500");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_explore));
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        TestBackend.pass(0);
        // Tab 1, selected above, holds the dynamics list, which is found by its adapter class.
        RecyclerView list = ExploreSupport.list(main, ExploreDynamicAdapter.class);
        TestBackend.waitFor(() -> rowWith(main, list, "待评星动态" + tag) >= 0);
        int position = rowWith(main, list, "待评星动态" + tag);
        tap(row(main, list, position));
        // The row tap only records an intent, and the detail is built from it so it gets exactly
        // what the list passed.
        open(ExploreSupport.started(DynamicDetailActivity.class), "待评星动态" + tag);

        tap(activity.findViewById(R.id.iv_collect));
        // The star button opens the rating popup, and five stars are set there.
        ExploreSupport.rate(popupView(R.id.star_rating), 5);
        tap(popupView(R.id.btn_commit));
        TestBackend.waitFor(() -> "评星成功".equals(TestBackend.toast()));
        assertFalse(activity.findViewById(R.id.iv_collect).isEnabled());
        // The list row that opened the detail is disabled as well.
        assertFalse(row(main, list, position).findViewById(R.id.iv_collect).isEnabled());

        // the star givers, newest first, each with a follow button
        tap(activity.findViewById(R.id.rl_score));
        Intent started = ExploreSupport.started(DynamicScoreListActivity.class);
        // The dynamic id is passed on to the star-giver list.
        assertEquals(id, started.getIntExtra("id", 0));
        DynamicScoreListActivity givers = Robolectric.buildActivity(DynamicScoreListActivity.class, started).setup().get();
        RecyclerView users = givers.findViewById(R.id.recyclerView);
        // Three givers: reader, blocker and giver.
        TestBackend.waitFor(() -> data(users).size() == 3);
        layout(givers);
        assertTrue(shows(givers.getWindow().getDecorView(), "收到的评星"));
        // Newest first: the reader starred last and giver starred first.
        assertTrue(shows(row(givers, users, 0), "读者壬"));
        assertTrue(shows(row(givers, users, 1), "拉黑我者"));
        assertTrue(shows(row(givers, users, 2), "评星辛"));

        // following is refused by one who blocked me: the button stays
        tap(row(givers, users, 1).findViewById(R.id.btn_follow));
        // The refusal comes back as a toast, and the button keeps its label.
        TestBackend.waitFor(() -> "对方在黑名单中，无法关注".equals(TestBackend.toast()));
        assertEquals("关注", ((Button) row(givers, users, 1).findViewById(R.id.btn_follow)).getText().toString());

        Button follow = row(givers, users, 2).findViewById(R.id.btn_follow);
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        TestBackend.waitFor(() -> "关注成功".equals(TestBackend.toast()));
        assertEquals("已关注", ((Button) row(givers, users, 2).findViewById(R.id.btn_follow)).getText().toString());
        // storedGiver reads giver's follow flag from the backend: 1 after following, 0 after
        // unfollowing.
        assertEquals(1, storedGiver(id).getFollow());
        tap(row(givers, users, 2).findViewById(R.id.btn_follow));
        TestBackend.waitFor(() -> "已取消关注".equals(TestBackend.toast()));
        assertEquals("关注", ((Button) row(givers, users, 2).findViewById(R.id.btn_follow)).getText().toString());
        assertEquals(0, storedGiver(id).getFollow());

        // twenty a page: at the end the oldest giver is added, and the list told of it
        for (int i = 10; i < 28; i++) {
            // i runs from 10 to 27, which makes 18 more givers; with the 3 above that is 21, one
            // more than a page. Starting at 10 keeps i at two digits, so every generated login has
            // the same length.
            ExploreSupport.star(ExploreSupport.user("137660005" + i, "评星者" + i, 31.2315, 121.4744), id, 2);
        }
        // Logs in as the reader again after the givers are created and before the new list screen
        // is built.
        TestBackend.loginAs("13766000500");
        // Built from the same started intent, so it loads the same dynamic afresh with all 21
        // givers.
        DynamicScoreListActivity paged = Robolectric.buildActivity(DynamicScoreListActivity.class, started).setup().get();
        RecyclerView all = paged.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> data(all).size() == 20);
        layout(paged);
        // Counting starts here, so only the second page's insertion is seen.
        AtomicInteger inserted = ExploreSupport.insertions(all);
        // Scrolling to position 20, past the first page, asks for page two.
        all.scrollToPosition(20);
        TestBackend.waitFor(() -> data(all).size() == 21);
        // Exactly one row is inserted: the 21st giver.
        assertEquals(1, inserted.get());
        // Position 20 holds giver, the first to star and therefore the oldest.
        assertTrue(shows(row(paged, all, 20), "评星辛"));
    }

    /**
     * Looks giver up by display name, so the result does not depend on the giver's position in the
     * list; it throws if the name is absent.
     */
    private DynamicScoreListEntity storedGiver(int dynamic) {
        BodyParams body = new BodyParams();
        body.id = dynamic;
        for (DynamicScoreListEntity e : gateway().getDynamicScores(body).blockingFirst().getData()) {
            if ("评星辛".equals(e.getName())) {
                return e;
            }
        }
        throw new AssertionError("no star giver");
    }

    @Test
    public void ownDynamicOffersNoStar_emptyCommentsShowTheEmptyView_andAnEmptyCommentIsRefused() {
        // A dynamic by the reader, so the reader's screen offers no star and the dynamic has no
        // comments.
        int id = dynamic(reader, "自己的动态" + tag, null);
        open(new Intent().putExtra("id", id), "自己的动态" + tag);
        TestBackend.waitFor(() -> activity.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        assertTrue(shows(activity.findViewById(R.id.rl_error), "暂无评论"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_collect).getVisibility());

        // iv_hobby opens the comment input aimed at the dynamic itself.
        tap(activity.findViewById(R.id.iv_hobby));
        assertEquals("评论一下", hint());
        // Only spaces: the comment is refused with a toast, the count stays 0 and the backend
        // holds nothing.
        send("  ");
        TestBackend.waitFor(() -> "请输入评论内容".equals(TestBackend.toast()));
        assertEquals("0个评论", shown(R.id.tv_comment_number));
        assertTrue(stored(id).isEmpty());

        // the first comment replaces the empty view
        tap(activity.findViewById(R.id.tv_comment));
        // tv_comment opens the same comment input as iv_hobby.
        send("第一条");
        TestBackend.waitFor(() -> data(comments).size() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_error).getVisibility());
        assertTrue(shows(row(activity, comments, 0), "第一条"));
    }
}
