/*
 * An EaseUser whose username is lowercased on construction; null names throw.
 */
package com.torlevex.pro.hx.domin;

import com.hyphenate.easeui.domain.EaseUser;

public class HxUser extends EaseUser {
    public HxUser(String username) {
        super(username.toLowerCase());
    }
}
