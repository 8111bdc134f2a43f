/*
 * Checks the my-asks, my-answers and collected-asks lists against the test backend. Data is seeded
 * through the gateway: the helpers post asks as a given user, read a user's asks or answers
 * directly, and read an adapter's backing rows. The screens are then opened from the personal tab
 * and their search, refresh, paging, navigation and delete popups are checked, with every deletion
 * confirmed by asking the gateway again. One test queues the RxJava io work to run the opening
 * requests one at a time, and another breaks the screen's token to make a page load fail and then
 * retries it.
 */
package com.torlevex.pro.personal;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.MyAnswerAskEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.ui.explore.ask.ExploreAskDetailActivity;
import com.torlevex.pro.ui.personal.MyAnswerAskActivity;
import com.torlevex.pro.ui.personal.PersonalMyCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.torlevex.pro.personal.PersonalKit.click;
import static com.torlevex.pro.personal.PersonalKit.follow;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.personal.PersonalKit.mine;
import static com.torlevex.pro.personal.PersonalKit.nextStarted;
import static com.torlevex.pro.personal.PersonalKit.row;
import static com.torlevex.pro.personal.PersonalKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My asks, my answers (MyAnswerAskActivity types 1 and 2) and my collected asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyAsksJobsTest {

    /** Posts an ask as the given user and gives its id. */
    private static int ask(BodyParams who, String text) {
        // The caller's BodyParams is changed in place, and every ask gets industry 101.
        who.industry_id = 101;
        who.description = text;
        Object data = gateway().publishAsk(who).blockingFirst().getData();
        // The data is an untyped map, and its "id" is read through Number so that any numeric type
        // gives the int.
        return ((Number) ((Map<?, ?>) data).get("id")).intValue();
    }

    /**
     * Reads the user's list straight from the gateway: type 1 holds asks and type 2 answers, as
     * these tests use them.
     */
    private static List<MyAnswerAskEntity> mine(int type) {
        BodyParams p = PersonalKit.mine();
        p.type = type;
        p.initPage();
        // Size 50 is set after initPage so that one call returns every row these tests create, at
        // most 22.
        p.size = 50;
        return gateway().getMyAnswers(p).blockingFirst().getData();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        // Unchecked cast: the adapter must be a BaseQuickAdapter, and its data list is read, so
        // rows not laid out are counted as well.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * row is a view id on the personal tab here, not a list position.
     */
    private static MyAnswerAskActivity open(int row) {
        Main main = PersonalKit.personalTab();
        click(main, row);
        return follow(MyAnswerAskActivity.class);
    }

    private static PopupWindow confirmDelete(RecyclerView list, int position) {
        TestBackend.pass(600);
        row(list, position).findViewById(R.id.tv_delete).performClick();
        PopupWindow popup = TestBackend.latestPopup();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void myAsksListSearchRefreshLoadMoreOpenAndDelete() {
        PersonalKit.newUser();
        // 21 asks fill one page of 20 and leave one for load-more; only ask 7 holds the search
        // keyword.
        for (int i = 1; i <= 21; i++) {
            ask(PersonalKit.mine(), i == 7 ? "问问7：分布式架构怎么选型" : "问问" + i);
        }
        MyAnswerAskActivity asks = open(R.id.rl_my_answer);
        assertEquals("我的问问", text(asks, R.id.commonToolbarTv));
        RecyclerView list = asks.findViewById(R.id.recyclerView);
        // Newest first: the 21st ask heads the first page.
        TestBackend.waitFor(() -> rows(list).size() == 20);
        assertEquals("问问21", text(row(list, 0), R.id.tv_content));
        PersonalKit.loadToEnd(list);
        assertEquals(21, rows(list).size());

        EditText search = asks.findViewById(R.id.et_search);
        // The keyword is padded with spaces and still matches exactly one ask.
        search.setText(" 架构 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> rows(list).size() == 1);
        assertEquals("问问7：分布式架构怎么选型", text(row(list, 0), R.id.tv_content));

        // A second matching ask is posted, and the refresh keeps the search filter, so two rows
        // come back with the new one first.
        ask(PersonalKit.mine(), "问问22：架构图怎么画");
        ((SmartRefreshLayout) asks.findViewById(R.id.normalView)).autoRefresh();
        TestBackend.waitFor(() -> rows(list).size() == 2);
        assertEquals("问问22：架构图怎么画", text(row(list, 0), R.id.tv_content));

        int newest = ((MyAnswerAskEntity) rows(list).get(0)).getId();
        TestBackend.pass(600);
        // Tapping the content opens the ask detail with the ask's id.
        row(list, 0).findViewById(R.id.ll_content).performClick();
        Intent opened = nextStarted();
        assertEquals(ExploreAskDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(newest, opened.getIntExtra("id", -1));

        PopupWindow popup = confirmDelete(list, 0);
        assertEquals("是否删除该问问？", text(popup.getContentView(), R.id.tv_title));
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        // One row is left after the delete; the backend holds 21 asks (22 minus the deleted one),
        // and none has the deleted id.
        TestBackend.waitFor(() -> rows(list).size() == 1);
        assertEquals(21, mine(1).size());
        for (MyAnswerAskEntity e : mine(1)) {
            assertTrue(e.getId() != newest);
        }
    }

    @Test
    public void myAnswersListAndDeleteTheAnswerNotTheAsk() {
        // The ask belongs to another user, so deleting the answer can be checked not to remove the
        // ask.
        int asked = ask(PersonalKit.as("13900000004"), "请教：十个人的团队怎么带");
        PersonalKit.newUser();
        BodyParams answer = PersonalKit.mine();
        answer.relation_id = asked;
        answer.content = "先定目标再分工";
        assertEquals(200, gateway().commentAsk(answer).blockingFirst().getCode());

        // rl_my_ask opens the answers list, titled as answers, while rl_my_answer opens the asks
        // list.
        click(PersonalKit.personalTab(), R.id.rl_my_ask);
        // Each request the screen sends as it opens is answered, and the answer shown, before the
        // next one goes out: the answer is listed once.
        List<Runnable> requests = new ArrayList<>();
        // Every io task is queued instead of run; the finally restores the default handler even
        // when a step fails, or later tests would queue work that never runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(requests::add));
        MyAnswerAskActivity answers;
        try {
            answers = follow(MyAnswerAskActivity.class);
            TestBackend.pass(0);
            while (!requests.isEmpty()) {
                requests.remove(0).run();
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals("我的回答", text(answers, R.id.commonToolbarTv));
        RecyclerView list = answers.findViewById(R.id.recyclerView);
        // Trying to load more still gives one row, so the answer is not listed twice.
        PersonalKit.loadToEnd(list);
        assertEquals(1, rows(list).size());
        assertEquals("先定目标再分工", text(row(list, 0), R.id.tv_content));

        PopupWindow popup = confirmDelete(list, 0);
        assertEquals("是否删除该回答？", text(popup.getContentView(), R.id.tv_title));
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        // After the delete the list and the backend are both empty, and a refresh shows the error
        // view.
        TestBackend.waitFor(() -> rows(list).isEmpty());
        assertTrue(mine(2).isEmpty());
        ((SmartRefreshLayout) answers.findViewById(R.id.normalView)).autoRefresh();
        TestBackend.waitFor(() -> answers.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        BodyParams detail = PersonalKit.mine();
        detail.id = asked;
        // The answered ask is still there after its answer was deleted.
        assertEquals("请教：十个人的团队怎么带", gateway().getAskDetail(detail).blockingFirst().getData().getAsk().getDescription());
    }

    @Test
    public void collectedAsksListOpenAndAvatarToTheHome() {
        BodyParams other = PersonalKit.as("13900000005");
        // The other user's id is read now, to check the extra the avatar tap sends.
        String otherId = gateway().getPersonalHome(other).blockingFirst().getData().getUser_id();
        int first = ask(other, "周末去哪里徒步");
        // Both asks come from the same phone, so one user owns them.
        int second = ask(PersonalKit.as("13900000005"), "有推荐的产品书吗");
        PersonalKit.newUser();
        for (int id : new int[]{first, second}) {
            BodyParams collect = PersonalKit.mine();
            collect.id = id;
            assertEquals(200, gateway().collectAsk(collect).blockingFirst().getCode());
        }

        Main main = PersonalKit.personalTab();
        click(main, R.id.rl_collect_ask);
        PersonalMyCollectActivity collected = follow(PersonalMyCollectActivity.class);
        RecyclerView list = collected.findViewById(R.id.recyclerView);
        // Collected asks are listed newest first: the second ask heads the list.
        TestBackend.waitFor(() -> rows(list).size() == 2);
        assertEquals("有推荐的产品书吗", text(row(list, 0), R.id.tv_title));
        assertEquals("周末去哪里徒步", text(row(list, 1), R.id.tv_title));

        row(list, 1).performClick();
        Intent opened = nextStarted();
        assertEquals(ExploreAskDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Row 1 is the first ask, and the detail screen is opened with that ask's id.
        assertEquals(first, opened.getIntExtra("id", -1));

        TestBackend.pass(600);
        // Tapping the avatar opens that user's home with their user_id.
        row(list, 0).findViewById(R.id.iv_user_photo).performClick();
        Intent home = nextStarted();
        assertEquals(OtherPeopleHomeActivity1.class.getName(), home.getComponent().getClassName());
        assertEquals(otherId, home.getStringExtra("user_id"));
    }

    @Test
    public void aFailedCollectedPageIsAskedForAgain() {
        BodyParams other = PersonalKit.as("13900000006");
        // 21 collected asks leave exactly one row for the second page.
        int[] ids = new int[21];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ask(other, "收藏问问" + i);
        }
        PersonalKit.newUser();
        for (int id : ids) {
            BodyParams collect = PersonalKit.mine();
            collect.id = id;
            gateway().collectAsk(collect).blockingFirst();
        }
        Main main = PersonalKit.personalTab();
        click(main, R.id.rl_collect_ask);
        PersonalMyCollectActivity collected = follow(PersonalMyCollectActivity.class);
        RecyclerView list = collected.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> rows(list).size() == 20);

        String token = collected.bodyParams.token;
        // Only the screen's own params get the bad token, so its next page request fails while the
        // gateway calls above were unaffected.
        collected.bodyParams.token = "expired";
        TestBackend.waitFor(() -> {
            // Position 20 is the footer after 20 rows; scrolling to it asks for the next page, and
            // the loop repeats until the footer shows the failure text.
            list.scrollToPosition(20);
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(20);
            return footer != null && "加载失败，点击重试".contentEquals(((TextView) footer.itemView).getText());
        });
        // The real token is put back before the retry, so the tap on the footer loads the 21st
        // row.
        collected.bodyParams.token = token;
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        TestBackend.waitFor(() -> rows(list).size() == 21);
    }
}
