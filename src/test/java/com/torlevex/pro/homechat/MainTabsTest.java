package com.torlevex.pro.homechat;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.fragment.main.ChatHomeFragment;
import com.torlevex.pro.ui.fragment.main.ExploreFragment;
import com.torlevex.pro.ui.fragment.main.HomeFragment;
import com.torlevex.pro.ui.fragment.main.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the main screen's four tabs switch, and the chat tab's badge shows the IM unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** The tab fragment whose view shows in the main screen's content frame. */
    private static Fragment shown(Main main) {
        Fragment visible = null;
        View content = main.findViewById(R.id.fl_main_content);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            View view = f.getView();
            if (view != null && view.getParent() == content && view.getVisibility() == View.VISIBLE) {
                assertTrue("only one tab shows", visible == null);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void theFourTabsSwitch() {
        HomeChatSupport.login("13712340001");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        TestBackend.pass(100);
        assertTrue(shown(main) instanceof HomeFragment);
        TextView home = main.findViewById(R.id.tv_tab_home);
        TextView chat = main.findViewById(R.id.tv_tab_chat);
        assertNotEquals(home.getCurrentTextColor(), chat.getCurrentTextColor());
        int selected = home.getCurrentTextColor();

        int[] tabs = {R.id.rl_tab_explore, R.id.rl_tab_chat, R.id.rl_tab_personal, R.id.rl_tab_home};
        Class<?>[] fragments = {ExploreFragment.class, ChatHomeFragment.class, PersonalFragment.class, HomeFragment.class};
        int[] labels = {R.id.tv_tab_explore, R.id.tv_tab_chat, R.id.tv_tab_personal, R.id.tv_tab_home};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            TestBackend.pass(100);
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown(main)));
            assertEquals(selected, ((TextView) main.findViewById(labels[i])).getCurrentTextColor());
        }
        assertNotEquals(selected, chat.getCurrentTextColor());
    }

    @Test
    public void theChatBadgeShowsTheUnreadCountAndRisesOnANewMessage() {
        LoginEntity peer = TestBackend.loginAs("13712340160");
        HomeChatSupport.login("13712340002");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        TextView badge = main.findViewById(R.id.tv_unread_count);
        assertEquals(View.GONE, badge.getVisibility());

        HomeChatSupport.receive(peer.getHx_name(), "你好");
        TestBackend.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        HomeChatSupport.receive(peer.getHx_name(), "在吗");
        TestBackend.waitFor(() -> "2".equals(badge.getText().toString()));
    }
}
