/*
 * Holds one user summary: identity, company, title, a star value, a location as text, a follower
 * count and a distance. Each getter returns exactly what its setter last stored; nothing is
 * derived or checked.
 */
package com.torlevex.pro.model.entity;

public class Tes {

    private String user_id;
    private String name;
    private String enterprise_name;
    private int title_id;
    private String head_portrait;
    private double star;
    private String title;
    /**
     * Latitude and longitude are Strings here, while BodyParams sends them as Double, so a caller
     * moving coordinates between the two must parse or format them, and an unparsable string fails
     * at that step.
     */
    private String latitude;
    private String longitude;
    private int fans;
    /**
     * Whole numbers only; a caller holding a fractional distance has to round or cast it before
     * calling setDistance.
     */
    private int distance;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public int getTitle_id() {
        return title_id;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
