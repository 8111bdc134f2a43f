/*
 * Flat record for one post: comment counts, star and collect flags, likes, a description, a
 * creation time and a picture list. Every value is stored and returned as given through plain
 * getters and setters.
 */
package com.torlevex.pro.model.entity;

import java.util.List;

public class MyDynamicEntity {
    /**
     * comment_count and comment_num are two separate fields with no link between them; setting one
     * leaves the other unchanged.
     */
    private int comment_count;
    private int comment_num;
    /**
     * create_time is a long here, while the post holders in ExploreDynamicDetailEntity and
     * MapUserEntity use int. A value above 2147483647 fits here but would wrap if cast into one of
     * those int fields.
     */
    private long create_time;
    private String description;
    private int give_star;
    private int id;
    private int is_collect;
    private int likes;
    /**
     * The list is kept and returned by reference and stays null if setPictures is never called.
     */
    private List<String> pictures;

    public int getComment_count() {
        return comment_count;
    }

    public int getComment_num() {
        return comment_num;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public int getGive_star() {
        return give_star;
    }

    public int getId() {
        return id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getLikes() {
        return likes;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGive_star(int give_star) {
        this.give_star = give_star;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
