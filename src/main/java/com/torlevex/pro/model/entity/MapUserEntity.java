/*
 * Carries three lists: best comments, users with position and follower counts, and show_star,
 * whose element type is not declared. The lists are stored and returned by reference, and any of
 * them may be null when not set. The nested beans are passive field holders with no validation.
 */
package com.torlevex.pro.model.entity;

import java.util.List;

public class MapUserEntity {
    private List<BestCommentBean> best_comment;
    /**
     * List<?> gives no element type, so readers can only treat elements as Object and must test
     * each element's class before casting. Nothing except null can be added through this
     * reference.
     */
    private List<?> show_star;
    private List<UsersBean> users;

    public List<BestCommentBean> getBest_comment() {
        return best_comment;
    }

    public List<?> getShow_star() {
        return show_star;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setBest_comment(List<BestCommentBean> best_comment) {
        this.best_comment = best_comment;
    }

    public void setShow_star(List<?> show_star) {
        this.show_star = show_star;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Every id here is an int, including user_id, whereas UsersBean.user_id is a String. Matching
     * a comment to a user therefore needs a conversion such as String.valueOf or Integer.parseInt.
     */
    public static class BestCommentBean {
        private int best;
        private String content;
        /**
         * create_time is an int, so it holds at most 2147483647. best and display are plain ints
         * with no allowed values enforced here.
         */
        private int create_time;
        private int display;
        private int id;
        private int relation_id;
        private int reply_id;
        private int user_id;

        public int getBest() {
            return best;
        }

        public String getContent() {
            return content;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getDisplay() {
            return display;
        }

        public int getId() {
            return id;
        }

        public int getRelation_id() {
            return relation_id;
        }

        public int getReply_id() {
            return reply_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setBest(int best) {
            this.best = best;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRelation_id(int relation_id) {
            this.relation_id = relation_id;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    public static class UsersBean {
        private String description;
        /**
         * distance is a double here, unlike the float distance in the other user holders, so
         * copying it into a float can lose precision.
         */
        private double distance;
        private String enterprise_name;
        /**
         * fans and follow are raw counts with no formatted text beside them, unlike
         * PersonalEntity, which also keeps fans_format.
         */
        private int fans;
        private int follow;
        private String head_portrait;
        /**
         * Coordinates are Strings and must be parsed before any calculation. Double.parseDouble
         * throws on null or non-numeric text.
         */
        private String latitude;
        private String longitude;
        private String name;
        private float star;
        private String title;
        private String user_id;

        public String getDescription() {
            return description;
        }

        public double getDistance() {
            return distance;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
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

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setFollow(int follow) {
            this.follow = follow;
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
