/*
 * Holds session data: a token and a tag, each with an int expiry, a registration flag, a name and
 * password pair for a separate chat account, and a few profile values. Plain accessors copy values
 * in and out. enterprise_name has a setter but no getter, so it can only be read through
 * hasEnterpriseName.
 */
package com.torlevex.pro.model.entity;

import android.text.TextUtils;

public class LoginEntity {

    private String token;
    /**
     * The expiry ints are stored as given, and no code here compares them with the clock.
     */
    private int token_expire;
    private int is_register;
    private String tag;
    private int tag_expire;
    private String hx_name;
    private String hx_pwd;
    private String enterprise_name;
    private String head_portrait;
    private String jpush_id;

    /**
     * TextUtils.isEmpty treats null and "" alike. This returns false when the name was never set
     * or was set to an empty string, and true for any other text, including " ".
     */
    public boolean hasEnterpriseName() {
        return !TextUtils.isEmpty(enterprise_name);
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getHx_name() {
        return hx_name;
    }

    public String getHx_pwd() {
        return hx_pwd;
    }

    public int getIs_register() {
        return is_register;
    }

    public String getJpush_id() {
        return jpush_id;
    }

    public String getTag() {
        return tag;
    }

    public int getTag_expire() {
        return tag_expire;
    }

    public String getToken() {
        return token;
    }

    public int getToken_expire() {
        return token_expire;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setHx_name(String hx_name) {
        this.hx_name = hx_name;
    }

    public void setHx_pwd(String hx_pwd) {
        this.hx_pwd = hx_pwd;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public void setJpush_id(String jpush_id) {
        this.jpush_id = jpush_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag_expire(int tag_expire) {
        this.tag_expire = tag_expire;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_expire(int token_expire) {
        this.token_expire = token_expire;
    }

    /**
     * Lists the fields from token through hx_pwd only. enterprise_name, head_portrait and jpush_id
     * are left out, so they never appear in this string.
     */
    @Override
    public String toString() {
        return "LoginEntity{" +
                "token='" + token + '\'' +
                ", token_expire=" + token_expire +
                ", is_register=" + is_register +
                ", tag='" + tag + '\'' +
                ", tag_expire=" + tag_expire +
                ", hx_name='" + hx_name + '\'' +
                ", hx_pwd='" + hx_pwd + '\'' +
                '}';
    }
}
