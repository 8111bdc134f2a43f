/*
 * Carries one posted item together with the person who posted it. dynamic holds the post's
 * counters, text and picture lists, and user_info holds the poster's name, portrait, location,
 * distance and rating. The two halves are independent nested holders reached through getDynamic
 * and getUser_info, and nothing links them except being in the same object. Every accessor reads
 * or writes its field directly with no checks or conversion, so unset ints stay 0, floats 0.0 and
 * references null.
 */
package com.torlevex.pro.model.entity;

import java.util.List;

public class ExploreDynamicDetailEntity {
    /**
     * Both fields stay null until their setters run, so a chained call such as
     * getDynamic().getLikes() needs the outer value to be set first.
     */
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
     * comment_count, give_star, give_star_count, likes and praised are plain ints with no range
     * enforced here. create_time is also an int, so it holds at most 2147483647. create_date is a
     * separate String set on its own, and nothing keeps it in step with create_time.
     */
    public static class DynamicBean {
        private int comment_count;
        private String create_date;
        private int create_time;
        private String description;
        private int display;
        private int give_star;
        private int give_star_count;
        /**
         * Both list fields are stored and returned as the same reference, so a caller that changes
         * the returned list changes this object too. Either list may be null if it was never set.
         */
        private List<String> give_star_users_head_portrait;
        private int id;
        private int likes;
        private List<String> pictures;
        private int praised;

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

        public int getDisplay() {
            return display;
        }

        public int getGive_star() {
            return give_star;
        }

        public int getGive_star_count() {
            return give_star_count;
        }

        public List<String> getGive_star_users_head_portrait() {
            return give_star_users_head_portrait;
        }

        public int getId() {
            return id;
        }

        public int getLikes() {
            return likes;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public int getPraised() {
            return praised;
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

        public void setDisplay(int display) {
            this.display = display;
        }

        public void setGive_star(int give_star) {
            this.give_star = give_star;
        }

        public void setGive_star_count(int give_star_count) {
            this.give_star_count = give_star_count;
        }

        public void setGive_star_users_head_portrait(List<String> give_star_users_head_portrait) {
            this.give_star_users_head_portrait = give_star_users_head_portrait;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public void setPraised(int praised) {
            this.praised = praised;
        }
    }

    public static class UserInfoBean {
        /**
         * distance is a float and distance_format is a separate String. Neither setter touches the
         * other, so the two can disagree when only one of them is set.
         */
        private float distance;
        private String distance_format;
        private String enterprise_name;
        private String head_portrait;
        /**
         * Latitude and longitude are Strings, so map or distance math must parse them first.
         * Double.parseDouble throws on null or non-numeric text.
         */
        private String latitude;
        private String longitude;
        private String name;
        private float star;
        private String title;
        /**
         * user_id is a String here, while the post's own id is an int, so the two kinds of id
         * cannot be compared without converting one of them.
         */
        private String user_id;

        public float getDistance() {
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

        public String getTitle() {
            return title;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setDistance(float distance) {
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

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
