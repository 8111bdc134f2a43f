// Stand-in for the Easemob IM SDK (com.hyphenate.chat): SDK options handed to EMClient.init / EaseUI.init.
package com.hyphenate.chat;

public class EMOptions {
    public void setAppKey(String appKey) {
    }

    public void setAutoLogin(boolean autoLogin) {
    }
}
