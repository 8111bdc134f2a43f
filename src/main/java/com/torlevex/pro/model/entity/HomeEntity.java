/*
 * Models one row of a multi-type list. plate and template are plain numbers, and the row's data
 * sits in four template fields: a single person card, an industry group with its users, and two
 * lists of short post items. getItemType returns template, which a BaseRecyclerViewAdapterHelper
 * multi-item adapter uses to choose the view type for the row. The nested beans are passive
 * holders. Nothing here checks which template fields are filled or whether that matches the
 * template number.
 */
package com.torlevex.pro.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 *  首页
 */
public class HomeEntity implements MultiItemEntity {
    /**
     * plate is stored and returned but plays no part in getItemType; that value comes from
     * template alone.
     */
    private int plate;
    private int template;
    /**
     * template1 and template2 each hold one object, while template3 and template4 hold lists. Any
     * that were never set stay null, so a renderer should check for null before reading them.
     */
    private Template1Bean template1;
    private Template2Bean template2;
    private List<Template3Bean> template3;
    private List<Template4Bean> template4;

    /**
     * Returns template unchanged: a row with template 3 reports item type 3, and a row whose
     * template was never set reports 0. An adapter therefore needs a layout registered for every
     * number it can receive.
     */
    @Override
    public int getItemType() {
        return getTemplate();
    }

    public int getPlate() {
        return plate;
    }

    public int getTemplate() {
        return template;
    }

    public Template1Bean getTemplate1() {
        return template1;
    }

    public Template2Bean getTemplate2() {
        return template2;
    }

    public List<Template3Bean> getTemplate3() {
        return template3;
    }

    public List<Template4Bean> getTemplate4() {
        return template4;
    }

    public void setPlate(int plate) {
        this.plate = plate;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTemplate1(Template1Bean template1) {
        this.template1 = template1;
    }

    public void setTemplate2(Template2Bean template2) {
        this.template2 = template2;
    }

    public void setTemplate3(List<Template3Bean> template3) {
        this.template3 = template3;
    }

    public void setTemplate4(List<Template4Bean> template4) {
        this.template4 = template4;
    }

    /**
     * A person card: distance and star are floats, latitude and longitude are Strings, and title
     * is a display String kept beside the numeric title_id. All fields are independent and set one
     * by one.
     */
    public static class Template1Bean {
        private float distance;
        private String enterprise_name;
        private String head_portrait;
        private String latitude;
        private String longitude;
        private String motto;
        private String name;
        private String personal_image;
        private float star;
        private String title;
        private int title_id;
        private String user_id;

        public float getDistance() {
            return distance;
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

        public String getMotto() {
            return motto;
        }

        public String getName() {
            return name;
        }

        public String getPersonal_image() {
            return personal_image;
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

        public void setDistance(float distance) {
            this.distance = distance;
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

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPersonal_image(String personal_image) {
            this.personal_image = personal_image;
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
     * Groups a list of users under one industry string. users is held and returned by reference
     * and may be null or empty.
     */
    public static class Template2Bean {
        private String industry;
        private List<UsersBean> users;

        public String getIndustry() {
            return industry;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * A smaller person record than Template1Bean. It has no distance, motto, personal image or
         * title text, only the numeric title_id, and star is a float.
         */
        public static class UsersBean {
            private String enterprise_name;
            private String head_portrait;
            private String latitude;
            private String longitude;
            private String name;
            private float star;
            private int title_id;
            private String user_id;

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

            public void setTitle_id(int title_id) {
                this.title_id = title_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }

    /**
     * Each item pairs an int id with the poster's String user_id, a portrait and a description.
     */
    public static class Template3Bean {
        private String description;
        private String head_portrait;
        private int id;
        private String user_id;

        public String getDescription() {
            return description;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public int getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Shaped like Template3Bean, but with a single picture String in place of the poster's id and
     * portrait.
     */
    public static class Template4Bean {
        private String description;
        private int id;
        private String picture;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
