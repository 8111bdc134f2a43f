/*
 * Walks the settings screens reached from the personal tab of Main, each test starting with a
 * fresh user; any other users are logged in only through the gateway. openSettings keeps Main in a
 * static field so the logout test can check that it is finished. Every further screen is reached
 * by a click followed by follow, which takes the intent the app queued, so each click must come
 * right before its follow. Results are checked against the gateway, the saved prefs or the last
 * toast, and TestBackend.pass(600) separates repeated taps on the same entry.
 */
package com.torlevex.pro.personal;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.suke.widget.SwitchButton;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.UserPrivateSettingEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.account.LoginActivity;
import com.torlevex.pro.ui.account.LoginCodeActivity;
import com.torlevex.pro.ui.personal.BlackListActivity;
import com.torlevex.pro.ui.personal.PersonalSettingActivity;
import com.torlevex.pro.ui.personal.PrivatePreActivity;
import com.torlevex.pro.ui.personal.PrivateSettingActivity;
import com.torlevex.pro.ui.personal.UserCoupleBackActivity;
import com.torlevex.pro.ui.personal.setting.MessageSettingActivity;
import com.torlevex.pro.ui.personal.setting.ModifyMobileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsUtils;
import stubs.backend.BackendServer;

import static com.torlevex.pro.personal.PersonalKit.click;
import static com.torlevex.pro.personal.PersonalKit.follow;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.personal.PersonalKit.mine;
import static com.torlevex.pro.personal.PersonalKit.row;
import static com.torlevex.pro.personal.PersonalKit.text;
import static com.torlevex.pro.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings: the phone number, message settings, privacy switches, the blacklist, feedback and
 * logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingsJobsTest {

    /**
     * Static and overwritten by every openSettings call, so it holds only the Main of the latest
     * test.
     */
    private static Main main;

    /**
     * Opens the personal tab, taps the settings row and builds the settings screen from the intent
     * it started.
     */
    private static PersonalSettingActivity openSettings() {
        main = PersonalKit.personalTab();
        click(main, R.id.rl_setting);
        return follow(PersonalSettingActivity.class);
    }

    private static String mobileOf(BodyParams who) {
        // Asks the server for the mobile stored for this body's user, so checks do not depend on
        // what a screen shows.
        return gateway().getPersonalHome(who).blockingFirst().getData().getMobile();
    }

    @Test
    public void phoneNumberChangesThroughTheCodeStep() {
        PersonalKit.newUser();
        String old = mobileOf(mine());
        PersonalSettingActivity settings = openSettings();
        click(settings, R.id.rl_mobile);
        // Keeps the controller so the screen can be paused and resumed at the end.
        ActivityController<ModifyMobileActivity> screen = PersonalKit.followController(ModifyMobileActivity.class);
        ModifyMobileActivity modify = screen.get();
        // The current number is shown behind a fixed prefix once it has loaded.
        TestBackend.waitFor(() -> text(modify, R.id.tv_mobile).equals("当前手机号：" + old));

        ((EditText) modify.findViewById(R.id.et_mobile)).setText("1234567");
        click(modify, R.id.btn_next);
        // A seven-digit number is refused with a toast, and nextStarted returning null shows no
        // screen was started.
        assertEquals("请输入正确的手机号", toast());
        assertNull(PersonalKit.nextStarted());

        // A number another account uses is refused at the code step, which stays open.
        ((EditText) modify.findViewById(R.id.et_mobile)).setText("13900000002");
        click(modify, R.id.btn_next);
        LoginCodeActivity taken = follow(LoginCodeActivity.class);
        // The code screen asks for a code on its own; waiting for both the recorded code and the
        // sent toast makes sure that request came back before the code is typed.
        TestBackend.waitFor(() -> BackendServer.lastCode("13900000002") != null && "验证码已发送".equals(toast()));
        ((EditText) taken.findViewById(R.id.verificationCodeEditText)).setText(BackendServer.lastCode("13900000002"));
        // No button is tapped: setting the full code is what sends it.
        TestBackend.waitFor(() -> "该手机号已被其他账号使用".equals(toast()));
        assertFalse(taken.isFinishing());
        // The server's mobile is unchanged after the refusal.
        assertEquals(old, mobileOf(mine()));

        // A mobile no other account has, so this change is expected to succeed.
        String fresh = PersonalKit.newMobile();
        TestBackend.pass(600);
        ((EditText) modify.findViewById(R.id.et_mobile)).setText(fresh);
        click(modify, R.id.btn_next);
        LoginCodeActivity code = follow(LoginCodeActivity.class);
        TestBackend.waitFor(() -> BackendServer.lastCode(fresh) != null && "验证码已发送".equals(toast()));
        ((EditText) code.findViewById(R.id.verificationCodeEditText)).setText(BackendServer.lastCode(fresh));
        // On success the code screen closes itself, and the server then holds the new mobile.
        TestBackend.waitFor(code::isFinishing);
        assertEquals("手机号修改成功", toast());
        assertEquals(fresh, mobileOf(mine()));

        // The change screen must show the new number after a pause and resume, not the one it
        // loaded at first.
        screen.pause().resume();
        TestBackend.waitFor(() -> text(modify, R.id.tv_mobile).equals("当前手机号：" + fresh));
    }

    @Test
    public void messageSwitchesAreKept() {
        PersonalKit.newUser();
        PersonalSettingActivity settings = openSettings();
        click(settings, R.id.rl_msg);
        MessageSettingActivity messages = follow(MessageSettingActivity.class);
        SwitchButton sound = messages.findViewById(R.id.sb_msg_sound);
        // Sound is on for a new user.
        assertTrue(sound.isChecked());
        sound.performClick();
        // One tap must turn it off and write false to the msg_sound pref at once; the TRUE default
        // makes an unwritten key fail.
        assertEquals(Boolean.FALSE, PrefsUtils.get(messages, "msg_sound", Boolean.TRUE));

        TestBackend.pass(600);
        // Settings is still open, so the same row opens a second message screen, which must read
        // the pref.
        click(settings, R.id.rl_msg);
        MessageSettingActivity again = follow(MessageSettingActivity.class);
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_msg_sound)).isChecked());
        // The notify switch stays on; only the tapped one changed.
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_msg_notify)).isChecked());
    }

    @Test
    public void privacySwitchesAreSaved() {
        PersonalKit.newUser();
        PersonalSettingActivity settings = openSettings();
        click(settings, R.id.rl_cloaking);
        PrivatePreActivity privacy = follow(PrivatePreActivity.class);
        click(privacy, R.id.rl_private);
        PrivateSettingActivity switches = follow(PrivateSettingActivity.class);
        SwitchButton name = switches.findViewById(R.id.sb_name);
        SwitchButton near = switches.findViewById(R.id.sb_nearby);
        // The switches are filled from the server, and name turning on marks the end of that load.
        TestBackend.waitFor(name::isChecked);

        name.performClick();
        // Each tap is expected to save to the server on its own; the test polls the gateway until
        // name, and then near, reads 0.
        TestBackend.waitFor(() -> gateway().getPrivacySetting(mine()).blockingFirst().getData().getName() == 0);
        near.performClick();
        TestBackend.waitFor(() -> gateway().getPrivacySetting(mine()).blockingFirst().getData().getNear() == 0);
        UserPrivateSettingEntity saved = gateway().getPrivacySetting(mine()).blockingFirst().getData();
        assertEquals(0, saved.getName());
        // Items that were not tapped keep 1.
        assertEquals(1, saved.getCompany());
        assertEquals(1, saved.getMap());

        TestBackend.pass(600);
        click(privacy, R.id.rl_private);
        PrivateSettingActivity again = follow(PrivateSettingActivity.class);
        // A second screen must load the saved state: company on, name and nearby off.
        TestBackend.waitFor(() -> ((SwitchButton) again.findViewById(R.id.sb_company)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_name)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_nearby)).isChecked());
    }

    @Test
    public void blacklistShowsTheBlockedAndUnblocks() {
        // Runs before newUser; as() leaves the stored login alone, so the mine() bodies below
        // belong to the new user.
        PersonalEntity them = gateway().getPersonalHome(PersonalKit.as("13900000003")).blockingFirst().getData();
        String other = them.getUser_id();
        String otherName = them.getName();
        PersonalKit.newUser();
        BodyParams block = mine();
        block.user_id = other;
        block.type = 1;
        assertEquals(200, gateway().setBlacklist(block).blockingFirst().getCode());

        PersonalSettingActivity settings = openSettings();
        click(settings, R.id.rl_cloaking);
        PrivatePreActivity privacy = follow(PrivatePreActivity.class);
        click(privacy, R.id.rl_black_room);
        BlackListActivity black = follow(BlackListActivity.class);
        RecyclerView list = black.findViewById(R.id.recyclerView);
        // Waits until the server's page is shown.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(otherName, text(row(list, 0), R.id.tv_name));
        // The empty view stays hidden while there are rows.
        assertEquals(View.GONE, black.findViewById(R.id.rl_error).getVisibility());

        row(list, 0).findViewById(R.id.btn_del).performClick();
        // Removing the only blocked user must show the empty view with some text, and the server's
        // first page must then be empty.
        TestBackend.waitFor(() -> black.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        assertTrue(text(black, R.id.tv_info).length() > 0);
        assertTrue(gateway().getBlacklist(pageOne()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void blacklistLoadsMoreThanOnePage() {
        List<String> blocked = new ArrayList<>();
        // 21 other users, one more than the 20 the screen first waits for, so a second page is
        // needed.
        for (int i = 0; i < 21; i++) {
            blocked.add(gateway().getPersonalHome(PersonalKit.as(PersonalKit.newMobile())).blockingFirst().getData().getUser_id());
        }
        PersonalKit.newUser();
        for (String id : blocked) {
            BodyParams block = mine();
            block.user_id = id;
            block.type = 1;
            gateway().setBlacklist(block).blockingFirst();
        }
        PersonalSettingActivity settings = openSettings();
        click(settings, R.id.rl_cloaking);
        click(follow(PrivatePreActivity.class), R.id.rl_black_room);
        BlackListActivity black = follow(BlackListActivity.class);
        RecyclerView list = black.findViewById(R.id.recyclerView);
        // getItemCount may include a footer, so rowCount, which counts only data, gives the exact
        // numbers below.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 20);
        PersonalKit.loadToEnd(list);
        assertEquals(21, rowCount(list));

        // Unblocks the last row, the one from the second page; the server's first page then holds
        // exactly 20.
        row(list, 20).findViewById(R.id.btn_del).performClick();
        TestBackend.waitFor(() -> rowCount(list) == 20);
        assertEquals(20, gateway().getBlacklist(pageOne()).blockingFirst().getData().size());
    }

    private static int rowCount(RecyclerView list) {
        // Counts the adapter's data list only, leaving out any header or footer items.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static BodyParams pageOne() {
        BodyParams p = mine();
        // The user's own body with initPage called, used to read the server's blacklist from its
        // start.
        p.initPage();
        return p;
    }

    @Test
    public void feedbackRefusesEmptyAndShortText() {
        PersonalKit.newUser();
        PersonalSettingActivity settings = openSettings();
        click(settings, R.id.rl_couple_back);
        UserCoupleBackActivity feedback = follow(UserCoupleBackActivity.class);
        EditText content = feedback.findViewById(R.id.et_content);

        // A text of spaces only counts as empty.
        content.setText("   ");
        click(feedback, R.id.btn_commit);
        assertEquals("请输入反馈意见", toast());
        // Spaces do not count toward the length: with them the text is exactly 10 characters, but
        // trimmed it is 6, so the refusal shows the text is trimmed before measuring.
        content.setText("  太慢了，卡顿  ");
        click(feedback, R.id.btn_commit);
        assertEquals("最短不能小于10个字", toast());
        assertFalse(feedback.isFinishing());

        // 17 characters, over the minimum, so it is sent and the screen closes.
        content.setText("消息列表偶尔加载很慢，希望优化一下");
        click(feedback, R.id.btn_commit);
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        LoginEntity me = PersonalKit.newUser();
        // Logs the chat client out first so no earlier session remains, then logs in this user's
        // chat account; the check confirms there is a session for logout to end.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(me.getHx_name(), me.getHx_pwd(), null);
        assertEquals(me.getHx_name(), EMClient.getInstance().getCurrentUser());
        PersonalSettingActivity settings = openSettings();

        click(settings, R.id.btn_exit);
        // Logout must empty token and login_user_id, set isOneLogin to true, end the chat session,
        // start LoginActivity, and finish both settings and the Main kept by openSettings.
        assertEquals("", PrefsUtils.get(App.getInstance(), "token", ""));
        assertEquals("", PrefsUtils.get(App.getInstance(), "login_user_id", ""));
        assertEquals(Boolean.TRUE, PrefsUtils.get(App.getInstance(), "isOneLogin", Boolean.FALSE));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), PersonalKit.nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }
}
