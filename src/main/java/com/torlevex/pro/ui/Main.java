/*
 * Hosts four tab fragments in one container and swaps them with hide/show transactions, so a
 * fragment, once added, keeps its view and state. fragments and tabLabels are parallel arrays
 * indexed by tab, and currentTab is -1 until the first switch. An IM message listener registered
 * in initData keeps the chat badge current and refreshes the chat list while that tab is visible;
 * onDestroy removes it. The static activity field exposes the live instance to other screens.
 */
package com.torlevex.pro.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;
import com.torlevex.pro.ui.fragment.main.ChatHomeFragment;
import com.torlevex.pro.ui.fragment.main.ExploreFragment;
import com.torlevex.pro.ui.fragment.main.HomeFragment;
import com.torlevex.pro.ui.fragment.main.PersonalFragment;

import app.di.activity.MainInjectorImpl;

import java.util.List;

/**
 * The main screen: the home, explore, chat and personal tabs behind a bottom bar. A tab's fragment
 * is added the first time it is picked; switching hides the current one and shows the picked one,
 * so the fragments hear of it through onHiddenChanged. The chat tab shows the IM unread count.
 */
public class Main extends BaseActivity {
    /**
     * The running main screen, or null. Screens that log out finish it through this.
     */
    public static Main activity;

    /**
     * Tab indexes into fragments and tabLabels. They must match the order of the arrays built in
     * initData and initPresenter: home, explore, chat, personal.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_CHAT = 2;
    private static final int COLOR_TAB_SELECTED = Color.parseColor("#8CA5FF");
    private static final int COLOR_TAB_NORMAL = Color.parseColor("#999999");

    private HomeFragment homeFragment;
    private ChatHomeFragment chatHomeFragment;
    private Fragment[] fragments;
    private TextView[] tabLabels;
    private TextView tvUnreadCount;
    /**
     * -1 means no tab is shown yet, so the first switchTab neither hides a fragment nor clears the
     * home adapter.
     */
    private int currentTab = -1;

    /**
     * A new message updates the badge. The messages list reloads at once only while the chat tab is
     * on screen; otherwise it reloads when that tab is shown again.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The SDK may call the listener off the main thread, so the views are touched only
            // inside runOnUiThread.
            runOnUiThread(() -> {
                updateUnreadCount();
                if (currentTab == TAB_CHAT) {
                    chatHomeFragment.refresh();
                }
            });
        }
    };

    public static void start(Activity context) {
        context.startActivity(new Intent(context, Main.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Set during setup. onDestroy clears it only while it still points to this instance.
        activity = this;
        MainInjectorImpl.builder().setComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected void initPresenter() {
        tvUnreadCount = findViewById(R.id.tv_unread_count);
        // Same order as the tab containers below and the fragments array, so a click's index picks
        // both the label and the fragment.
        tabLabels = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_explore),
                findViewById(R.id.tv_tab_chat), findViewById(R.id.tv_tab_personal)};
        int[] tabs = {R.id.rl_tab_home, R.id.rl_tab_explore, R.id.rl_tab_chat, R.id.rl_tab_personal};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into an effectively final local, so each click lambda captures its own index
            // rather than the loop variable.
            int index = i;
            findViewById(tabs[i]).setOnClickListener(v -> switchTab(index));
        }
    }

    @Override
    protected void initData() {
        homeFragment = new HomeFragment();
        chatHomeFragment = new ChatHomeFragment();
        fragments = new Fragment[]{homeFragment, new ExploreFragment(), chatHomeFragment, new PersonalFragment()};
        // switchTab colors tabLabels, so it depends on initPresenter having already filled that
        // array.
        switchTab(TAB_HOME);
        // Registered only after chatHomeFragment exists, because a message that arrives while the
        // chat tab is current calls its refresh.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Also depends on tvUnreadCount, which initPresenter looks up.
        updateUnreadCount();
    }

    private void switchTab(int index) {
        if (index == currentTab) {
            return;
        }
        // Leaving the home feed stops the auto-scrolling hot-user rows.
        if (currentTab == TAB_HOME && homeFragment.getView() != null) {
            homeFragment.clearAdapter();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        // Each fragment is added only once; later visits just show it again with its earlier
        // state.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_main_content, fragments[index]);
        }
        // commitNow applies the transaction synchronously, so isAdded is already accurate on the
        // next switch.
        transaction.commitNow();
        currentTab = index;
        for (int i = 0; i < tabLabels.length; i++) {
            tabLabels[i].setTextColor(i == index ? COLOR_TAB_SELECTED : COLOR_TAB_NORMAL);
        }
    }

    /**
     * Shows the IM unread count of all conversations on the chat tab, hidden at 0.
     */
    public void updateUnreadCount() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        // Any count above 99 shows as "99+". For example, 150 shows "99+" and 42 shows "42".
        tvUnreadCount.setText(count > 99 ? "99+" : String.valueOf(count));
        // GONE rather than INVISIBLE, so a hidden badge takes no space.
        tvUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages read in the chat window lower the count.
        updateUnreadCount();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before teardown, so no later message posts UI work to a
        // destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // A newer Main may already have replaced the static field, so it is cleared only while it
        // still refers to this instance.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
