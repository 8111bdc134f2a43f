/*
 * Flat holder for one chat-list contact: user_id, hxName, name, portrait, enterprise name and
 * title, and title_id, all strings, with no logic.
 */
package com.torlevex.pro.model.entity;

public class ChatListEntity {

    private String user_id;
    private String name;
    private String head_portrait;
    private String enterprise_name;
    private String enterprise_title;
    /**
     * Spelled hxName in camelCase, whereas CollectListEntity uses hx_name; name-based mapping must
     * match each spelling exactly.
     */
    private String hxName;

    public String getHxName() {
        return hxName;
    }

    /**
     * A String here, while most other entities hold title_id as an int, so comparing across them
     * needs a conversion. Declaring it after a getter has no effect on behaviour.
     */
    private String title_id;

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getEnterprise_title() {
        return enterprise_title;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public void setEnterprise_title(String enterprise_title) {
        this.enterprise_title = enterprise_title;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
