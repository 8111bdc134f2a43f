/*
 * Drives the personal tab in Robolectric against the test backend: data is first put in place
 * through the gateway with the current user's body, then Main is opened on the personal tab and
 * the views are compared with what the gateway returns. Each test logs in a fresh user, so
 * profiles and dynamics from other tests do not show up. Native graphics mode makes bitmaps hold
 * real pixels, which shows needs in order to check colours. The field thrown carries an EventBus
 * subscriber error from onThrown back to the empty-tab test.
 */
package com.torlevex.pro.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.CommonEvent;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.explore.dynamic.DynamicDetailActivity;
import com.torlevex.pro.ui.fragment.main.PersonalDynamicFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.torlevex.pro.personal.PersonalKit.click;
import static com.torlevex.pro.personal.PersonalKit.clickText;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.personal.PersonalKit.mine;
import static com.torlevex.pro.personal.PersonalKit.nextStarted;
import static com.torlevex.pro.personal.PersonalKit.personalTab;
import static com.torlevex.pro.personal.PersonalKit.row;
import static com.torlevex.pro.personal.PersonalKit.shows;
import static com.torlevex.pro.personal.PersonalKit.text;
import static com.torlevex.pro.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The personal tab: its header, the business card, and the "动态" tab with the user's dynamics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalTabJobsTest {

    /** Uploads a picture the way the app does (Qiniu stand-in) and gives its hash. */
    private static String upload(int color) {
        // Gets an upload token from the gateway for the current user and writes a fresh picture
        // file; the hash arrives only in the completion callback, so the method polls until it is
        // set.
        String token = gateway().getUploadToken(mine()).blockingFirst().getData();
        AtomicReference<String> hash = new AtomicReference<>();
        File file = new File(PersonalKit.picture(color).getPath());
        // A null key leaves the key to the server; the callback takes hash from the response JSON,
        // and optString gives an empty string rather than null when it is absent, which also ends
        // the wait.
        new UploadManager(new Configuration.Builder().build()).put(file, null, token,
                (key, info, response) -> hash.set(response.optString("hash")), null);
        TestBackend.waitFor(() -> hash.get() != null);
        return hash.get();
    }

    @Test
    public void headerShowsTheProfileAndReloadsOnTheBroadcast() {
        // The fresh user comes first, so the mine() bodies below carry its token.
        PersonalKit.newUser();
        BodyParams info = mine();
        info.name = "周琳";
        info.enterprise_name = "星河科技";
        info.description = "做产品也做设计";
        // blockingFirst makes each save finish before the next step depends on it.
        gateway().saveUserInfo(info).blockingFirst();
        BodyParams images = mine();
        // Red for the head and blue for the background, so the two image views can be told apart
        // by colour later.
        images.head_portrait = upload(Color.RED);
        images.personal_image = upload(Color.BLUE);
        assertEquals(200, gateway().saveUserImages(images).blockingFirst().getCode());
        // Read back after saving, so the expected star, enterprise title and help count come from
        // the server and not from fixed values.
        PersonalEntity home = gateway().getPersonalHome(mine()).blockingFirst().getData();

        Main main = personalTab();
        assertEquals("周琳", text(main, R.id.tv_user_name));
        assertEquals(home.getStar() + "", text(main, R.id.tv_user_score));
        assertEquals("做产品也做设计", text(main, R.id.tv_desc));
        assertEquals(home.getEnterprise_title(), text(main, R.id.tv_enterprise_name));
        // Only the ending is checked; what comes before the help count is left open.
        assertTrue(text(main, R.id.tv_fans).endsWith("成功帮助了" + home.getHelp_people() + "人"));
        assertEquals("未实名认证", text(main, R.id.tv_real_name));
        assertEquals("未企业认证", text(main, R.id.tv_company));
        // The images load asynchronously, so the test waits until both views show their colour.
        TestBackend.waitFor(() -> shows(main.findViewById(R.id.iv_user_photo), Color.RED)
                && shows(main.findViewById(R.id.iv_user_bg), Color.BLUE));
        String tabs = TestBackend.texts(main.findViewById(R.id.tablayout)).toString();
        assertTrue(tabs, tabs.contains("个人展示") && tabs.contains("动态"));

        BodyParams rename = mine();
        rename.name = "周琳琳";
        gateway().saveUserInfo(rename).blockingFirst();
        // The name changes on the server before the broadcast, so the new name can only appear if
        // the broadcast makes the header fetch again.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("personal_info_reload"));
        TestBackend.waitFor(() -> text(main, R.id.tv_user_name).equals("周琳琳"));
    }

    @Test
    public void businessCardShowsSavesAndSharesToWeChat() {
        PersonalKit.newUser();
        BodyParams info = mine();
        info.name = "韩梅";
        info.enterprise_name = "远山咨询";
        info.email = "hanmei@example.com";
        gateway().saveUserInfo(info).blockingFirst();
        PersonalEntity home = gateway().getPersonalHome(mine()).blockingFirst().getData();

        Main main = personalTab();
        click(main, R.id.iv_share);
        // The card is shown in a popup; the test waits until the latest popup TestBackend recorded
        // is showing.
        TestBackend.waitFor(() -> TestBackend.latestPopup() != null && TestBackend.latestPopup().isShowing());
        PopupWindow popup = TestBackend.latestPopup();
        View card = popup.getContentView();
        String shown = TestBackend.texts(card).toString();
        assertTrue(shown, shown.contains("韩梅") && shown.contains("远山咨询"));
        // The labels and their spacing must match the card's text exactly.
        assertTrue(shown, shown.contains("M  /  " + home.getMobile()) && shown.contains("E  /  hanmei@example.com"));
        assertTrue(((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable() != null);

        File dir = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // File.list gives null when the directory does not exist yet or cannot be read, and that
        // is counted as zero files.
        int before = dir.list() == null ? 0 : dir.list().length;
        card.findViewById(R.id.ll_save).performClick();
        assertEquals("名片已经保存到相册", toast());
        // Saving must add exactly one file to the pictures directory.
        assertEquals(before + 1, dir.list().length);

        card.findViewById(R.id.ll_wx_friend).performClick();
        // This share is expected to end in a toast here, not to open another app.
        assertEquals("手机上未检测到微信", toast());
    }

    /**
     * Taps the tab by its text, then looks for the fragment among the manager's fragments; an
     * AssertionError means the tap added none.
     */
    private static PersonalDynamicFragment dynamicsTab(Main main) {
        clickText(main.findViewById(R.id.tablayout), "动态");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalDynamicFragment) {
                return (PersonalDynamicFragment) f;
            }
        }
        throw new AssertionError("no dynamics tab");
    }

    @SuppressWarnings("unchecked")
    private static List<MyDynamicEntity> rows(RecyclerView list) {
        // The cast assumes the adapter is a BaseQuickAdapter of MyDynamicEntity; getData is its
        // data list, so header and footer items are not counted.
        return ((BaseQuickAdapter<MyDynamicEntity, ?>) list.getAdapter()).getData();
    }

    @Test
    public void dynamicsTabListsLoadsMoreOpensAndDeletesOwn() {
        PersonalKit.newUser();
        // 21 dynamics, one more than the 20 the first page holds, so loading more must bring
        // exactly one.
        for (int i = 1; i <= 21; i++) {
            BodyParams d = mine();
            d.description = "第" + i + "条动态";
            assertEquals(200, gateway().publishDynamic(d).blockingFirst().getCode());
        }
        Main main = personalTab();
        PersonalDynamicFragment tab = dynamicsTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // The first page holds 20 items, newest first, so row 0 is the last one published.
        TestBackend.waitFor(() -> list.getAdapter() != null && rows(list).size() == 20);
        assertEquals("第21条动态", text(row(list, 0), R.id.tv_content));

        PersonalKit.loadToEnd(list);
        assertEquals(21, rows(list).size());
        // The single extra item from the second page is the first one published.
        assertEquals("第1条动态", rows(list).get(20).getDescription());

        // Scrolling back to the top puts row 0 back on screen so row() can find its holder; the
        // pause lets pending work run before the tap.
        list.scrollToPosition(0);
        TestBackend.pass(600);
        int first = rows(list).get(0).getId();
        row(list, 0).performClick();
        Intent open = nextStarted();
        assertEquals(DynamicDetailActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing id extra fail.
        assertEquals(first, open.getIntExtra("id", -1));

        TestBackend.pass(600);
        View del = row(list, 0).findViewById(R.id.tv_del);
        // The user's own dynamics show the delete control.
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        // Delete asks first in a popup; Cancel must close it and leave all 21 rows.
        PopupWindow confirm = TestBackend.latestPopup();
        assertTrue(confirm.isShowing());
        confirm.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(21, rows(list).size());

        // Reuses the same del view and the same popup object, so the second tap must show that
        // popup again.
        del.performClick();
        confirm.getContentView().findViewById(R.id.tv_ok).performClick();
        TestBackend.waitFor(() -> rows(list).size() == 20);
        // After OK, the first row is gone and the next newest, number 20, moves to the top.
        assertEquals("第20条动态", rows(list).get(0).getDescription());
        BodyParams page = mine();
        page.initPage();
        // Size 50 covers all 20 left in one page, so the check sees every remaining dynamic and
        // shows the delete reached the server, not only the list.
        page.size = 50;
        for (MyDynamicEntity d : gateway().getUserDynamics(page).blockingFirst().getData()) {
            assertTrue(d.getId() != first);
        }
    }

    /**
     * Set by onThrown when a subscriber error comes from PersonalDynamicFragment; null otherwise.
     */
    private Throwable thrown;

    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber method throws; only those caused
     * by the dynamics fragment are kept.
     */
    @Subscribe
    public void onThrown(SubscriberExceptionEvent event) {
        if (event.causingSubscriber instanceof PersonalDynamicFragment) {
            thrown = event.throwable;
        }
    }

    @Test
    public void emptyDynamicsTabShowsTheEmptyView() {
        PersonalKit.newUser();
        Main main = personalTab();
        // A dynamic starred elsewhere before the tab was first shown.
        EventBus.getDefault().register(this);
        // Registering only around this post limits what is recorded to errors from this event.
        EventBus.getDefault().post(new CommonEvent.askDyList(0, -1));
        EventBus.getDefault().unregister(this);
        // The fragment must handle the event without throwing.
        assertNull(thrown);
        PersonalDynamicFragment tab = dynamicsTab(main);
        View empty = tab.getView().findViewById(R.id.rl_error);
        // With no dynamics, the empty view must become visible, while the list still has its
        // adapter set.
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertNotNull(((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter());
    }
}
