// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMContactManager): each user's blacklist, kept in
// memory for the JVM run; a blacklisted user's messages no longer reach the user who blocked them.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final EMClient client;
    private final Map<String, Set<String>> blacklists = new HashMap<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    private Set<String> blacklistOfCurrentUser() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        Set<String> list = blacklists.get(user);
        if (list == null) {
            list = new LinkedHashSet<>();
            blacklists.put(user, list);
        }
        return list;
    }

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        blacklistOfCurrentUser().add(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        blacklistOfCurrentUser().remove(username);
    }

    public synchronized List<String> getBlackListUsernames() {
        try {
            return new ArrayList<>(blacklistOfCurrentUser());
        } catch (HyphenateException e) {
            return new ArrayList<>();
        }
    }

    synchronized boolean isBlocked(String owner, String username) {
        Set<String> list = blacklists.get(owner);
        return list != null && list.contains(username);
    }
}
