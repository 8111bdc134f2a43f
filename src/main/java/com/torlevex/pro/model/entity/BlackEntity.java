/*
 * Flat holder for one user's display data: id, name, star rating, portrait and enterprise_title,
 * with no nested beans and no logic.
 */
package com.torlevex.pro.model.entity;

public class BlackEntity {


    private String user_id;
    private String name;
    /**
     * Defaults to 0.0 when never set, so an absent rating and a zero rating look the same.
     */
    private float star;
    private String head_portrait;
    /**
     * Only enterprise_title is kept here, not enterprise_name as in several other entities.
     */
    private String enterprise_title;

    public String getEnterprise_title() {
        return enterprise_title;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getName() {
        return name;
    }

    public float getStar() {
        return star;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setEnterprise_title(String enterprise_title) {
        this.enterprise_title = enterprise_title;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
