/*
 * Holds one comment thread: a top-level entry in first_floor plus replies in child, each entry
 * pairing a CommentBean with its author's UserInfoBean. All classes are plain getter/setter
 * holders with no validation, so unset numbers read as 0 and unset strings, beans and lists as
 * null.
 */
package com.torlevex.pro.model.entity;

import java.util.List;

public class AskCommentEntity {


    private DataBean first_floor;
    /**
     * Null and empty are distinct here; code iterating the replies must check for null first.
     */
    private List<DataBean> child;

    public List<DataBean> getChild() {
        return child;
    }

    public DataBean getFirst_floor() {
        return first_floor;
    }

    public void setChild(List<DataBean> child) {
        this.child = child;
    }

    public void setFirst_floor(DataBean first_floor) {
        this.first_floor = first_floor;
    }

    /**
     * Either member may be null until set; the getters substitute no defaults.
     */
    public static class DataBean {

        private UserInfoBean user_info;

        private CommentBean comment;

        public CommentBean getComment() {
            return comment;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }

    /**
     * Separate from AskDetailEntity.UserInfoBean despite the shared simple name; this one carries
     * title_id but no distance fields.
     */
    public static class UserInfoBean {
        private String name;
        private String title;
        /**
         * star is a float here while CommentBean.give_star is an int; nothing converts one into
         * the other.
         */
        private float star;
        private String head_portrait;
        private String user_id;
        private String enterprise_name;
        /**
         * Coordinates are kept as strings, so numeric use needs parsing, and an unparsable or null
         * value must be handled by the caller.
         */
        private String longitude;
        private String latitude;
        private int title_id;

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

        public int getTitle_id() {
            return title_id;
        }

        public String getUser_id() {
            return user_id;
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
    }

    /**
     * The time appears twice, as create_time (int) and create_date (string); nothing keeps them
     * consistent.
     */
    public static class CommentBean {
        private int id;
        private int create_time;
        private String content;
        /**
         * An unset reply_id reads as 0 and an unset reply_name as null, so an unset id cannot be
         * told apart from an explicit 0.
         */
        private int reply_id;
        private String reply_name;
        private int give_star;
        /**
         * best is an int, not a boolean; any meaning of its values lies with the caller.
         */
        private int best;
        private String create_date;

        public int getBest() {
            return best;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getGive_star() {
            return give_star;
        }

        public int getId() {
            return id;
        }

        public int getReply_id() {
            return reply_id;
        }

        public String getReply_name() {
            return reply_name;
        }

        public void setBest(int best) {
            this.best = best;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setGive_star(int give_star) {
            this.give_star = give_star;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }
    }
}
