/*
 * Tests the personal details screen field by field. openDetails saves a known name for a new user,
 * opens the screen from the personal tab, and waits for that name, which shows the profile has
 * loaded. Helpers cover the three ways a field is edited: a text popup, a screen started for a
 * result whose answer is supplied by the test, and the description and signature screen, whose own
 * result is passed back. After all the edits the saved profile is read through the gateway. Other
 * tests check that a refused email is only toasted, and that entries tapped before the profile and
 * lists arrive, or after the profile fails, open nothing.
 */
package com.torlevex.pro.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.PersonalInfoEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.account.IndustryActivity;
import com.torlevex.pro.ui.account.SelectPropertyActivity;
import com.torlevex.pro.ui.account.TitlesActivity;
import com.torlevex.pro.ui.personal.PersonalDescSignActivity;
import com.torlevex.pro.ui.personal.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.PrefsUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.torlevex.pro.personal.PersonalKit.click;
import static com.torlevex.pro.personal.PersonalKit.clickText;
import static com.torlevex.pro.personal.PersonalKit.follow;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.personal.PersonalKit.mine;
import static com.torlevex.pro.personal.PersonalKit.nextStarted;
import static com.torlevex.pro.personal.PersonalKit.text;
import static com.torlevex.pro.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My details (PersonalInfoActivity): every field is edited, saved and shown again after the reload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PersonalInfoJobsTest {

    private static PersonalInfoActivity openDetails() {
        PersonalKit.newUser();
        BodyParams name = mine();
        // A known name gives the wait below a value that only appears once the profile has loaded.
        name.name = "新用户";
        gateway().saveUserInfo(name).blockingFirst();
        Main main = PersonalKit.personalTab();
        click(main, R.id.rl_personal_info);
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        TestBackend.waitFor(() -> text(info, R.id.tv_name).equals("新用户"));
        return info;
    }

    /** Opens the edit popup from the view, types the text and confirms; the popup stays up when refused. */
    private static PopupWindow edit(Activity screen, int id, String input) {
        TestBackend.pass(600);
        click(screen, id);
        PopupWindow popup = TestBackend.latestPopup();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText(input);
        popup.getContentView().findViewById(R.id.tv_commit).performClick();
        return popup;
    }

    /** Answers the screen the app started for a result, as that screen answers. */
    private static void answer(Activity screen, int row, Class<?> started, Intent result) {
        TestBackend.pass(600);
        click(screen, row);
        Intent request = nextStarted();
        assertEquals(started.getName(), request.getComponent().getClassName());
        // The started screen never runs: the result intent comes from the caller and is delivered
        // as RESULT_OK.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Writes in PersonalDescSignActivity and returns its answer to the details screen. */
    private static void write(PersonalInfoActivity info, int row, String title, String content) {
        TestBackend.pass(600);
        click(info, row);
        PersonalDescSignActivity sign = follow(PersonalDescSignActivity.class);
        assertEquals(title, text(sign, R.id.tv_title));
        ((EditText) sign.findViewById(R.id.et_content)).setText("  " + content + "  ");
        click(sign, R.id.tv_finish);
        assertTrue(sign.isFinishing());
        ShadowActivity shadow = shadowOf(sign);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The request the details screen made is taken back, so the result matches its request
        // code.
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void everyFieldIsSavedAndShownAfterTheReload() {
        PersonalInfoActivity info = openDetails();

        // A name of only spaces is refused with a toast and the popup stays up; cancel closes it
        // before the next edit.
        PopupWindow popup = edit(info, R.id.tv_name, "   ");
        assertEquals("请输入姓名", toast());
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        edit(info, R.id.tv_name, "王小明");
        TestBackend.waitFor(() -> text(info, R.id.tv_name).equals("王小明"));
        edit(info, R.id.tv_company, "云杉科技");
        TestBackend.waitFor(() -> text(info, R.id.tv_company).equals("云杉科技"));
        // The email and address popups open from their rows, while the name and company popups
        // open from their text views.
        edit(info, R.id.rl_email, "wxm@example.com");
        TestBackend.waitFor(() -> text(info, R.id.tv_email).equals("wxm@example.com"));
        edit(info, R.id.rl_address, "杭州市西湖区文三路1号");
        TestBackend.waitFor(() -> text(info, R.id.tv_address).equals("杭州市西湖区文三路1号"));

        // The screen shows the returned name, and the stored title is that name.
        answer(info, R.id.rl_career, TitlesActivity.class, new Intent().putExtra("id", 1102).putExtra("name", "架构师"));
        TestBackend.waitFor(() -> text(info, R.id.tv_career).equals("架构师"));
        answer(info, R.id.rl_industry, IndustryActivity.class, new Intent().putExtra("id", 104).putExtra("name", "人工智能"));
        TestBackend.waitFor(() -> text(info, R.id.tv_industry).equals("人工智能"));
        // Only ids go back; the screen shows the matching names, so ids 1 and 3 must map to the
        // two labels checked here.
        answer(info, R.id.rl_label, SelectPropertyActivity.class, new Intent().putIntegerArrayListExtra("list", new ArrayList<>(Arrays.asList(1, 3))));
        TestBackend.waitFor(() -> text(info, R.id.tv_label).trim().equals("创业者 技术达人"));
        answer(info, R.id.rl_hobby, SelectPropertyActivity.class, new Intent().putIntegerArrayListExtra("list", new ArrayList<>(Arrays.asList(2, 3))));
        TestBackend.waitFor(() -> text(info, R.id.tv_hobby).trim().equals("旅行 摄影"));

        write(info, R.id.rl_desc, "个人说明", "十年产品经验");
        TestBackend.waitFor(() -> text(info, R.id.tv_desc).equals("十年产品经验"));
        write(info, R.id.rl_sign, "签名", "慢慢来");
        TestBackend.waitFor(() -> text(info, R.id.tv_signature).equals("慢慢来"));

        // Education is picked in a dialog by its visible text, then confirmed.
        click(info, R.id.rl_edu);
        View decor = info.getWindow().getDecorView();
        clickText(decor, "本科");
        clickText(decor, "确定");
        TestBackend.waitFor(() -> text(info, R.id.tv_edu).equals("本科"));

        // Every field is read back from the backend, so each edit was saved and not only
        // displayed.
        PersonalInfoEntity saved = gateway().getPersonalInfo(mine()).blockingFirst().getData();
        assertEquals("王小明", saved.getName());
        assertEquals("云杉科技", saved.getEnterprise_name());
        assertEquals("wxm@example.com", saved.getEmail());
        assertEquals("杭州市西湖区文三路1号", saved.getAddress());
        assertEquals("架构师", saved.getTitle());
        assertEquals("人工智能", saved.getIndustry());
        assertEquals(Arrays.asList("创业者", "技术达人"), saved.getLabel());
        assertEquals(Arrays.asList("旅行", "摄影"), saved.getHobby());
        assertEquals("十年产品经验", saved.getDescription());
        assertEquals("慢慢来", saved.getMotto());
        assertEquals("本科", saved.getEdu());
    }

    @Test
    public void aRefusedEditIsToastedAndDoesNotBlockTheNextOne() {
        PersonalInfoActivity info = openDetails();
        // An invalid email is toasted, and the field stays empty.
        edit(info, R.id.tv_email, "not-an-email");
        TestBackend.waitFor(() -> "请输入正确的邮箱".equals(toast()));
        assertEquals("", text(info, R.id.tv_email));

        edit(info, R.id.tv_company, "青禾传媒");
        TestBackend.waitFor(() -> text(info, R.id.tv_company).equals("青禾传媒"));
        // The later company save does not carry the refused email with it.
        assertEquals("", gateway().getPersonalInfo(mine()).blockingFirst().getData().getEmail());
    }

    @Test
    public void editEntriesWaitForTheProfileAndTheLists() {
        PersonalKit.newUser();
        // The stored token is replaced so the profile request fails with the login toast.
        PrefsUtils.put(App.getInstance(), "token", "expired");
        TestScheduler held = new TestScheduler();
        // A TestScheduler holds all io work until triggerActions, so the taps below happen before
        // any response.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        PersonalInfoActivity info;
        try {
            // Tapped before the profile and the lists have come back.
            info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
            for (int row : new int[]{R.id.rl_hobby, R.id.rl_label, R.id.rl_industry, R.id.tv_name, R.id.rl_address}) {
                click(info, row);
            }
        } finally {
            // reset removes the hook only for work scheduled later; the requests already on held
            // still run there.
            RxJavaPlugins.reset();
        }
        // Runs the held requests, including the failing profile request.
        held.triggerActions();
        TestBackend.waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // The profile failed: its entries still open nothing, and a refused edit is only toasted.
        for (int row : new int[]{R.id.tv_company, R.id.rl_email, R.id.rl_desc, R.id.rl_sign}) {
            click(info, row);
        }
        // Neither the early taps nor these ones opened a popup or a screen.
        assertNull(TestBackend.latestPopup());
        assertNull(nextStarted());
        // Clearing toasts makes the wait below see a new toast from the education save rather than
        // the earlier one.
        ShadowToast.reset();
        click(info, R.id.rl_edu);
        clickText(info.getWindow().getDecorView(), "本科");
        clickText(info.getWindow().getDecorView(), "确定");
        TestBackend.waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // Once the held requests have run, the hobby entry opens its selector even though the
        // profile failed.
        click(info, R.id.rl_hobby);
        assertEquals(SelectPropertyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
