package com.torlevex.pro.homechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.CollectListEntity;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.ui.chat.msg.ChatMsgActivity;
import com.torlevex.pro.ui.explore.nearby.ChatSettingActivity;
import com.torlevex.pro.ui.personal.TestOtherPeopleHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: another user's home page (OtherPeopleHomeActivity1, opened by OtherPeopleHomeActivity.start),
 * and job 8's screens that nothing starts: OtherPeopleHomeActivity and TestOtherPeopleHomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPeopleHomeTest {

    private Activity home;

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    /** The user posts dynamics, oldest first. */
    static void post(LoginEntity user, String... texts) {
        for (String text : texts) {
            BodyParams dynamic = HomeChatSupport.as(user);
            dynamic.description = text;
            TestBackend.gateway().publishDynamic(dynamic).blockingFirst();
        }
    }

    /** Opens the user's home page the way every screen does, through OtherPeopleHomeActivity.start. */
    private void openHomeOf(LoginEntity user) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OtherPeopleHomeActivity.start(from, user.getJpush_id());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(OtherPeopleHomeActivity1.class.getName(), intent.getComponent().getClassName());
        home = Robolectric.buildActivity(OtherPeopleHomeActivity1.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<MyDynamicEntity> dynamics() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter();
        return adapter == null ? List.of() : ((BaseQuickAdapter<MyDynamicEntity, ?>) adapter).getData();
    }

    private View dynamicRow(String text) {
        TestBackend.pass(50);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (HomeChatSupport.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no dynamic " + text);
    }

    /** The loading indicator shows (one for all of the screen's requests: the first answer hides it). */
    private boolean loading() {
        return HomeChatSupport.shows(home.getWindow().getDecorView(), "请稍后...");
    }

    private static boolean follows(String userId) {
        List<CollectListEntity> list = TestBackend.gateway().getCollectList(pageOne()).blockingFirst().getData();
        return list.stream().anyMatch(u -> userId.equals(u.getUser_id()));
    }

    private static BodyParams pageOne() {
        BodyParams params = new BodyParams();
        params.initPage();
        return params;
    }

    @Test
    public void theProfileAndTheirDynamicsShowWithPaging() {
        LoginEntity lin = HomeChatSupport.named("13712340140", "林澈");
        String[] texts = new String[21];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "林澈的第" + (i + 1) + "条动态";
        }
        post(lin, texts);
        HomeChatSupport.login("13712340020");
        openHomeOf(lin);
        TestBackend.waitFor(() -> "林澈".equals(text(R.id.tv_user_name)));
        assertEquals("关注", text(R.id.btn_follow));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_chat).getVisibility());
        assertEquals("未实名认证", text(R.id.tv_real_name));

        // 20 a page: the newest first, the oldest comes with page 2.
        TestBackend.waitFor(() -> dynamics().size() == 21);
        assertEquals(texts[20], dynamics().get(0).getDescription());
        assertEquals(texts[0], dynamics().get(20).getDescription());
        assertEquals("林澈", ((TextView) dynamicRow(texts[20]).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, dynamicRow(texts[20]).findViewById(R.id.tv_del).getVisibility());
    }

    @Test
    public void followAndUnfollowReachTheBackend() {
        LoginEntity song = HomeChatSupport.named("13712340141", "宋晴");
        HomeChatSupport.login("13712340021");
        openHomeOf(song);
        TestBackend.waitFor(() -> "宋晴".equals(text(R.id.tv_user_name)));
        View noDynamics = home.findViewById(R.id.rl_no_data);
        TestBackend.waitFor(() -> noDynamics.getVisibility() == View.VISIBLE);
        assertTrue(HomeChatSupport.shows(noDynamics, "暂无动态"));

        home.findViewById(R.id.btn_follow).performClick();
        TestBackend.waitFor(() -> "已关注".equals(text(R.id.btn_follow)));
        assertTrue(follows(song.getJpush_id()));
        TestBackend.pass(600);
        home.findViewById(R.id.btn_follow).performClick();
        TestBackend.waitFor(() -> "关注".equals(text(R.id.btn_follow)));
        assertFalse(follows(song.getJpush_id()));
    }

    @Test
    public void aRefusedFollowLeavesTheButtonAndTheNextTapStillFollows() {
        LoginEntity me = HomeChatSupport.login("13712340022");
        LoginEntity bai = HomeChatSupport.named("13712340142", "白露");
        BodyParams block = HomeChatSupport.as(bai);
        block.user_id = me.getJpush_id();
        block.type = 1;
        TestBackend.gateway().setBlacklist(block).blockingFirst();
        HomeChatSupport.login("13712340022");
        openHomeOf(bai);
        TestBackend.waitFor(() -> "白露".equals(text(R.id.tv_user_name)));
        // The profile asks for her dynamics when it lands: the page settles once they have come
        // and the indicator is gone, so that it next shows for the follow alone.
        View noDynamics = home.findViewById(R.id.rl_no_data);
        TestBackend.waitFor(() -> noDynamics.getVisibility() == View.VISIBLE && !loading());

        // Refused while she has blocked the user: once the loading indicator goes, nothing has changed.
        home.findViewById(R.id.btn_follow).performClick();
        assertTrue(loading());
        TestBackend.waitFor(() -> !loading());
        TestBackend.pass(600);
        assertEquals("关注", text(R.id.btn_follow));
        assertFalse(follows(bai.getJpush_id()));

        block.type = 0;
        TestBackend.gateway().setBlacklist(block).blockingFirst();
        home.findViewById(R.id.btn_follow).performClick();
        TestBackend.waitFor(() -> "已关注".equals(text(R.id.btn_follow)));
        assertTrue(follows(bai.getJpush_id()));
    }

    @Test
    public void chatShareCardAndMore() {
        LoginEntity qin = HomeChatSupport.named("13712340143", "秦川");
        HomeChatSupport.login("13712340023");
        openHomeOf(qin);
        TestBackend.waitFor(() -> "秦川".equals(text(R.id.tv_user_name)));

        Intent chat = TestBackend.started(home, () -> home.findViewById(R.id.btn_chat).performClick());
        assertEquals(ChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("秦川", chat.getStringExtra("name"));
        assertEquals(qin.getHx_name(), chat.getStringExtra("userId"));
        assertEquals(qin.getJpush_id(), chat.getStringExtra("user_id"));

        Intent more = TestBackend.started(home, () -> home.findViewById(R.id.iv_more).performClick());
        assertEquals(ChatSettingActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(qin.getJpush_id(), more.getStringExtra("user_id"));
        assertEquals(qin.getHx_name(), more.getStringExtra("hxName"));
        assertEquals("秦川", more.getStringExtra("name"));

        home.findViewById(R.id.iv_share).performClick();
        TestBackend.waitFor(() -> TestBackend.latestPopup() != null && TestBackend.latestPopup().isShowing());
        TestBackend.pass(50);
        PopupWindow card = TestBackend.latestPopup();
        assertTrue(HomeChatSupport.shows(card.getContentView(), "秦川"));

        card.getContentView().findViewById(R.id.ll_wx_friend).performClick();
        assertEquals("手机上未检测到微信", ShadowToast.getTextOfLatestToast());
        TestBackend.pass(600);

        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        int before = camera.exists() ? camera.list().length : 0;
        card.getContentView().findViewById(R.id.ll_save).performClick();
        assertEquals("名片已经保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, camera.list().length);
    }

    @Test
    public void onOnesOwnPageADynamicIsDeletedAfterTheConfirm() {
        LoginEntity me = HomeChatSupport.login("13712340024");
        post(me, "旧的动态", "想删的动态");
        openHomeOf(me);
        TestBackend.waitFor(() -> dynamics().size() == 2);
        assertEquals(View.GONE, home.findViewById(R.id.btn_follow).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_chat).getVisibility());
        // nor do the touch targets over them, even after a scroll
        home.findViewById(R.id.nestedScrollView).scrollTo(0, 1);
        assertEquals(1, home.findViewById(R.id.nestedScrollView).getScrollY());
        assertEquals(View.GONE, home.findViewById(R.id.btn_follow1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_chat1).getVisibility());

        View delete = dynamicRow("想删的动态").findViewById(R.id.tv_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        PopupWindow tip = TestBackend.latestPopup();
        assertTrue(tip.isShowing());
        assertTrue(HomeChatSupport.shows(tip.getContentView(), "确定要删除吗？"));
        tip.getContentView().findViewById(R.id.tv_cancel).performClick();
        TestBackend.pass(600);
        assertFalse(tip.isShowing());
        assertEquals(2, dynamics().size());

        delete.performClick();
        TestBackend.latestPopup().getContentView().findViewById(R.id.tv_ok).performClick();
        TestBackend.waitFor(() -> dynamics().size() == 1);
        assertEquals("旧的动态", dynamics().get(0).getDescription());
        BodyParams mine = pageOne();
        mine.user_id = me.getJpush_id();
        List<MyDynamicEntity> left = TestBackend.gateway().getUserDynamics(mine).blockingFirst().getData();
        assertEquals(1, left.size());
        assertEquals("旧的动态", left.get(0).getDescription());
    }

    @Test
    public void theScreensNothingStartsOpenByIntent() {
        LoginEntity jiang = HomeChatSupport.named("13712340144", "江舟");
        HomeChatSupport.login("13712340025");
        Intent intent = new Intent().putExtra("user_id", jiang.getJpush_id());
        home = Robolectric.buildActivity(OtherPeopleHomeActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> "江舟".equals(text(R.id.tv_user_name)));
        assertEquals("关注", text(R.id.btn_follow));

        Activity sheet = Robolectric.buildActivity(TestOtherPeopleHomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.bottom_sheet).getVisibility());
    }
}
