/*
 * Tests the welcome screen. On a first run it shows the video layout and the consent popup, and
 * its login button opens LoginActivity only after agreement, storing isAgree and isOneLogin. On
 * later runs a stored token with a finished profile goes to Main; otherwise the login button
 * appears after a wait. The agreement links in the welcome text open RichTextActivity with HTML
 * loaded inline, while the links on the login screen and in its popup open WebUrlActivity by
 * index.
 */
package com.torlevex.pro.account;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.WelcomeActivity;
import com.torlevex.pro.ui.account.LoginActivity;
import com.torlevex.pro.ui.common.RichTextActivity;
import com.torlevex.pro.ui.common.WebUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.PrefsUtils;

import static com.torlevex.pro.account.AccountScreens.next;
import static com.torlevex.pro.account.AccountScreens.pref;
import static com.torlevex.pro.account.AccountScreens.started;
import static com.torlevex.pro.account.AccountScreens.tapLink;
import static com.torlevex.pro.account.AccountScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1–3: the first run's consent, the later runs' splash, and the agreement and privacy links.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {

    @Test
    public void firstRunAsksForConsentBeforeTheLogin() {
        TestBackend.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestBackend.waitFor(() -> TestBackend.latestPopup() != null);
        PopupWindow popup = TestBackend.latestPopup();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.rl_video).getVisibility());

        // Declining and then tapping the login button shows the agreement again and opens nothing.
        popup.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(popup.isShowing());
        // After declining, the login button brings the popup back and starts nothing.
        welcome.findViewById(R.id.btn_login1).performClick();
        TestBackend.waitFor(popup::isShowing);
        assertNull(next(welcome));
        assertFalse((Boolean) pref("isAgree", false));

        // Agreeing stores the consent and closes the popup; the button then opens the login.
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        assertTrue((Boolean) pref("isAgree", false));
        assertFalse(popup.isShowing());
        welcome.findViewById(R.id.btn_login1).performClick();
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());
        // isOneLogin records that the first run is done, so the next start takes the later-run
        // path.
        assertTrue((Boolean) pref("isOneLogin", false));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunsGoToMainWhenSignedInElseShowTheLoginButton() {
        // A fixed number the backend holds as signed in with a finished profile.
        TestBackend.loginAs("13900000001");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // On a later run there is no video; the splash picture animates instead.
        assertTrue(welcome.findViewById(R.id.rl_video).getVisibility() != View.VISIBLE);
        assertNotNull(welcome.findViewById(R.id.ivSplashPicture).getAnimation());
        TestBackend.waitFor(() -> started(welcome, Main.class));
        next(welcome);
        assertTrue(welcome.isFinishing());
        // No consent popup is shown on a later run.
        assertNull(TestBackend.latestPopup());

        // A stored token without a finished profile (open_m_m) is not enough.
        PrefsUtils.put(App.getInstance(), "open_m_m", false);
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View login = again.findViewById(R.id.btn_login);
        // The login button is hidden at first and shows only after a wait, and nothing is started
        // on its own.
        assertTrue(login.getVisibility() != View.VISIBLE);
        TestBackend.waitFor(() -> login.getVisibility() == View.VISIBLE);
        assertNull(next(again));
        login.performClick();
        assertEquals(LoginActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        TestBackend.start();
        // Marks the first run as done before opening, so the welcome screen starts as on a later
        // run.
        PrefsUtils.put(App.getInstance(), "isOneLogin", true);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        TextView deal = welcome.findViewById(R.id.tv_login_deal);
        String[] titles = {"用户协议", "隐私政策"};
        String[] headings = {"用户服务协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            // Link 0 is the user agreement and link 1 the privacy policy; each opens
            // RichTextActivity, which loads its HTML into a WebView.
            tapLink(deal, i);
            Intent intent = next(welcome);
            assertEquals(RichTextActivity.class.getName(), intent.getComponent().getClassName());
            RichTextActivity page = Robolectric.buildActivity(RichTextActivity.class, intent).setup().get();
            assertEquals(titles[i], text(page, R.id.commonToolbarTv));
            WebView web = page.findViewById(R.id.webView);
            TestBackend.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            // Read as plain UTF-8 text, not URL-encoded data that a '%' or '#' would cut off.
            assertEquals("UTF-8", shadowOf(web).getLastLoadDataWithBaseURL().encoding);
            String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<h3>" + headings[i] + "</h3>"));
            TestBackend.pass(600);
        }
        // Destroys the welcome screen before the login screen is opened.
        controller.destroy();

        // Login's links and the agreement popup's open the web pages of the same two texts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.waitFor(() -> TestBackend.latestPopup() != null);
        // The popup's text holds the same two links as the login screen's text.
        TextView popupText = TestBackend.latestPopup().getContentView().findViewById(R.id.tv_content);
        TextView loginText = login.findViewById(R.id.tv_login_deal);
        for (TextView text : new TextView[]{loginText, popupText}) {
            for (int i = 0; i < 2; i++) {
                tapLink(text, i);
                Intent intent = next(login);
                assertEquals(WebUrlActivity.class.getName(), intent.getComponent().getClassName());
                // The two links carry index 0 and 2, which is i * 2.
                assertEquals(i * 2, intent.getIntExtra("index", -1));
                TestBackend.pass(600);
            }
        }
        // Opening WebUrlActivity directly with index 2 shows that this index is the privacy page.
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class,
                new Intent(login, WebUrlActivity.class).putExtra("index", 2)).setup().get();
        assertEquals("隐私政策", text(web, R.id.commonToolbarTv));
    }
}
