/*
 * Holds the text and images shown on a shareable card: name, company, contact details, motto,
 * background and QR code, plus a background id and a star value. Every string field starts as an
 * empty string, so a fresh instance returns "" rather than null from its getters, and the two
 * numeric fields start at zero.
 */
package com.torlevex.pro.model.entity;

public class ShareCardEntity {

    /**
     * These empty defaults hold only until a setter runs; the setters store whatever they receive,
     * including null, so code that relies on non-null values must not pass null in.
     */
    private String name = "";
    private String enterprise_name = "";
    /**
     * title_id is a String here, while Tes declares title_id as an int, so moving the value
     * between these types needs a conversion.
     */
    private String title_id = "";
    private String head_portrait = "";
    private String motto = "";
    private String description = "";
    private String enterprise_title = "";
    private String card_background = "";
    private String qrCode = "";
    private String mobile = "";
    private String email = "";
    private String address = "";
    private int card_background_id;
    /**
     * A float, while Tes stores star as a double, so copying between them widens or narrows the
     * value.
     */
    private float star;

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public int getCard_background_id() {
        return card_background_id;
    }

    public void setCard_background_id(int card_background_id) {
        this.card_background_id = card_background_id;
    }

    public String getAddress() {
        return address;
    }

    public String getCard_background() {
        return card_background;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getEnterprise_title() {
        return enterprise_title;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMotto() {
        return motto;
    }

    public String getName() {
        return name;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTitle_id() {
        return title_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCard_background(String card_background) {
        this.card_background = card_background;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public void setEnterprise_title(String enterprise_title) {
        this.enterprise_title = enterprise_title;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }
}
