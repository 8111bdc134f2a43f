/*
 * Chat screen for one conversation. It hosts an EaseChatFragment, passes all launch extras to it
 * as arguments, and registers itself as the fragment's helper for avatar and bubble events. A long
 * press on a bubble records the message and opens a popup whose copy, delete and recall items act
 * on it. The partner's app user id from the "user_id" extra drives the avatar click and the home
 * button, and startChatActivity is the entry point that packs those extras.
 */
package com.torlevex.pro.ui.chat.msg;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;
import com.torlevex.pro.popup.PopupChatMessage;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ClickUtils;
import app.util.PrefsUtils;

/**
 * 聊天窗口
 */
public class ChatMsgActivity extends BaseActivity implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Set in initView to the latest created activity; nothing here clears it.
     */
    public static ChatMsgActivity instance;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.commonToolbar)
    Toolbar toolbar;
    private EaseChatFragment chatFragment;
    private String userId;
    private PopupChatMessage chatPopup;
    protected ClipboardManager clipboard;
    protected EMMessage selectedMessage;

    /**
     * Sets up the immersive status bar before returning the layout id: primary color, auto dark
     * icons at 0.2, keyboard-aware, fitting system windows.
     */
    @Override
    protected int getLayoutId() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.autoDarkModeEnable(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.keyboardEnable(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        return R.layout.activity_chat_msg;
    }

    @Override
    protected void initData() {
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The partner's app user id, used by onAvatarClick and userHome.
        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initPresenter() {
        tv_title.setText(getIntent().getStringExtra("name"));
        setHideKeyboardOnTouch(false);
        // The partner's avatar from the launch extras is stored in preferences under "he_avatar".
        PrefsUtils.put(this,"he_avatar",getIntent().getStringExtra("avatar"));
        chatFragment = new EaseChatFragment();
        //set arguments
        chatFragment.setArguments(getIntent().getExtras());
        // The transaction commit is asynchronous, so setting the helper right after it still takes
        // effect before the fragment handles any events.
        FragmentTransaction fragmentTrancaction = getSupportFragmentManager().beginTransaction();
        fragmentTrancaction.add(R.id.fragment, chatFragment);
        fragmentTrancaction.commit();
        chatFragment.setChatFragmentHelper(this);

        // The popup sits above the pressed bubble with a transparent background; its positions 0,
        // 1 and 2 are copy, delete and recall.
        chatPopup = new PopupChatMessage(this);
        chatPopup.setPopupGravity(Gravity.TOP);
        chatPopup.setBackgroundColor(Color.parseColor("#00000000"));
        chatPopup.setOnItemPositionObjectListener(new OnItemsClickListener.ItemActionListener() {
            @Override
            public void onItemAction(int position, Object object) {
                switch (position) {
                    case 0://复制
                        // The cast to a text body holds because item 0 is only made visible for
                        // TXT messages.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) selectedMessage.getBody()).getMessage()));
                        break;
                    case 1://删除
                        // Delete removes the message from the local conversation, redraws the list
                        // and drops the message's ding record.
                        chatFragment.conversation.removeMessage(selectedMessage.getMsgId());
                        chatFragment.messageList.refresh();
                        EaseDingMessageHelper.get().delete(selectedMessage);
                        break;
                    case 2://撤回
                        // Recall is only visible for sent messages; a HyphenateException shows a
                        // time-limit toast and leaves the list unchanged.
                        try {
                            // 调用sdk的撤回方法
                            EMClient.getInstance().chatManager().recallMessage(selectedMessage);
                            chatFragment.messageList.refresh();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            showToast("超过两分钟,不允许撤回");
                            // 撤回消息失败
                        }
                        break;
                }
                // The popup closes after every item, including a failed recall.
                chatPopup.dismiss();
            }
        });
    }

    @Override
    protected void initView() {
       instance=this;
    }

    @Override
    public void onEnterToChatDetails() {

    }

    /**
     * Opens the partner's profile only when the tapped username differs from the stored own
     * "hx_name"; the profile shown is always userId's, whatever username was tapped.
     */
    @Override
    public void onAvatarClick(String username) {
        if (!username.equals(PrefsUtils.get(this,"hx_name",""))){
            OtherPeopleHomeActivity.start(this,userId);
        }
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage emMessage) {
        return false;
    }

    /**
     * Remembers the message for the popup's actions, shows copy only for text and recall only for
     * sent messages, then opens the popup at the bubble.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage emMessage, View view) {
        selectedMessage = emMessage;
        if (emMessage.getType() == EMMessage.Type.TXT) {
            chatPopup.setItemVisible(0, true);
        } else {
            chatPopup.setItemVisible(0, false);
        }
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {//接收的消息
            //不允许撤回
            chatPopup.setItemVisible(2, false);
        } else {//发送的消息
            //允许撤回
            chatPopup.setItemVisible(2, true);
        }
        chatPopup.showPopupWindow(view);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }


    /**
     * 启动聊天模式
     */
    public static void startChatActivity(Activity context, String name, String hxName, String avatar,String userId) {
        // Starts only when ClickUtils.isValidClick accepts. The hx name goes under "userId" and
        // the app user id under "user_id", and all extras reach EaseChatFragment as its arguments.
        if (ClickUtils.isValidClick(context)) {
            //聊天
            Intent intent = new Intent(context, ChatMsgActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("userId", hxName);
            intent.putExtra("user_id", userId);
            intent.putExtra("avatar", avatar);
            context.startActivity(intent);
        }
    }

    /**
     * The home icon opens OtherPeopleHomeActivity1 for the partner's user id.
     */
    @OnClick(R.id.iv_home)
    void userHome(){
        OtherPeopleHomeActivity1.start(this,userId);
    }

    @OnClick(R.id.iv_back)
    void back(){
       finish();
    }
}
