/*
 * Holds a user's personal profile: contact, company and biography fields, two lists of strings,
 * and an integer education code that getEdu turns into a display label. Every getter except getEdu
 * returns its field exactly as the setter stored it, and the list getters hand back the same list
 * object that was passed to the setter.
 */
package com.torlevex.pro.model.entity;

import java.util.List;

public class PersonalInfoEntity {
    private String address;
    private String degree;
    private String description;
    private String edu;
    /**
     * Education code read by getEdu; it is 0 by default, so a fresh instance reports the label of
     * the first branch in that method.
     */
    private int education;
    private int education_certification;
    private String email;
    private String enterprise_name;
    private List<String> hobby;
    private String industry;
    private List<String> label;
    private String motto;
    private String name;
    private String title;

    public String getAddress() {
        return address;
    }

    public String getDegree() {
        return degree;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Maps education to a label through a chain of equality checks and writes that label into edu
     * before returning it, so a value stored with setEdu is replaced whenever education is between
     * 0 and 8. Example: education 3 writes and returns "硕士". For any other code, such as 9 or -1,
     * no branch runs and the method returns whatever edu already held, which is null if setEdu was
     * never called.
     */
    public String getEdu() {
        if (getEducation() == 0) {
            edu = "未知";
        } else if (getEducation() == 1){
            edu = "专科";
        }else if (getEducation() == 2){
            edu = "本科";
        }else if (getEducation() == 3){
            edu = "硕士";
        }else if (getEducation() == 4){
            edu = "博士";
        }else if (getEducation() == 5){
            edu = "高中";
        }else if (getEducation() == 6){
            edu = "初中";
        }else if (getEducation() == 7){
            edu = "中专";
        }else if (getEducation() == 8){
            edu = "小学";
        }
        return edu;
    }

    public int getEducation() {
        return education;
    }

    public int getEducation_certification() {
        return education_certification;
    }

    public String getEmail() {
        return email;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public List<String> getHobby() {
        return hobby;
    }

    public String getIndustry() {
        return industry;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getMotto() {
        return motto;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The stored value survives only until the next getEdu call while education is in the 0 to 8
     * range.
     */
    public void setEdu(String edu) {
        this.edu = edu;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public void setEducation_certification(int education_certification) {
        this.education_certification = education_certification;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public void setHobby(List<String> hobby) {
        this.hobby = hobby;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
