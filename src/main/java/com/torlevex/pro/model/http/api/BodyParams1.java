/*
 * Smaller request body for list and login calls. Only the no-argument constructor loads the stored
 * token; the mobile and mobile-plus-code constructors leave token null and set only those fields,
 * and page, size and the other fields stay null until assigned.
 */
package com.torlevex.pro.model.http.api;

import android.text.TextUtils;

import com.torlevex.pro.app.App;

import app.util.PrefsUtils;

import java.io.Serializable;

public class BodyParams1 implements Serializable {

    public Integer industry_id;
    public String description;
    public String tag;
    public Integer page;
    public Integer size;
    public String token;
    public String mobile;
    public String code;

    public BodyParams1() {
        if (TextUtils.isEmpty(token)) {
            token = PrefsUtils.get(App.getInstance(), "token", "").toString();
        }
    }

    public BodyParams1(String mobile) {
        this.mobile = mobile;
    }

    public BodyParams1(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
