/*
 * Tests the login screen. The length of the number enables the button, and a consent popup gates
 * both phone and WeChat login until it is accepted. Consent is kept in the isAgree preference, so
 * once accepted it holds for later login screens in the same test. The tests also cover
 * PhoneValidator's rule and a stored WeChat code, which either binds a mobile through
 * BindMobileActivity and the code screen or logs straight into Main. openLogin starts the backend
 * and waits for a popup before the test touches the screen.
 */
package com.torlevex.pro.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.account.BindMobileActivity;
import com.torlevex.pro.ui.account.LoginActivity;
import com.torlevex.pro.ui.account.LoginCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PhoneValidator;
import app.util.PrefsUtils;

import static com.torlevex.pro.account.AccountScreens.newMobile;
import static com.torlevex.pro.account.AccountScreens.next;
import static com.torlevex.pro.account.AccountScreens.pref;
import static com.torlevex.pro.account.AccountScreens.started;
import static com.torlevex.pro.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 4 and 7: phone and WeChat login, and the consent gate and number rules under them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static LoginActivity openLogin() {
        TestBackend.start();
        // setup reaches resume before the popup shows, so the helper waits for it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.waitFor(() -> TestBackend.latestPopup() != null);
        return login;
    }

    @Test
    public void phoneLoginChecksTheNumberAndConsent() {
        LoginActivity login = openLogin();
        EditText mobile = login.findViewById(R.id.et_mobile);
        Button button = login.findViewById(R.id.btn_login);
        TestBackend.latestPopup().dismiss();

        // The button enables on length alone: ten characters keep it off and eleven turn it on,
        // even for a number the click then refuses.
        mobile.setText("1380013800");
        assertFalse(button.isEnabled());
        mobile.setText("12800138000");
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals("请输入正确的手机号", toast());
        assertNull(next(login));

        // A valid number without consent gets the consent toast and the popup again, and nothing
        // starts.
        mobile.setText("13800138000");
        button.performClick();
        assertEquals("请同意用户隐私政策", toast());
        assertTrue(TestBackend.latestPopup().isShowing());
        assertNull(next(login));

        // Accepting stores isAgree, and the next click starts LoginCodeActivity with the number
        // and type 1.
        TestBackend.latestPopup().getContentView().findViewById(R.id.btn_ok).performClick();
        assertTrue((Boolean) pref("isAgree", false));
        button.performClick();
        Intent intent = next(login);
        assertEquals(LoginCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800138000", intent.getStringExtra("mobile"));
        assertEquals(1, intent.getIntExtra("type", 0));
    }

    @Test
    public void consentGatesWeChatTooAndIsRemembered() {
        LoginActivity login = openLogin();
        TestBackend.latestPopup().dismiss();
        // The WeChat button is checked against consent the same way.
        login.findViewById(R.id.iv_wx).performClick();
        assertEquals("请同意用户隐私政策", toast());
        assertTrue(TestBackend.latestPopup().isShowing());

        TestBackend.latestPopup().getContentView().findViewById(R.id.btn_ok).performClick();
        // Agreed once, a later login screen lets both ways through.
        LoginActivity later = openLogin();
        later.findViewById(R.id.iv_wx).performClick();
        // The toast reporting that WeChat is missing on the device shows that the click got past
        // the consent check.
        assertEquals("手机上未检测到微信", toast());
        ((EditText) later.findViewById(R.id.et_mobile)).setText("13800138000");
        later.findViewById(R.id.btn_login).performClick();
        assertTrue(started(later, LoginCodeActivity.class));
    }

    @Test
    public void phoneNumberRule() {
        // Valid numbers here start with 13 or 19. A 12 prefix, ten or twelve digits, a letter and
        // null are all refused.
        assertTrue(PhoneValidator.isValidPhone("13912345678"));
        assertTrue(PhoneValidator.isValidPhone("19912345678"));
        assertFalse(PhoneValidator.isValidPhone("12912345678"));
        assertFalse(PhoneValidator.isValidPhone("1391234567"));
        assertFalse(PhoneValidator.isValidPhone("139123456789"));
        assertFalse(PhoneValidator.isValidPhone("1391234567a"));
        assertFalse(PhoneValidator.isValidPhone(null));

        // The button counts raw characters; the check runs on the trimmed number.
        PrefsUtils.put(App.getInstance(), "isAgree", true);
        LoginActivity login = openLogin();
        EditText mobile = login.findViewById(R.id.et_mobile);
        // Eleven characters including the leading space enable the button, but trimming leaves ten
        // digits, so the click is refused.
        mobile.setText(" 1391234567");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", toast());
        assertNull(next(login));
    }

    @Test
    public void weChatCodeLogsInOrBindsAMobile() {
        // Built from a fresh number, so the backend has never seen this WeChat code and it is not
        // bound to anyone.
        String wxCode = "wx-" + newMobile();
        PrefsUtils.put(App.getInstance(), "isAgree", true);
        // The login screen picks up a stored wx_code when it opens.
        PrefsUtils.put(App.getInstance(), "wx_code", wxCode);
        LoginActivity login = openLogin();
        // An unbound WeChat account gets a tag and goes to bind a mobile.
        TestBackend.waitFor(() -> started(login, BindMobileActivity.class));
        Intent bindIntent = next(login);
        String tag = bindIntent.getStringExtra("tag");
        assertFalse(tag.isEmpty());
        // The screen cleared wx_code after using it, so a later login screen does not replay it.
        assertEquals("", pref("wx_code", ""));

        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, bindIntent).setup().get();
        assertEquals("绑定手机", AccountScreens.text(bind, R.id.tv_title));
        EditText mobile = bind.findViewById(R.id.et_mobile);
        // Eleven digits but a 12 prefix, so the rule refuses it and the bind screen stays open.
        mobile.setText("12345678901");
        bind.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", toast());
        assertFalse(bind.isFinishing());
        mobile.setText("13900000002");
        bind.findViewById(R.id.btn_login).performClick();
        Intent codeIntent = next(bind);
        assertEquals(LoginCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        // Type 2 and the tag carry the bind into the code screen, where a phone login would pass
        // type 1.
        assertEquals(2, codeIntent.getIntExtra("type", 0));
        assertEquals(tag, codeIntent.getStringExtra("tag"));

        // The code binds the WeChat account to this mobile (a user with a company) and logs in.
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class, codeIntent).setup().get();
        AccountScreens.enterSentCode(code, "13900000002");
        TestBackend.waitFor(() -> started(code, Main.class));
        String token = (String) pref("token", "");
        assertFalse(token.isEmpty());

        // From then on the same WeChat account logs straight in.
        PrefsUtils.remove(App.getInstance(), "token");
        // Only the token is removed and the code is stored again, so the next login screen logs in
        // through WeChat and must get back the same token.
        PrefsUtils.put(App.getInstance(), "wx_code", wxCode);
        LoginActivity again = openLogin();
        TestBackend.waitFor(() -> started(again, Main.class));
        assertTrue(again.isFinishing());
        assertEquals(token, pref("token", ""));
        assertTrue((Boolean) pref("open_m_m", false));
    }

    @Test
    public void leavingTheLoginOrBindScreenReleasesItsReceiver() {
        TestBackend.start();
        // Each screen goes through its whole lifecycle; the count below shows that both released
        // their finish receivers.
        Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(BindMobileActivity.class).setup().pause().stop().destroy();
        assertEquals(0, AccountScreens.finishReceivers());
    }
}
