/*
 * Tests the onboarding chain NameEmail, CompanyPersonal, LabelHobby, OpenMM, and the single
 * WriteUserDataActivity form. open() builds each next screen from the intent the previous one
 * started and checks that it targets the expected class. Pickers started for a result are built as
 * activities of their own and driven by tapping rows, and pick() hands their result back. Backend
 * lists are awaited through the private propertyEntity field. Afterwards the saved profile is
 * fetched through the repository with the stored token and compared field by field.
 */
package com.torlevex.pro.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.PersonalInfoEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.account.CompanyPersonalActivity;
import com.torlevex.pro.ui.account.IndustryActivity;
import com.torlevex.pro.ui.account.LabelHobbyActivity;
import com.torlevex.pro.ui.account.NameEmailActivity;
import com.torlevex.pro.ui.account.OpenMMActivity;
import com.torlevex.pro.ui.account.SelectPropertyActivity;
import com.torlevex.pro.ui.account.TitlesActivity;
import com.torlevex.pro.ui.account.WriteUserDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import app.util.PrefsUtils;

import static com.torlevex.pro.account.AccountScreens.newMobile;
import static com.torlevex.pro.account.AccountScreens.next;
import static com.torlevex.pro.account.AccountScreens.pref;
import static com.torlevex.pro.account.AccountScreens.started;
import static com.torlevex.pro.account.AccountScreens.tapRow;
import static com.torlevex.pro.account.AccountScreens.text;
import static com.torlevex.pro.TestBackend.toast;
import static com.torlevex.pro.account.AccountScreens.waitForField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6 (the onboarding after a first login) and job 8 (WriteUserDataActivity), with the pickers
 * driven as screens of their own and their results fed back.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    /** A new user, logged in the way the code screen leaves it: token stored, profile not done. */
    private static void newUserLoggedIn() {
        TestBackend.loginAs(newMobile());
        // With open_m_m removed, pref reads it as false, so the user looks unfinished while the
        // token stays.
        PrefsUtils.remove(App.getInstance(), "open_m_m");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails early if the screen started something other than expected. A null intent, when
        // nothing was started, throws here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the picker the screen started for a result, and hands its answer back to the screen. */
    private static void pick(Activity screen, Activity picker) {
        ShadowActivity shadow = shadowOf(picker);
        // The picker must have finished with RESULT_OK. receiveResult then delivers that result to
        // the screen, matched by the intent it was started with.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(screen).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static Intent nextForResult(Activity screen) {
        // Consumes the screen's last start-for-result; it throws if there was none.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static PersonalInfoEntity savedProfile() {
        // Reads back through the app's own repository with the stored token, blocking for the
        // first response.
        return App.getAppComponent().getRepository()
                .getPersonalInfo(new BodyParams((String) pref("token", ""))).blockingFirst().getData();
    }

    @Test
    public void onboardingSavesTheProfileAndOpensMain() {
        newUserLoggedIn();
        NameEmailActivity nameEmail = Robolectric.buildActivity(NameEmailActivity.class).setup().get();
        ((EditText) nameEmail.findViewById(R.id.et_name)).setText("周新");
        // With the email still empty, the next button stays off.
        assertFalse(nameEmail.findViewById(R.id.btn_next).isEnabled());
        ((EditText) nameEmail.findViewById(R.id.et_email)).setText("zhouxin@example.com");
        nameEmail.findViewById(R.id.btn_next).performClick();

        CompanyPersonalActivity company = open(CompanyPersonalActivity.class, next(nameEmail));
        // The industry and title lists come from the backend, so the test waits for them before
        // tapping a picker.
        waitForField(company, "propertyEntity");
        company.findViewById(R.id.tv_industry).performClick();
        IndustryActivity industry = open(IndustryActivity.class, nextForResult(company));
        // Taps the second top-level row, then the first row of its sub-list; the name asserted
        // below is whatever that pair is in the backend data.
        tapRow(industry.findViewById(R.id.rv_industry), 1);
        tapRow(industry.findViewById(R.id.rv_industry_son), 0);
        pick(company, industry);
        assertEquals("银行", text(company, R.id.tv_industry));

        company.findViewById(R.id.tv_title).performClick();
        TitlesActivity titles = open(TitlesActivity.class, nextForResult(company));
        // The first title row opens a popup with two more lists; the title comes from a row in
        // each.
        tapRow(titles.findViewById(R.id.recyclerView), 0);
        PopupWindow popup = TestBackend.latestPopup();
        TestBackend.waitFor(popup::isShowing);
        tapRow(popup.getContentView().findViewById(R.id.recyclerView_two), 1);
        tapRow(popup.getContentView().findViewById(R.id.recyclerView_three), 0);
        pick(company, titles);
        assertEquals("测试工程师", text(company, R.id.tv_title));
        // Still off without the company name.
        assertFalse(company.findViewById(R.id.btn_next).isEnabled());
        ((EditText) company.findViewById(R.id.et_company)).setText("杭州新程科技");
        company.findViewById(R.id.btn_next).performClick();

        LabelHobbyActivity labelHobby = open(LabelHobbyActivity.class, next(company));
        waitForField(labelHobby, "propertyEntity");
        int[] views = {R.id.tv_label, R.id.tv_hobby};
        String[] titlesShown = {"选择标签", "选择爱好"};
        // The label and hobby pickers run the same way. The next button is checked before each
        // one, so it stays off until both have been chosen.
        for (int i = 0; i < 2; i++) {
            assertFalse(labelHobby.findViewById(R.id.btn_next).isEnabled());
            labelHobby.findViewById(views[i]).performClick();
            SelectPropertyActivity select = open(SelectPropertyActivity.class, nextForResult(labelHobby));
            assertEquals(titlesShown[i], text(select, R.id.tv_title));
            RecyclerView list = select.findViewById(R.id.recyclerView);
            // Rows 0, 1 and 2 are selected and a second tap on row 2 clears it, leaving the two
            // names asserted after the loop.
            tapRow(list, 0);
            tapRow(list, 1);
            tapRow(list, 2);
            tapRow(list, 2);
            select.findViewById(R.id.tv_finish).performClick();
            pick(labelHobby, select);
        }
        // Each chosen name is followed by a space, trailing one included.
        assertEquals("创业者 投资人 ", text(labelHobby, R.id.tv_label));
        assertEquals("阅读 旅行 ", text(labelHobby, R.id.tv_hobby));
        labelHobby.findViewById(R.id.btn_next).performClick();

        OpenMMActivity openMM = open(OpenMMActivity.class, next(labelHobby));
        // Commit stays off until a description is written.
        assertFalse(openMM.findViewById(R.id.btn_commit).isEnabled());
        ((EditText) openMM.findViewById(R.id.et_desc)).setText("做金融科技的测试。");
        openMM.findViewById(R.id.btn_commit).performClick();
        // A successful save opens Main and sets open_m_m.
        TestBackend.waitFor(() -> started(openMM, Main.class));
        assertEquals("保存成功", toast());
        assertTrue((Boolean) pref("open_m_m", false));
        // The onboarding screens left under Main are closed.
        TestBackend.waitFor(() -> nameEmail.isFinishing() && company.isFinishing() && labelHobby.isFinishing());

        // Every field typed or picked along the chain must be in the saved profile, with labels
        // and hobbies as lists in the order picked.
        PersonalInfoEntity saved = savedProfile();
        assertEquals("周新", saved.getName());
        assertEquals("zhouxin@example.com", saved.getEmail());
        assertEquals("杭州新程科技", saved.getEnterprise_name());
        assertEquals("银行", saved.getIndustry());
        assertEquals("测试工程师", saved.getTitle());
        assertEquals(Arrays.asList("创业者", "投资人"), saved.getLabel());
        assertEquals(Arrays.asList("阅读", "旅行"), saved.getHobby());
        assertEquals("做金融科技的测试。", saved.getDescription());
    }

    @Test
    public void nameEmailChecksItsFields() {
        newUserLoggedIn();
        NameEmailActivity nameEmail = Robolectric.buildActivity(NameEmailActivity.class).setup().get();
        EditText name = nameEmail.findViewById(R.id.et_name);
        EditText email = nameEmail.findViewById(R.id.et_email);
        // A name of only spaces counts as empty and keeps the button off.
        name.setText("   ");
        email.setText("a@b.com");
        assertFalse(nameEmail.findViewById(R.id.btn_next).isEnabled());
        name.setText("周新");
        assertTrue(nameEmail.findViewById(R.id.btn_next).isEnabled());
        // The bad emails have no @, no dot after the @, and a space; each gets the email toast and
        // starts nothing.
        for (String bad : new String[]{"zhouxin", "zhouxin@example", "zhou xin@example.com"}) {
            email.setText(bad);
            nameEmail.findViewById(R.id.btn_next).performClick();
            assertEquals("请输入正确的邮箱", toast());
            assertNull(next(nameEmail));
        }
    }

    @Test
    public void profileSaveWithoutAStoredTokenIsRefused() {
        TestBackend.start();
        // Without a stored token the save gets the please-log-in toast, and the screen neither
        // closes nor opens anything.
        BodyParams params = new BodyParams();
        params.name = "周新";
        // bodyParams carries what the earlier onboarding screens collected; here it holds only a
        // name.
        OpenMMActivity openMM = Robolectric.buildActivity(OpenMMActivity.class,
                new Intent(App.getInstance(), OpenMMActivity.class).putExtra("bodyParams", params)).setup().get();
        ((EditText) openMM.findViewById(R.id.et_desc)).setText("介绍");
        openMM.findViewById(R.id.btn_commit).performClick();
        TestBackend.waitFor(() -> "请先登录".equals(toast()));
        assertNull(next(openMM));
        assertFalse(openMM.isFinishing());
        assertFalse((Boolean) pref("open_m_m", false));
    }

    @Test
    public void writeUserDataLoadsTheListsAndSavesTheProfile() {
        newUserLoggedIn();
        // All IO work goes to this scheduler and waits for triggerActions, so the list requests
        // stay pending while the picker taps run.
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        ActivityController<WriteUserDataActivity> controller = Robolectric.buildActivity(WriteUserDataActivity.class,
                new Intent(App.getInstance(), WriteUserDataActivity.class)).setup();
        // A picker tapped before the lists have arrived opens nothing.
        try {
            for (int id : new int[]{R.id.tv_industry, R.id.tv_title, R.id.tv_label, R.id.tv_hobby}) {
                controller.get().findViewById(id).performClick();
            }
        } finally {
            // The handler is reset even if a click throws, so later tests do not run on the held
            // scheduler.
            RxJavaPlugins.reset();
        }
        // Releases the held requests; the taps made before this point started no picker.
        held.triggerActions();
        assertNull(next(controller.get()));
        // A rotation recreates the form and opens no other screen.
        controller.recreate();
        assertNull(next(controller.get()));
        WriteUserDataActivity form = controller.get();
        assertEquals("补充资料", text(form, R.id.commonToolbarTv));
        // The recreated form loads its lists anew.
        waitForField(form, "propertyEntity");

        // The title is picked from a single-choice list, the labels from a multiple-choice one.
        form.findViewById(R.id.tv_title).performClick();
        SelectPropertyActivity title = open(SelectPropertyActivity.class, nextForResult(form));
        assertEquals("选择职称", text(title, R.id.tv_title));
        // In the single-choice list one tap returns the pick with no finish tap.
        tapRow(title.findViewById(R.id.recyclerView), 0);
        pick(form, title);
        // The title depends on backend data, so it is read off the form and then compared with
        // what gets saved.
        String titleName = text(form, R.id.tv_title);
        form.findViewById(R.id.tv_label).performClick();
        SelectPropertyActivity label = open(SelectPropertyActivity.class, nextForResult(form));
        // The multiple-choice list needs tv_finish to return the selection.
        tapRow(label.findViewById(R.id.recyclerView), 1);
        label.findViewById(R.id.tv_finish).performClick();
        pick(form, label);
        assertEquals("投资人 ", text(form, R.id.tv_label));

        EditText name = form.findViewById(R.id.et_name);
        name.setText("周");
        // A one-character name keeps commit off.
        assertFalse(form.findViewById(R.id.btn_commit).isEnabled());
        name.setText("周新");
        ((EditText) form.findViewById(R.id.et_company_name)).setText("杭州新程科技");
        ((EditText) form.findViewById(R.id.et_email)).setText("zhouxin@example.com");
        form.findViewById(R.id.btn_commit).performClick();
        // The form finishes itself after a successful save.
        TestBackend.waitFor(form::isFinishing);
        assertEquals("保存成功", toast());

        PersonalInfoEntity saved = savedProfile();
        assertEquals("周新", saved.getName());
        assertEquals("杭州新程科技", saved.getEnterprise_name());
        assertEquals("zhouxin@example.com", saved.getEmail());
        assertEquals(titleName, saved.getTitle());
        assertEquals(Arrays.asList("投资人"), saved.getLabel());
    }
}
