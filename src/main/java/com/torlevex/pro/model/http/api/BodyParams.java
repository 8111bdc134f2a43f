/*
 * One mutable request body shared by most endpoints: callers fill only the public fields an
 * endpoint needs and leave the rest null. The no-argument constructor copies the saved token from
 * preferences, and the other constructor takes the token explicitly.
 */
package com.torlevex.pro.model.http.api;

import com.torlevex.pro.app.App;

import app.util.PrefsUtils;

import java.io.Serializable;
import java.util.List;

public class BodyParams implements Serializable {

    public String token;
    public String motto;
    public String enterprise_name;
    public String address;
    public String score_user_id;
    public String description;
    public List<String> picture;
    public List<String> pictures;
    public List<Integer> hobby;
    public List<Integer> label;
    public List<String> hx_name;
    public String zheng;
    public Integer star;
    public Integer star_type;
    public Integer reply_id;
    public Integer id;
    public String head_portrait;
    public String user_id;
    public String content;
    public String mobile;
    public String code;
    public Integer title_id;
    public String identity;
    public String img;
    public String name;
    public String email;
    public String personal_image;
    public String mac;
    public String phone_model;
    public String fan;
    public String ectype;
    public String near;
    public Float radius;
    public Integer relation_id;

    public String map;
    public Double longitude;
    public Double latitude;

    public String degree;
    public String school;
    public String education;
    public String company;
    public Integer industry_id;
    public String keywords;
    public String url;
    public Integer page;
    public Integer size;
    public Integer type;

    public Integer follow;

    /**
     * 点赞类型
     */
    public Integer praised_type;

    public String bepraised_user_id;


    /**
     * Resets paging to the first page of 20; call it before addCurrentPage, because page starts
     * null and incrementing a null Integer throws NullPointerException.
     */
    public void initPage() {
        page = 1;
        size = 20;
    }

    /**
     * Advances one page and forces size back to 20. Example: initPage followed by two calls gives
     * page 3, size 20.
     */
    public void addCurrentPage() {
        page = page + 1;
        size = 20;
    }


    /**
     * Body for the comment list endpoints; each instance reads the token from preferences when it
     * is built, and paging starts at page 1, size 20, held in primitive ints that cannot be null.
     */
    public static class AskComment implements Serializable {
        public String token = PrefsUtils.get(App.getInstance(), "token", "").toString();
        public int id;
        public int page = 1;
        public int size =20;
    }

    public BodyParams() {
        token = PrefsUtils.get(App.getInstance(), "token", "").toString();
    }

    public BodyParams(String token) {
        this.token = token;
    }
}
