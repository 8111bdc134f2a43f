/*
 * One entry of a dynamics list, pairing a DynamicBean (text, time, star count, comment counts,
 * pictures) with the poster's UserInfoBean. Both are passive holders; values are whatever the
 * setters last received, with 0 or null defaults.
 */
package com.torlevex.pro.model.entity;

import java.util.List;

public class DynamicLisEntity {


    private DynamicBean dynamic;
    private UserInfoBean user_info;

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setDynamic(DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Holds two separate comment counters: comment_count and commentCount, the latter declared at
     * the end of the class.
     */
    public static class DynamicBean {

        private int id;
        private String description;
        private int create_time;
        /**
         * give_star is an int count here, while UserInfoBean.star is a float.
         */
        private int give_star;
        private int comment_count;
        private String create_date;
        /**
         * Null until set, distinct from an empty list.
         */
        private List<String> pictures;

        /**
         * Reads commentCount only; after setComment_count(5) alone this still returns 0, so
         * callers must use the accessor pair that matches how the bean was filled.
         */
        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Reads comment_count, the snake_case twin; the two are never synchronised.
         */
        public int getComment_count() {
            return comment_count;
        }

        public String getCreate_date() {
            return create_date;
        }

        public int getCreate_time() {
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

        public List<String> getPictures() {
            return pictures;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setCreate_time(int create_time) {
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

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        private int commentCount;
    }

    /**
     * Differs from the other UserInfoBean classes: distance is a String here, and both title and
     * title_id are kept.
     */
    public static class UserInfoBean {

        private String name;
        private int title_id;
        private float star;
        private String head_portrait;
        private String user_id;
        private String enterprise_name;
        /**
         * Coordinates are strings here as well.
         */
        private String longitude;
        private String latitude;
        /**
         * A String, while AskDetailEntity uses float and AskListEntity double; numeric use needs
         * parsing, and a null or non-numeric value must be handled by the caller.
         */
        private String distance;
        /**
         * Separate from distance and never derived from it.
         */
        private String distance_format;

        public String getDistance() {
            return distance;
        }

        public String getDistance_format() {
            return distance_format;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public float getStar() {
            return star;
        }

        /**
         * Returns title, whose field is declared at the end of the class; field order in Java does
         * not affect this.
         */
        public String getTitle() {
            return title;
        }

        public int getTitle_id() {
            return title_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDistance_format(String distance_format) {
            this.distance_format = distance_format;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_id(int title_id) {
            this.title_id = title_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Paired with title_id above; nothing keeps the two consistent.
         */
        private String title;
    }
}
