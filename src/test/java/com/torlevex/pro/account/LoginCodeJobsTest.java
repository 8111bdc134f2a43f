/*
 * Tests the SMS code screen. Opening it requests a code from the test backend, and the resend
 * control then counts down a minute on the test clock before it allows a new code. Typing the code
 * the backend recorded logs the user in: a new user goes on to NameEmailActivity, a user with a
 * company goes to Main. codeScreen starts the backend and builds the activity with the extras a
 * phone login sends. Destroying the screen must unregister its finish receiver and stop the
 * countdown.
 */
package com.torlevex.pro.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.account.LoginCodeActivity;
import com.torlevex.pro.ui.account.NameEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

import static com.torlevex.pro.account.AccountScreens.newMobile;
import static com.torlevex.pro.account.AccountScreens.next;
import static com.torlevex.pro.account.AccountScreens.pref;
import static com.torlevex.pro.account.AccountScreens.started;
import static com.torlevex.pro.account.AccountScreens.text;
import static com.torlevex.pro.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 5: the SMS code screen, its countdown and resend, and where a login goes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCodeJobsTest {

    private static ActivityController<LoginCodeActivity> codeScreen(String mobile) {
        TestBackend.start();
        // Type 1 is what the phone login passes, and the tag is empty because no WeChat account is
        // being bound.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class)
                .putExtra("mobile", mobile).putExtra("type", 1).putExtra("tag", "");
        // setup runs create, start and resume, so the code request goes out here.
        return Robolectric.buildActivity(LoginCodeActivity.class, intent).setup();
    }

    private static LoginCodeActivity openCode(String mobile) {
        return codeScreen(mobile).get();
    }

    @Test
    public void codeIsSentCountedDownResentAndLogsANewUserIn() {
        String mobile = newMobile();
        LoginCodeActivity code = openCode(mobile);
        // The number is shown grouped 3-4-4; for "13912345678" that is "139 1234 5678".
        assertEquals(mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7),
                text(code, R.id.tv_login_mobile));
        View resend = code.findViewById(R.id.tv_code);
        // Reads the toast and the code only after the disabled resend view shows that the backend
        // answered.
        TestBackend.waitFor(() -> !resend.isEnabled());
        assertEquals("验证码已发送", toast());
        assertEquals("秒后重新获取", text(code, R.id.tv_code));
        assertEquals(View.VISIBLE, code.findViewById(R.id.tv_code_s).getVisibility());
        String first = BackendServer.lastCode(mobile);

        // After the minute the code can be asked for again; the new one replaces the first.
        TestBackend.pass(30_000);
        // Half the minute has passed, so resend is still off and the remaining count shows 30.
        assertFalse(resend.isEnabled());
        assertEquals("30", text(code, R.id.tv_code_s));
        TestBackend.pass(30_000);
        assertTrue(resend.isEnabled());
        assertEquals("重新获取验证码", text(code, R.id.tv_code));
        assertEquals(View.GONE, code.findViewById(R.id.tv_code_s).getVisibility());
        // Resend is enabled again, so this click requests a second code; waiting for it to disable
        // means that answer is in.
        resend.performClick();
        TestBackend.waitFor(() -> !resend.isEnabled());
        assertNotEquals(first, BackendServer.lastCode(mobile));

        AccountScreens.enterSentCode(code, mobile);
        // A user created this run has no profile yet, so the login leads to NameEmailActivity and
        // not to Main.
        TestBackend.waitFor(() -> started(code, NameEmailActivity.class));
        // The login stored a token and the chat account's name and password, and signed EMClient
        // in as that name. open_m_m stays false because the profile is not done.
        assertFalse(((String) pref("token", "")).isEmpty());
        String hxName = (String) pref("hx_name", "");
        assertFalse(hxName.isEmpty());
        assertFalse(((String) pref("hx_pwd", "")).isEmpty());
        assertEquals(hxName, EMClient.getInstance().getCurrentUser());
        assertFalse((Boolean) pref("open_m_m", false));
    }

    @Test
    public void aUserWithACompanyGoesToMainAndAWrongCodeIsRefused() {
        // A fixed number the backend holds as a user with a company, so the right code leads to
        // Main.
        LoginCodeActivity code = openCode("13900000003");
        View resend = code.findViewById(R.id.tv_code);
        TestBackend.waitFor(() -> !resend.isEnabled());
        String sent = BackendServer.lastCode("13900000003");
        EditText input = code.findViewById(R.id.verificationCodeEditText);
        // Chooses a six-digit code that surely differs from the sent one, so the refusal does not
        // depend on the code the backend picked.
        input.setText(sent.equals("000000") ? "111111" : "000000");
        TestBackend.waitFor(() -> "验证码错误".equals(toast()));
        // The wrong code started nothing and stored no token.
        assertNull(next(code));
        assertEquals("", pref("token", ""));

        input.setText(sent);
        TestBackend.waitFor(() -> started(code, Main.class));
        // open_m_m true marks this user's profile as complete.
        assertTrue((Boolean) pref("open_m_m", false));
        assertEquals(pref("hx_name", ""), EMClient.getInstance().getCurrentUser());
        // The broadcast closes the login screens left under Main, this one included.
        TestBackend.waitFor(code::isFinishing);
    }

    @Test
    public void leavingTheCodeScreenStopsTheCountdown() {
        ActivityController<LoginCodeActivity> controller = codeScreen(newMobile());
        // Waits until the countdown is running, so the destroy below has a live timer to stop.
        TestBackend.waitFor(() -> !controller.get().findViewById(R.id.tv_code).isEnabled());
        controller.pause().stop().destroy();
        // The receiver must be gone once the screen is destroyed.
        assertEquals(0, AccountScreens.finishReceivers());
        // A tick after the views are unbound would throw here.
        TestBackend.pass(61_000);
    }
}
