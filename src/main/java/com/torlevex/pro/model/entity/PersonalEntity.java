/*
 * Holds a full user profile: identity, contact, employer, rating, certification flags, follower
 * counts and location distance. Some values come in two forms stored side by side, such as
 * distance with distance_format and fans with fans_format. Each form is set on its own, so nothing
 * here keeps a pair consistent. Every accessor reads or writes its field directly.
 */
package com.torlevex.pro.model.entity;

public class PersonalEntity {

    /**
     * degree is a plain String here, not the nested DegreeBean of EduInfoEntity, so it carries no
     * degree number.
     */
    private String degree;
    private String description;
    private float distance;
    private String distance_format;
    /**
     * The three certification fields, is_shielding and vip are ints with no allowed values
     * enforced here; any of them that was never set reads 0.
     */
    private int education_certification;
    private int enterprise_certification;
    private String enterprise_name;
    private String enterprise_title;
    private int fans;
    private String fans_format;
    private int follow;
    private String head_portrait;
    private int help_people;
    /**
     * hxName is camelCase, unlike the snake_case fields around it and unlike hx_name in
     * LoginEntity. Code that maps values by name must use hxName for this class.
     */
    private String hxName;
    private int is_shielding;
    private String mobile;
    private String name;
    private int personal_certification;
    private String personal_image;
    /**
     * star is a float with no range check.
     */
    private float star;
    /**
     * title_id is a String here but an int in HomeEntity's beans. Copying it across needs
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private String title_id;
    private String user_id;
    private int vip;

    public String getDegree() {
        return degree;
    }

    public String getDescription() {
        return description;
    }

    public float getDistance() {
        return distance;
    }

    public String getDistance_format() {
        return distance_format;
    }

    public int getEducation_certification() {
        return education_certification;
    }

    public int getEnterprise_certification() {
        return enterprise_certification;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getEnterprise_title() {
        return enterprise_title;
    }

    public int getFans() {
        return fans;
    }

    public String getFans_format() {
        return fans_format;
    }

    public int getFollow() {
        return follow;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getHelp_people() {
        return help_people;
    }

    public String getHxName() {
        return hxName;
    }

    public int getIs_shielding() {
        return is_shielding;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getPersonal_certification() {
        return personal_certification;
    }

    public String getPersonal_image() {
        return personal_image;
    }

    public float getStar() {
        return star;
    }

    public String getTitle_id() {
        return title_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getVip() {
        return vip;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDistance_format(String distance_format) {
        this.distance_format = distance_format;
    }

    public void setEducation_certification(int education_certification) {
        this.education_certification = education_certification;
    }

    public void setEnterprise_certification(int enterprise_certification) {
        this.enterprise_certification = enterprise_certification;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public void setEnterprise_title(String enterprise_title) {
        this.enterprise_title = enterprise_title;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFans_format(String fans_format) {
        this.fans_format = fans_format;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setHelp_people(int help_people) {
        this.help_people = help_people;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }

    public void setIs_shielding(int is_shielding) {
        this.is_shielding = is_shielding;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonal_certification(int personal_certification) {
        this.personal_certification = personal_certification;
    }

    public void setPersonal_image(String personal_image) {
        this.personal_image = personal_image;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
