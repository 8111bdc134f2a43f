/*
 * Flat record that pairs an item's id, description, picture, portrait and browse count with one
 * comment's id and text. All fields are read and written directly through getters and setters,
 * with no checks.
 */
package com.torlevex.pro.model.entity;

public class MyAnswerAskEntity {
    private int browse;
    private String comment_content;
    /**
     * comment_id and id are separate ints that are not linked; an unset comment_id reads 0.
     */
    private int comment_id;
    private String description;
    /**
     * distance is a String here, unlike the float or double distance fields elsewhere in this
     * package. Sorting or comparing by it therefore needs parsing first.
     */
    private String distance;
    private String head_portrait;
    private int id;
    private String picture;

    public int getBrowse() {
        return browse;
    }

    public String getComment_content() {
        return comment_content;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
