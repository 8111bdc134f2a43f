/*
 * Carries the detail of one ask: an AskBean with its text, counters, share URL and picture list,
 * plus the author's UserInfoBean. Both nested classes only store what their setters receive;
 * numeric counters default to 0 and references to null.
 */
package com.torlevex.pro.model.entity;

import java.util.List;

public class AskDetailEntity {


    private AskBean ask;
    private UserInfoBean user_info;

    public AskBean getAsk() {
        return ask;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setAsk(AskBean ask) {
        this.ask = ask;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Distinct from AskListEntity.AskBean: this one adds display, collection, comment_count and
     * shareUrl but has no industry_id or user_id.
     */
    public static class AskBean {
        private int id;
        private String description;
        /**
         * display is an int with no constants defined here; its meaning lies with the code that
         * reads it.
         */
        private int display;
        /**
         * browse, collection, comment_count and likes are plain counters; nothing here increments
         * them or keeps them in step with other copies.
         */
        private int browse;
        /**
         * create_time (int) and create_date (string) are independent; setting one does not update
         * the other.
         */
        private int create_time;
        private String create_date;
        private int collection;
        private int comment_count;
        private int likes;
        /**
         * The only camelCase field in this class; any name-based mapping must use shareUrl
         * exactly.
         */
        private String shareUrl;
        /**
         * Null until set, which differs from an empty list; code showing pictures must check both.
         */
        private List<String> pictures;

        public int getBrowse() {
            return browse;
        }

        public int getCollection() {
            return collection;
        }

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

        public int getId() {
            return id;
        }

        public int getLikes() {
            return likes;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public void setCollection(int collection) {
            this.collection = collection;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * Differs from AskCommentEntity.UserInfoBean: it has distance and distance_format but no
     * title_id.
     */
    public static class UserInfoBean {
        private String name;
        private String title;
        private float star;
        private String head_portrait;
        private String user_id;
        private String enterprise_name;
        /**
         * Latitude and longitude are strings and need parsing before any numeric use.
         */
        private String longitude;
        private String latitude;
        /**
         * Held as a float here, whereas AskListEntity.UserInfoBean uses a double; copying that
         * double in needs a cast and drops precision.
         */
        private float distance;
        /**
         * Preformatted text kept beside the raw distance; the two are set separately and neither
         * is recomputed from the other.
         */
        private String distance_format;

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
