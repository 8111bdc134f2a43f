package com.torlevex.pro.hx.user;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.b1;
import com.parse.i_2;
import com.parse.o1;

import java.util.ArrayList;
import java.util.List;

/**
 * The instance is created eagerly, and the private constructor makes getInstance the only way to
 * obtain it.
 */
public class HxUserFetcher {
    private static HxUserFetcher instance = new HxUserFetcher();

    private HxUserFetcher() {
    }

    public static HxUserFetcher getInstance() {
        return instance;
    }

    /**
     * Looks up the "hxuser" rows whose username is in the given list. The callback gets either one
     * list or one error.
     */
    public void fetchUsers(List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        ParseQuery<o1> query = ParseQuery.p("hxuser");
        query.y("username", usernames);
        query.n(new i_2<o1>() {
            @Override
            public void a(List<o1> results, ParseException e) {
                // A null result list counts as failure. The exception is then dereferenced, so the
                // query must supply one in that case.
                if (results != null) {
                    List<EaseUser> users = new ArrayList<>();
                    for (o1 object : results) {
                        EaseUser user = new EaseUser(object.U("username"));
                        b1 image = object.Q("avatar");
                        // With no avatar the user keeps the EaseUser default instead of being set
                        // to null.
                        if (image != null) {
                            user.setAvatar(image.h());
                        }
                        user.setNickname(object.U("nickname"));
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
