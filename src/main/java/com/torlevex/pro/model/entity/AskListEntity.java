/*
 * One row of an ask list: an AskBean with summary fields and pictures, paired with the author's
 * UserInfoBean. Both nested beans are passive holders; no method computes, validates or formats
 * anything, so fields such as browse_format or distance_format hold whatever was set.
 */
package com.torlevex.pro.model.entity;

import java.util.List;

public class AskListEntity {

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
     * Unlike AskDetailEntity.AskBean it carries industry_id, browse_format and the author's
     * user_id, and lacks display, collection, comment_count and shareUrl.
     */
    public static class AskBean {

        private int id;
        private String description;
        private int industry_id;
        private int likes;
        private int browse;
        /**
         * create_time and create_date are stored separately and may disagree; nothing here derives
         * one from the other.
         */
        private int create_time;
        private String create_date;
        /**
         * Set independently of browse; for example, browse 1500 with browse_format left null is a
         * valid state here.
         */
        private String browse_format;
        /**
         * An int here while UserInfoBean.user_id below is a String, so matching the two needs a
         * conversion such as String.valueOf.
         */
        private int user_id;
        /**
         * Null until set, which is not the same as an empty list.
         */
        private List<String> pictures;

        public int getBrowse() {
            return browse;
        }

        public String getBrowse_format() {
            return browse_format;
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

        public int getId() {
            return id;
        }

        public int getIndustry_id() {
            return industry_id;
        }

        public int getLikes() {
            return likes;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public void setBrowse_format(String browse_format) {
            this.browse_format = browse_format;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setIndustry_id(int industry_id) {
            this.industry_id = industry_id;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Slimmer than AskDetailEntity.UserInfoBean: it has title_id instead of a title string and no
     * enterprise_name.
     */
    public static class UserInfoBean {
        private String name;
        private int title_id;
        private float star;
        private String head_portrait;
        private String user_id;
        /**
         * Coordinates are strings; parse them before computing with them.
         */
        private String longitude;
        private String latitude;
        /**
         * A double here, while AskDetailEntity and CollectListEntity use float; assigning this
         * value there needs an explicit cast.
         */
        private double distance;
        /**
         * Not derived from distance; both must be set by whoever fills the bean.
         */
        private String distance_format;

        public double getDistance() {
            return distance;
        }

        public String getDistance_format() {
            return distance_format;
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

        public int getTitle_id() {
            return title_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setDistance_format(String distance_format) {
            this.distance_format = distance_format;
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

        public void setTitle_id(int title_id) {
            this.title_id = title_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
