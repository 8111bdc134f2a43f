/*
 * Flat holder for one collected user: identity, hx_name, location and distance, enterprise, title,
 * star rating and fan count, with a separate preformatted string beside distance and fans. Every
 * member is a plain field with a getter and setter; nothing is computed or checked.
 */
package com.torlevex.pro.model.entity;

public class CollectListEntity {


    private String user_id;
    /**
     * Spelled hx_name here but hxName in ChatListEntity; code copying between them must map the
     * names by hand.
     */
    private String hx_name;
    private String name;
    /**
     * distance and distance_format are independent; for example, distance 2.5 with distance_format
     * null is a state this class allows.
     */
    private float distance;
    private String distance_format;
    /**
     * Coordinates are strings and need parsing before numeric use.
     */
    private String longitude;
    private String latitude;
    private String head_portrait;
    private String enterprise_name;
    private String title;
    private float star;
    /**
     * An int here, unlike ChatListEntity's String title_id.
     */
    private int title_id;
    /**
     * fans and fans_format are set separately, so setting a count of 12000 does not update the
     * text form.
     */
    private int fans;
    private String fans_format;

    public float getDistance() {
        return distance;
    }

    public String getDistance_format() {
        return distance_format;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public int getFans() {
        return fans;
    }

    public String getFans_format() {
        return fans_format;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getHx_name() {
        return hx_name;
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

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDistance_format(String distance_format) {
        this.distance_format = distance_format;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFans_format(String fans_format) {
        this.fans_format = fans_format;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setHx_name(String hx_name) {
        this.hx_name = hx_name;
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
