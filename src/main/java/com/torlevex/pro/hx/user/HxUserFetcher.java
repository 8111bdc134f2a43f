/*
 * Looks up user profiles by username in the Parse "hxuser" class and turns each match into an
 * EaseUser with avatar URL, nickname and initial letter, delivering the list asynchronously
 * through an EMValueCallBack.
 */
package com.torlevex.pro.hx.user;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class HxUserFetcher {
    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static HxUserFetcher instance = new HxUserFetcher();

    private HxUserFetcher() {
    }

    public static HxUserFetcher getInstance() {
        return instance;
    }

    public void fetchUsers(List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("hxuser");
        query.whereContainedIn("username", usernames);
        // Runs off the caller's thread; fetchUsers returns before any callback fires.
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> results, ParseException e) {
                // Any non-null result list, even an empty one, counts as success; usernames with
                // no matching row are simply absent from it.
                if (results != null) {
                    List<EaseUser> users = new ArrayList<>();
                    for (ParseObject object : results) {
                        EaseUser user = new EaseUser(object.getString("username"));
                        ParseFile image = object.getParseFile("avatar");
                        // The avatar is optional; without a file the user keeps no avatar URL.
                        if (image != null) {
                            user.setAvatar(image.getUrl());
                        }
                        user.setNickname(object.getString("nickname"));
                        // Called after setNickname so the computed letter sees the final nickname.
                        EaseCommonUtils.setUserInitialLetter(user);
                        users.add(user);
                    }
                    callback.onSuccess(users);
                } else {
                    callback.onError(e.getCode(), e.getMessage());
                }
            }
        });

    }
}
