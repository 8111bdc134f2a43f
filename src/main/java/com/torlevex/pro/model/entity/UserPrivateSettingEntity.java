/*
 * Holds five integer privacy settings, one each for company, map, mobile, name and near, all zero
 * until set; the meaning of each number is decided outside this class.
 */
package com.torlevex.pro.model.entity;

public class UserPrivateSettingEntity {

    private int company;
    private int map;
    private int mobile;
    /**
     * name is an int here, unlike the String name in the other entities.
     */
    private int name;
    private int near;

    public int getCompany() {
        return company;
    }

    public int getMap() {
        return map;
    }

    public int getMobile() {
        return mobile;
    }

    public int getName() {
        return name;
    }

    public int getNear() {
        return near;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public void setMap(int map) {
        this.map = map;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setNear(int near) {
        this.near = near;
    }
}
