/*
 * Drives the ask detail screen end to end under Robolectric against TestBackend. Each test first
 * seeds asks and answers straight through gateway() as chosen users. It then opens
 * ExploreAskDetailActivity on that ask id, acts through taps and send(), and checks both the views
 * and what the backend now stores. open() must run before any view lookup, because it fills
 * activity and answers and waits until the first page is bound. stored() gives the backend's own
 * order and counts, which the tests hold against the screen's.
 */
package com.torlevex.pro.explore;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.explore.ask.ExploreAskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.torlevex.pro.explore.ExploreSupport.as;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.explore.ExploreSupport.id;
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
 * The ask detail: the ask, its pictures and paged answers; answering, replying, deleting, starring,
 * the best answer, collecting and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class AskDetailTest {

    /**
     * The user the screens act for: its name heads the replies sent through the input, so its
     * answers offer delete and its asks offer best answer.
     */
    private LoginEntity me;
    /**
     * Writes most seeded answers and replies, so the main user meets content that is not its own.
     */
    private LoginEntity other;
    private ExploreAskDetailActivity activity;
    /**
     * Set by open(); data() reads this list's adapter data.
     */
    private RecyclerView answers;
    /**
     * Appended to every seeded text so that waits and rowWith match this run's items even if the
     * backend already holds items with the same wording.
     */
    private final long tag = System.nanoTime() % 100000;

    @Before
    public void setUp() {
        TestBackend.start();
        other = ExploreSupport.user("13766000201", "答者乙", 31.2310, 121.4740);
        me = ExploreSupport.user("13766000200", "提问丙", 31.2305, 121.4738);
    }

    /**
     * Publishes an ask in industry 101 and returns its id; blockingFirst waits for the response,
     * so the ask exists before any screen opens.
     */
    private static int ask(LoginEntity who, String text, List<String> pictures) {
        BodyParams body = as(who);
        body.industry_id = 101;
        body.description = text;
        body.pictures = pictures;
        return id(gateway().publishAsk(body).blockingFirst());
    }

    /**
     * Posts an answer when replyTo is null and otherwise a reply under the comment with that id.
     * It returns the new comment id so later calls can reply to it.
     */
    private static int answer(LoginEntity who, int ask, Integer replyTo, String text) {
        BodyParams body = as(who);
        body.relation_id = ask;
        body.reply_id = replyTo;
        body.content = text;
        return gateway().commentAsk(body).blockingFirst().getData().getComment().getId();
    }

    /** The ask's answers as the backend holds them for the main user (first page). */
    private static List<AskCommentEntity> stored(int ask) {
        // Tests read index 0 to see which answer the backend puts first, such as the newest one or
        // the best answer.
        BodyParams.AskComment body = new BodyParams.AskComment();
        body.id = ask;
        return gateway().getAskComments(body).blockingFirst().getData();
    }

    /** Opens the ask and waits for its text and the first page of its answers. */
    private void open(int ask, String text, int answersShown) {
        // The ask id travels in the id extra; setup() takes the activity through create and
        // resume, so loading has begun before waitFor polls.
        activity = Robolectric.buildActivity(ExploreAskDetailActivity.class, new Intent().putExtra("id", ask)).setup().get();
        answers = activity.findViewById(R.id.recyclerView);
        // Waiting for the exact row count as well as the text keeps callers from reading rows
        // before the first page is in. With 21 seeded answers the count is 20, one page.
        TestBackend.waitFor(() -> shows(activity.findViewById(R.id.tv_content), text) && data().size() == answersShown);
        // Lays the window out so that the bound rows can be found by row() and rowWith().
        layout(activity);
    }

    private List<?> data() {
        return ExploreSupport.data(answers);
    }

    @Test
    public void showsAskPicturesPagedAnswersAndAnswering() {
        // Two uploaded pictures, so the grid below must have exactly two children.
        int ask = ask(me, "详情问题" + tag, Arrays.asList(ExploreSupport.upload(ExploreSupport.BLUE), ExploreSupport.upload(ExploreSupport.RED)));
        // 21 answers is one more than a page: page one holds -20 down to -1, and -0, the oldest,
        // comes only with page two.
        for (int i = 0; i < 21; i++) {
            answer(other, ask, null, "回答" + tag + "-" + i + "。");
        }
        open(ask, "详情问题" + tag, 20);

        assertEquals("提问丙", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The count covers all 21 answers, though only 20 are listed.
        assertEquals("21个问答", ((TextView) activity.findViewById(R.id.tv_comment_number)).getText().toString());
        // the two pictures, each shown once
        View grid = activity.findViewById(R.id.nineGrid);
        // One child per picture proves that neither picture is repeated in the grid.
        assertEquals(2, ((android.view.ViewGroup) grid).getChildCount());
        // Images load asynchronously, so the second cell is polled until its drawable arrives.
        TestBackend.waitFor(() -> ((ImageView) ((android.view.ViewGroup) grid).getChildAt(1)).getDrawable() != null);
        // rv_image is either hidden or empty, so the pictures do not appear a second time below
        // the grid.
        assertTrue(activity.findViewById(R.id.rv_image).getVisibility() != View.VISIBLE
                || ((RecyclerView) activity.findViewById(R.id.rv_image)).getAdapter().getItemCount() == 0);

        // newest first, twenty a page; scrolling to the end loads the rest
        assertEquals(20, data().size());
        assertTrue(shows(row(activity, answers, 0), "回答" + tag + "-20。"));
        NestedScrollView scroll = activity.findViewById(R.id.nestedScrollView);
        // at once: a smooth scroll would only move as the clock moves
        scroll.setSmoothScrollingEnabled(false);
        scroll.fullScroll(View.FOCUS_DOWN);
        // The full scroll brings the end of the list into view before pullUp asks the refresh
        // layout for the next page.
        ExploreSupport.pullUp(activity.findViewById(R.id.normalView));
        TestBackend.waitFor(() -> data().size() == 21);
        // the next frame shows it at the end
        layout(activity);
        // Adapter position 20 is the 21st row, which holds the oldest answer appended from page
        // two.
        assertTrue(shows(answers.findViewHolderForAdapterPosition(20).itemView, "回答" + tag + "-0。"));
        assertTrue(rowWith(activity, answers, "回答" + tag + "-0。") >= 0);

        // answering adds the answer and counts it
        tap(activity.findViewById(R.id.iv_msg));
        // The hint shows that the input targets the ask itself, not a reply.
        assertEquals("回答一下", hint());
        send("我的回答" + tag);
        TestBackend.waitFor(() -> rowWith(activity, answers, "我的回答" + tag) >= 0);
        assertEquals("22个问答", ((TextView) activity.findViewById(R.id.tv_comment_number)).getText().toString());
        // The backend also puts the new answer first, as item 0's first floor.
        assertEquals("我的回答" + tag, stored(ask).get(0).getFirst_floor().getComment().getContent());

        // tapping one's own answer offers to delete it
        tap(row(activity, answers, rowWith(activity, answers, "我的回答" + tag)));
        // rowWith finds one's own answer wherever it landed, and tapping it opens a popup with a
        // delete button.
        tap(popupView(R.id.btn_del));
        TestBackend.waitFor(() -> data().size() == 21);
        assertEquals("21个问答", ((TextView) activity.findViewById(R.id.tv_comment_number)).getText().toString());
        assertFalse(shows(row(activity, answers, 0), "我的回答"));
        // With one's own answer gone, the newest seeded answer, -20, is first in the backend
        // again.
        assertEquals("回答" + tag + "-20。", stored(ask).get(0).getFirst_floor().getComment().getContent());
    }

    @Test
    public void repliesToAnAnswerAndToAReplyAndDeletesOwnReply() {
        int ask = ask(me, "回复问题" + tag, null);
        int first = answer(other, ask, null, "乙的回答");
        // The other user replies under their own answer, so the single row opens with one answer
        // and one reply.
        answer(other, ask, first, "乙的补充");
        open(ask, "回复问题" + tag, 1);
        View row = row(activity, answers, 0);
        // text(row) is the failure message, so a mismatch prints what the row actually showed.
        assertTrue(text(row), shows(row, "乙的回答") && shows(row, "答者乙：|乙的补充"));

        // reply to the answer: the number of replies opens the input
        tap(row.findViewById(R.id.tv_comment_number));
        // The hint names the answer's author, who is the person the reply goes to.
        assertEquals("回复答者乙:", hint());
        send("回复回答");
        // The second supplier gives the row text and the last toast, which explain a timeout.
        ExploreSupport.waitFor(() -> shows(row(activity, answers, 0), "提问丙：|回复回答"), () -> text(row(activity, answers, 0)) + " toast " + TestBackend.toast());

        // reply to the other's reply: it goes right after it, naming whom it answers
        RecyclerView replies = row(activity, answers, 0).findViewById(R.id.rv_comment);
        // ll_one of the first reply row opens a reply aimed at that reply rather than at the
        // answer.
        tap(row(activity, replies, 0).findViewById(R.id.ll_one));
        assertEquals("回复答者乙:", hint());
        send("回复补充");
        // A reply to a reply is shown as sender, then 回复, then the target, then the text.
        TestBackend.waitFor(() -> shows(row(activity, answers, 0), "提问丙| 回复 |答者乙：|回复补充"));
        String shown = text(row(activity, answers, 0));
        // The new reply sits right after the reply it answers and before the earlier reply to the
        // answer, so the order is 乙的补充, 回复补充, 回复回答.
        assertTrue(shown, shown.indexOf("乙的补充") < shown.indexOf("回复补充") && shown.indexOf("回复补充") < shown.indexOf("回复回答"));
        // The backend keeps replies in posting order, so the reply to the reply is child 2, the
        // last, even though the screen shows it second.
        List<AskCommentEntity.DataBean> child = stored(ask).get(0).getChild();
        assertEquals(3, child.size());
        assertEquals("答者乙", child.get(2).getComment().getReply_name());

        // one's own reply offers to delete it
        RecyclerView after = row(activity, answers, 0).findViewById(R.id.rv_comment);
        int mine = rowWith(activity, after, "回复回答");
        View own = row(activity, after, mine);
        // A reply row shows either ll_one or ll_two, so whichever is visible takes the tap.
        tap(own.findViewById(R.id.ll_one).getVisibility() == View.VISIBLE ? own.findViewById(R.id.ll_one) : own.findViewById(R.id.ll_two));
        tap(popupView(R.id.btn_del));
        ExploreSupport.waitFor(() -> !shows(row(activity, answers, 0), "回复回答"), () -> text(row(activity, answers, 0)) + " toast " + TestBackend.toast() + " stored " + stored(ask).get(0).getChild().size());
        // Two replies remain: the other user's reply and the reply to it.
        assertEquals(2, stored(ask).get(0).getChild().size());
        // only answers are counted, not replies
        assertEquals("1个问答", ((TextView) activity.findViewById(R.id.tv_comment_number)).getText().toString());
    }

    @Test
    public void starsAnAnswerMarksTheBestCollectsAndShares() {
        int ask = ask(me, "评星问题" + tag, null);
        answer(other, ask, null, "值得评星");
        open(ask, "评星问题" + tag, 1);

        // a star needs a rating first; then the answer cannot be starred again
        View rating = row(activity, answers, 0).findViewById(R.id.iv_rating);
        // Rating is offered because the answer is another user's; the next test shows it is gone
        // on one's own answer.
        assertEquals(View.VISIBLE, rating.getVisibility());
        tap(rating);
        PopupWindow popup = TestBackend.latestPopup();
        assertTrue(text(popup.getContentView()), shows(popup.getContentView(), "请对此条回答评星"));
        // Committing before any star is chosen is refused, and the popup stays open.
        tap(popupView(R.id.btn_commit));
        assertTrue(popup.isShowing());
        ExploreSupport.rate(popupView(R.id.star_rating), 4);
        tap(popupView(R.id.btn_commit));
        ExploreSupport.waitFor(() -> "评星成功".equals(TestBackend.toast()), () -> TestBackend.toast() + " " + TestBackend.latestPopup().isShowing());
        assertFalse(row(activity, answers, 0).findViewById(R.id.iv_rating).isEnabled());
        // give_star becomes 1 once the four-star rating is accepted.
        assertEquals(1, stored(ask).get(0).getFirst_floor().getComment().getGive_star());

        // an answer written after a star still answers the ask
        tap(activity.findViewById(R.id.tv_comment));
        // tv_comment opens the same answer input as iv_msg.
        send("评星后的回答");
        TestBackend.waitFor(() -> rowWith(activity, answers, "评星后的回答") >= 0);
        // There are now two answers, so the best-answer step below has to find its row by text.
        assertEquals(2, stored(ask).size());

        // the asker marks the best answer
        int starred = rowWith(activity, answers, "值得评星");
        // ll_good is visible because the main user asked this ask; on another user's ask it is
        // gone, as the next test checks.
        View good = row(activity, answers, starred).findViewById(R.id.ll_good);
        assertEquals(View.VISIBLE, good.getVisibility());
        tap(good);
        assertTrue(shows(TestBackend.latestPopup().getContentView(), "确定将此回答设为最佳答案吗？"));
        tap(popupView(R.id.btn_ok));
        // The row's switch turns on once the backend accepts the choice.
        TestBackend.waitFor(() -> ((SwitchButton) row(activity, answers, starred).findViewById(R.id.sb)).isChecked());
        // The best answer comes first in the backend even though the later answer is newer, so
        // index 0 is the starred one.
        AskCommentEntity best = stored(ask).get(0);
        assertEquals("值得评星", best.getFirst_floor().getComment().getContent());
        assertEquals(1, best.getFirst_floor().getComment().getBest());

        // collect and uncollect
        BodyParams detail = new BodyParams();
        // The collection flag is read straight from the ask detail in the backend, not from the
        // icon.
        detail.id = ask;
        tap(activity.findViewById(R.id.iv_collect));
        TestBackend.waitFor(() -> "收藏成功".equals(TestBackend.toast()));
        assertEquals(1, gateway().getAskDetail(detail).blockingFirst().getData().getAsk().getCollection());
        tap(activity.findViewById(R.id.iv_collect));
        TestBackend.waitFor(() -> "已取消收藏".equals(TestBackend.toast()));
        assertEquals(0, gateway().getAskDetail(detail).blockingFirst().getData().getAsk().getCollection());

        // sharing finds no WeChat
        tap(activity.findViewById(R.id.iv_share));
        // The share popup is checked right after the tap, before any target is chosen.
        PopupWindow share = TestBackend.latestPopup();
        assertTrue(share.isShowing());
        tap(share.getContentView().findViewById(R.id.ll_wx_friend));
        TestBackend.waitFor(() -> "手机上未检测到微信".equals(TestBackend.toast()));
        // Tapping the friend target closes the popup as well as showing the toast.
        assertFalse(share.isShowing());
    }

    @Test
    public void othersAsksOfferNoBestAndOwnAnswersNoStar_andAnEmptyAnswerIsRefused() {
        // The other user asks here, so the main user's screen may mark no answer best.
        int ask = ask(other, "别人的问题" + tag, null);
        answer(me, ask, null, "我答别人");
        answer(other, ask, null, "乙自答");
        open(ask, "别人的问题" + tag, 2);

        View mine = row(activity, answers, rowWith(activity, answers, "我答别人"));
        // One's own answer: no best answer, because the ask is not one's own, and no rating,
        // because the answer is.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_good).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_rating).getVisibility());
        View theirs = row(activity, answers, rowWith(activity, answers, "乙自答"));
        // The asker's answer still offers no best answer, but it may be rated.
        assertEquals(View.GONE, theirs.findViewById(R.id.ll_good).getVisibility());
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.iv_rating).getVisibility());
        // another's answer offers no delete
        PopupWindow before = TestBackend.latestPopup();
        // The earlier popup is kept so the check can tell that tapping another's answer opened no
        // new, showing popup.
        tap(theirs);
        assertTrue(before == TestBackend.latestPopup() || !TestBackend.latestPopup().isShowing());

        tap(activity.findViewById(R.id.iv_msg));
        // Only spaces: the answer is refused with a toast, and the list, the count and the backend
        // all stay at two.
        send("   ");
        TestBackend.waitFor(() -> "请输入回答内容".equals(TestBackend.toast()));
        assertEquals(2, data().size());
        assertEquals("2个问答", ((TextView) activity.findViewById(R.id.tv_comment_number)).getText().toString());
        assertEquals(2, stored(ask).size());
    }

    @Test
    public void theFirstAnswerReplacesTheEmptyView() {
        int ask = ask(other, "没人答的问题" + tag, null);
        // An ask with no answers: open waits for 0 rows, and the empty view must appear after
        // that.
        open(ask, "没人答的问题" + tag, 0);
        TestBackend.waitFor(() -> activity.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        assertTrue(shows(activity.findViewById(R.id.rl_error), "暂无回答"));
        tap(activity.findViewById(R.id.tv_comment));
        send("第一个回答");
        TestBackend.waitFor(() -> data().size() == 1);
        // The empty view is hidden once the list has a row.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_error).getVisibility());
        assertTrue(shows(row(activity, answers, 0), "第一个回答"));
        assertEquals("1个问答", ((TextView) activity.findViewById(R.id.tv_comment_number)).getText().toString());
    }
}
